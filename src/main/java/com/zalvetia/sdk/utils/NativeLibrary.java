package com.zalvetia.sdk.utils;

import app.device.DeviceUtils;

public class NativeLibrary {
    static {
        // A load failure is only logged, so a later call to n can throw UnsatisfiedLinkError.
        try {
            System.loadLibrary("ShanYCore");
        } catch (Throwable e) {
            DeviceUtils.logWarnIfEnabled("NetworkLoginLogger", "loadLibrary Exception", e);
        }
    }

    public static native boolean n(Object onWatch);
}
