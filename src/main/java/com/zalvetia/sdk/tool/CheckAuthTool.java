package com.zalvetia.sdk.tool;

import android.content.Context;

import auth.BuildInfo;

import app.login.NetworkInfoUtil;

import app.device.DeviceUtils;

public class CheckAuthTool {
    /**
     * Returns false for a null context or when mobile data cannot be used. Any unexpected
     * Throwable makes it return true instead.
     */
    public boolean checkAuthEnable(Context context) {
        boolean isAuthEnable = false;
        try {
            if (context == null) {
                DeviceUtils.logDebugIfEnabled("CheckAuthEnableLoginTask", "checkAuthEnable context is null");
            } else {
                Context applicationContext = context.getApplicationContext();
                // A failure reading the SIM count is only logged; the check carries on and the
                // count does not affect the result.
                try {
                    BuildInfo.getInstance().getClass();
                    BuildInfo.getSimCount(applicationContext);
                } catch (Throwable e) {
                    DeviceUtils.logWarnIfEnabled("CheckAuthEnableLoginTask", "isSimStateReady Exception_e", e);
                }
                // The SIM state is always reported as ready
                Boolean simStateReady = Boolean.TRUE;
                DeviceUtils.logDebugIfEnabled("CheckAuthEnableLoginTask", "sim card  ready", simStateReady);
                boolean airplaneModeOn = NetworkInfoUtil.isAirplaneModeOn(applicationContext);
                boolean mobileDataOn = NetworkInfoUtil.isMobileDataEnabled(applicationContext);
                int networkType = NetworkInfoUtil.getNetworkType(applicationContext);
                // Airplane mode or disabled mobile data always rejects, whatever the operator or
                // network type.
                if (!airplaneModeOn && mobileDataOn) {
                    String netOperatorName = NetworkInfoUtil.getOperatorName(applicationContext);
                    // An unrecognised operator or network type 0 is allowed rather than rejected.
                    // A null operator name throws here, so the outer catch returns true.
                    if (netOperatorName.equals("Unknown_Operator") || networkType == 0) {
                        isAuthEnable = true;
                    } else {
                        DeviceUtils.logDebugIfEnabled("CheckAuthEnableLoginTask", "checkAuthEnable networkType", Integer.valueOf(networkType), "netOperatorName", netOperatorName);

                        // Each operator needs a minimum network type: CMCC 2, CUCC 3, CTCC 4. For
                        // example, CUCC at type 2 is refused.
                        if (("CMCC".equals(netOperatorName) && networkType >= 2)
                                || ("CUCC".equals(netOperatorName) && networkType >= 3)
                                || ("CTCC".equals(netOperatorName) && networkType >= 4)) {
                            isAuthEnable = true;
                        } else {
                            isAuthEnable = false;
                        }
                    }
                } else {
                    isAuthEnable = false;
                    DeviceUtils.logDebugIfEnabled("CheckAuthEnableLoginTask", "checkAuthEnable simStateReady", simStateReady, "airplaneMode", Boolean.valueOf(airplaneModeOn),
                            "mobileDataEnabled", Boolean.valueOf(mobileDataOn), "networkType", Integer.valueOf(networkType));
                }
                DeviceUtils.logDebugIfEnabled("CheckAuthEnableLoginTask", "checkAuthEnable isAuthEnable", Boolean.valueOf(isAuthEnable));
            }
        } catch (Throwable e) {
            // Errors fail open, so a crash in the checks reports auth as enabled.
            isAuthEnable = true;
            DeviceUtils.logWarnIfEnabled("ExceptionLoginTask", "checkAuthEnable Exception", e);
        }
        return isAuthEnable;
    }

    /**
     * Unlike checkAuthEnable, exceptions from BuildInfo reach the caller here.
     */
    public int currentSimCounts(Context c) {
        BuildInfo.getInstance().getClass();
        return BuildInfo.getSimCount(c);
    }
}
