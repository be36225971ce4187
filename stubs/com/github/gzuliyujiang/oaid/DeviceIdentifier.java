package com.github.gzuliyujiang.oaid;

import android.app.Application;
import android.content.Context;

/*
 * Stand-in for the OAID library's DeviceIdentifier (com.github.gzuliyujiang.oaid, not served by
 * Maven Central). As on a device without OAID support (see DeviceID), no OAID is ever read: it is
 * the empty string. Only the members the app calls (LCMainActivity, app.util2.UserPrefs) are here.
 */
public final class DeviceIdentifier {
    // Registering would start reading the OAID; with no provider there is nothing to read.
    public static void register(Application application) {
    }

    public static String getOAID(Context context) {
        return "";
    }
}
