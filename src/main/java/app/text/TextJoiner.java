package app.text;

import app.session.AppConfig;

/**
 * Joins the comma-separated event texts. The chain helpers append a value and a separator to the
 * caller's builder and hand back the AppConfig singleton, whose next field the caller appends.
 */
public final class TextJoiner {

    public static AppConfig appendString(StringBuilder builder, String value, String separator) {
        builder.append(value);
        builder.append(separator);
        return AppConfig.getInstance();
    }

    // Called with the number fields of AppConfig (gender, name length).
    public static AppConfig appendValue(StringBuilder builder, Object value, String separator) {
        builder.append(value);
        builder.append(separator);
        return AppConfig.getInstance();
    }

    // e.g. "tag," + order number + ",名字下单失败"
    public static String appendAndBuild(StringBuilder builder, String value, String tail) {
        builder.append(value);
        builder.append(tail);
        return builder.toString();
    }
}
