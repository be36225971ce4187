package util;

/**
 * Text followed by a number, e.g. for an error message naming the value that was refused.
 */
public final class StringHelper {

    public static String concat(String text, int value) {
        return text + value;
    }
}
