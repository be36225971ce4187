package app.solver;

/**
 * Starts the StringBuilder chains of the solver's and the screens' text: a builder holding the
 * given text (and a separator), to which the caller appends the rest.
 */
public final class BuilderUtil {

    public static StringBuilder toBuilder(String text) {
        StringBuilder builder = new StringBuilder();
        builder.append(text);
        return builder;
    }

    public static StringBuilder newBuilder(String text) {
        return toBuilder(text);
    }

    public static StringBuilder startBuilder(String text, String separator) {
        StringBuilder builder = new StringBuilder();
        builder.append(text);
        builder.append(separator);
        return builder;
    }

    public static StringBuilder create(String text, String separator) {
        return startBuilder(text, separator);
    }
}
