package app.util;

import app.callback.ResultCallback;

/**
 * A callback that ignores the answer, for requests whose outcome changes nothing on screen (e.g.
 * removing a collected name, already gone from the list); it also holds the hex digits used to
 * print digests.
 */
public final class BuildConfig implements ResultCallback {
    public static final char[] HEX_DIGITS = "0123456789abcdef".toCharArray();
}
