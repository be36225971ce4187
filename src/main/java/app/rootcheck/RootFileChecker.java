package app.rootcheck;

import java.io.File;

import app.paths.RootPaths;

/** File checks of the device check: root binaries, and system directories open to writing. */
public final class RootFileChecker {

    // Whether a file of this name stands in any of the root paths, e.g. "/system/xbin/su"
    public static boolean checkBinary(String name) {
        for (String path : RootPaths.getPaths()) {
            if (new File(path + name).exists()) {
                return true;
            }
        }
        return false;
    }

    // Whether this app may write to any of the root paths, which only a rooted system allows
    public static boolean checkRootPaths() {
        for (String path : RootPaths.getPaths()) {
            if (new File(path).canWrite()) {
                return true;
            }
        }
        return false;
    }
}
