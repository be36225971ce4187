/*
 * Checks whether the device can use the bundled native core library and, if so, initializes it.
 * switchNetwork requires mobile data on, a ready SIM and the library present in the APK before it
 * calls NativeLibrary.init. hasSoFile opens the installed APK as a zip, and findSoEntry probes
 * lib/<abi>/ for each ABI the device supports. Failures are logged, not thrown.
 */
package auth;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;

import app.device.DeviceUtils;
import app.login.NetworkInfoUtil;

import com.zalvetia.sdk.utils.NativeLibrary;

import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public final class NetworkLoginHelper extends androidx.activity.result.c_2 {
    /**
     * Volatile singleton slot; no code in this class assigns it.
     */
    public static volatile NetworkLoginHelper instance;

    // Looks for the bundled native core library under each supported ABI of the APK.
    public static ZipEntry findSoEntry(ZipFile zipFile) {
        ZipEntry zipEntry;
        String[] abis = Build.SUPPORTED_ABIS;
        if (abis == null || abis.length <= 0) {
            return null;
        }
        // Build.SUPPORTED_ABIS lists ABIs from most to least preferred, so the first ABI that has
        // the library wins.
        for (String abi : abis) {
            zipEntry = zipFile.getEntry("lib/" + abi + "/libShanYCore.so");
            DeviceUtils.logDebugIfEnabled("NetworkLoginLogger", "getZipEntry cupABI", abi);
            if (zipEntry != null) {
                DeviceUtils.logDebugIfEnabled("NetworkLoginLogger", "getZipEntry exist cupABI", abi);
                return zipEntry;
            }
        }
        return null;
    }

    public static boolean hasSoFile(Context context) {
        boolean missing = false;
        try {
            ApplicationInfo applicationInfo = context.getApplicationInfo();
            if (applicationInfo != null && applicationInfo.sourceDir != null) {
                // Try-with-resources closes the APK zip before the result is decided.
                try (ZipFile zipFile = new ZipFile(applicationInfo.sourceDir)) {
                    if (findSoEntry(zipFile) == null) {
                        missing = true;
                    }
                }
                if (missing) {
                    DeviceUtils.logWarnIfEnabled("NetworkLoginLogger", "not exist soFile");
                    return false;
                }
                return true;
            }
            return false;
        } catch (Exception e) {
            DeviceUtils.logWarnIfEnabled("NetworkLoginLogger", "isExistSoFile  Exception", e);
            return missing;
        }
    }

    public final void switchNetwork(Context context) {
        try {
            // The checks short-circuit in order, so the APK is scanned only after the mobile-data
            // and SIM checks pass.
            if (NetworkInfoUtil.isMobileDataEnabled(context) && NetworkInfoUtil.isSimReady(context) && hasSoFile(context)) {
                try {
                    NativeLibrary.init(context);
                    DeviceUtils.logWarnIfEnabled("NetworkLoginLogger", "switchNetwork s.n");
                } catch (Throwable t) {
                    DeviceUtils.logWarnIfEnabled("NetworkLoginLogger", "switchNetwork Exception", t);
                }
            }
        } catch (Throwable t) {
            DeviceUtils.logWarnIfEnabled("NetworkLoginLogger", "switchNetwork check Exception", t);
        }
    }
}
