/*
 * Decides whether to ask for a network switch during login. It reads a stored mode flag and a
 * persisted attempt counter, the device manufacturer and the OS major version. When the checks
 * pass, it bumps the counter before calling the switch helper. Any exception is caught and logged,
 * so callers never see a failure.
 */
package app.login;

import android.content.Context;
import android.os.Build;

import auth.BuildInfo;
import auth.NetworkLoginHelper;
import app.device.DeviceUtils;

public final class MobileNetworkChecker extends androidx.activity.result.c_2 {
    public static volatile MobileNetworkChecker instance;

    public final void checkMobileNetwork(Context context, boolean canUseApi, int netWorkType, long startTime) {
        try {
            String defaultValue = ConfigReader.getString(context, "cl_jm_d3", "0");
            int f = ConfigReader.getInt(context, "cl_jm_f3", 0);
            // Only the first character of the release string is parsed
            int sysVersion = Integer.parseInt(Build.VERSION.RELEASE.substring(0, 1));
            String sysManufacturer = BuildInfo.getInstance().getManufacturer();
            // Mode "1" always enters; mode "0" enters only for that one manufacturer on major
            // versions 6 to 9; any other value skips the branch. For example, "0" with release
            // "8.1" parses to 8 and enters.
            if ("1".equals(defaultValue) || ("0".equals(defaultValue) && "OPPO".equals(sysManufacturer) && sysVersion <= 9 && sysVersion >= 6)) {
                boolean loginPreInitR = ConfigReader.getBoolean(context, "cl_jm_f1");
                boolean hasPermissionCWS = PermissionUtils.checkPermission(context, "android.permission.CHANGE_WIFI_STATE");
                // The counter persists across calls, so at most five switches happen: f=4 writes
                // 5, and the next call sees 5 and stops.
                if (hasPermissionCWS && canUseApi && !loginPreInitR && netWorkType == 1 && f < 5) {
                    // Written before the switch, so an attempt that throws still counts toward the
                    // limit.
                    ConfigReader.putInt(context, "cl_jm_f3", f + 1);
                    NetworkLoginHelper.getInstance().switchNetwork(context);
                }
                DeviceUtils.logDebugIfEnabled("NetworkLoginLogger", "checkMobileNetwork initR", Boolean.valueOf(canUseApi), "preinit", Boolean.valueOf(loginPreInitR), "intCount", Integer.valueOf(f));
            }
            DeviceUtils.logDebugIfEnabled("NetworkLoginLogger", "checkMobileNetwork networkSwitch", defaultValue, "osType", Integer.valueOf(sysVersion), "manufacturer", sysManufacturer);
        } catch (Exception e) {
            e.printStackTrace();
            DeviceUtils.logWarnIfEnabled("NetworkLoginLogger", "checkMobileNetwork Exception", e);
        }
    }
}
