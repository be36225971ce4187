package channel;

import android.content.Context;

/**
 * Stands in for the manager of the third-party device (root/hook) check that LCMainActivity
 * starts once per process. The check itself (the rootbeer-based scan R8 merged into
 * VipDateUpdater's default branch) is library code and is left out of the build, so the client
 * this manager starts has no scan to run: no "rchenk_res" result is sent and no "r_apk_sign"
 * baseline is stored (LCMainActivity then reads apkSign as "").
 */
public final class ChannelManager {
    public static ChannelManager instance;
    public static String apkSign;

    public Thread client;

    public final void init(Context context, String appVersion) {
        this.client = new Thread("ChannelManager");
    }
}
