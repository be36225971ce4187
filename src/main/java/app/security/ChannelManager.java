package app.security;

import android.content.Context;

/**
 * The device check (root and hook apps, root binaries, the APK and its signature) that the main
 * screen starts once per process. Its client thread runs the check, VipDateUpdater's kinds above
 * 16, which reports the sum of what it found as an "rchenk_res" broadcast.
 */
public final class ChannelManager {
    public static ChannelManager instance;
    // The APK's SHA-1 kept as the baseline in "r_name_data" under "r_apk_sign"
    public static String cachedSign;

    // Apps that give other apps root
    public static final String[] rootAppPackages = {
            "com.noshufou.android.su",
            "eu.chainfire.supersu",
            "com.koushikdutta.superuser",
            "com.topjohnwu.magisk",
    };
    // Frameworks that hook into other apps' code
    public static final String[] hookPackages = {
            "de.robv.android.xposed.installer",
            "com.saurik.substrate",
            "org.lsposed.manager",
    };
    // One-tap root tools that also manage the root they grant
    public static final String[] rootManagerPackages = {
            "com.kingroot.kinguser",
            "com.kingo.root",
            "com.zhiqupk.root.global",
    };

    public Context context;
    public String appVersion;
    // What the check found, as text; only the sum of its bits is sent
    public final StringBuilder resultBuilder = new StringBuilder();
    public Thread client;

    public final void init(Context context, String appVersion) {
        this.context = context.getApplicationContext();
        this.appVersion = appVersion;
        RootChecker checker = new RootChecker(new ManagerListener(this));
        this.client = new Thread(new RootChecker.RootCheckTask(checker), "ChannelManager");
    }
}
