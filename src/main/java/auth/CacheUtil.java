/*
 * Looks up a string in the private "ssoconfigs" shared preferences, using the hexadecimal MD5
 * digest of the caller's key as the entry name. appContext must be set before the first lookup,
 * since every path dereferences it.
 */
package auth;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.security.MessageDigest;

import app.util.BuildConfig;

public final class CacheUtil {

    /**
     * Application context shared by all lookups; it is static, so the lint warning about keeping a
     * context is suppressed.
     */
    @SuppressLint({"StaticFieldLeak"})
    public static Context appContext;

    // Reads the "ssoconfigs" entry stored under the MD5 hex digest of the given key.
    public static String getCachedValue(String key) {
        SharedPreferences sharedPreferences;
        // Stays null when the key is empty, cannot be encoded or cannot be hashed, and the lookup
        // below then uses that null entry name.
        String encryptedKey = null;
        if (TextUtils.isEmpty(key)) {
            sharedPreferences = CacheUtil.appContext.getSharedPreferences("ssoconfigs", Context.MODE_PRIVATE);
        } else {
            try {
                byte[] bytes = key.getBytes("UTF-8");
                if (bytes == null) {
                    sharedPreferences = CacheUtil.appContext.getSharedPreferences("ssoconfigs", Context.MODE_PRIVATE);
                } else {
                    MessageDigest instance = MessageDigest.getInstance("MD5");
                    instance.reset();
                    instance.update(bytes);
                    byte[] digest = instance.digest();
                    if (digest == null) {
                        sharedPreferences = CacheUtil.appContext.getSharedPreferences("ssoconfigs", Context.MODE_PRIVATE);
                    } else {
                        // Each digest byte becomes two hex characters, high nibble first, so a
                        // 16-byte MD5 digest yields a 32-character name. The & 15 masks off the
                        // sign extension from promoting a negative byte, so 0xA7 gives indices 10
                        // and 7.
                        char[] hexChars = new char[digest.length * 2];
                        int pos = 0;
                        for (byte b : digest) {
                            int next = pos + 1;
                            hexChars[pos] = BuildConfig.HEX_DIGITS[(b >>> 4) & 15];
                            pos = next + 1;
                            hexChars[next] = BuildConfig.HEX_DIGITS[b & 15];
                        }
                        encryptedKey = new String(hexChars);
                        sharedPreferences = CacheUtil.appContext.getSharedPreferences("ssoconfigs", Context.MODE_PRIVATE);
                    }
                }
            } catch (Exception e) {
                sharedPreferences = CacheUtil.appContext.getSharedPreferences("ssoconfigs", Context.MODE_PRIVATE);
            }
        }
        // The text "null", not a null reference, comes back when no entry exists, so callers must
        // compare against that string.
        return sharedPreferences.getString(encryptedKey, "null");
    }
}
