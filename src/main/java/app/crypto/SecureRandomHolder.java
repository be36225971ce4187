/*
 * Holds one shared SecureRandom in a volatile static field, so every thread sees the latest value.
 */
package app.crypto;

import java.security.SecureRandom;

public final class SecureRandomHolder {
    public static volatile SecureRandom random;

    static {
        "0123456789ABCDEF".toCharArray();
    }
}
