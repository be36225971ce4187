package com.github.gzuliyujiang.oaid;

import android.content.Context;

/*
 * Stand-in for the OAID library's DeviceID (com.github.gzuliyujiang.oaid, not served by Maven
 * Central). The vendors' OAID services it reads on a phone are not rebuilt, so every device answers
 * as one without OAID support. Only the member the app calls (app.util2.UserPrefs) is here.
 */
public final class DeviceID {
    public static boolean supportedOAID(Context context) {
        // No vendor OAID provider is bound in this build.
        return false;
    }
}
