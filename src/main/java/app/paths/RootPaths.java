/*
 * Holds the directories that RootFileChecker scans, both for a named root binary and for any path
 * this app can write to.
 */
package app.paths;

/** The directories where root tools put their binaries, each ending in "/". */
public final class RootPaths {

    public static String[] getPaths() {
        // A new array is built on each call, so a caller that changes it cannot affect later
        // checks; the trailing "/" lets a file name be appended directly.
        return new String[]{
                "/data/local/",
                "/data/local/bin/",
                "/data/local/xbin/",
                "/sbin/",
                "/su/bin/",
                "/system/bin/",
                "/system/bin/.ext/",
                "/system/bin/failsafe/",
                "/system/sd/xbin/",
                "/system/usr/we-need-root/",
                "/system/xbin/",
                "/cache/",
                "/data/",
                "/dev/",
        };
    }
}
