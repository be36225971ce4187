package helper;

import app.session.AppConfig;

/**
 * Appends a value and a separator to the caller's builder and hands back the AppConfig
 * singleton, whose next text field the caller appends.
 */
public final class BuilderHelper {

    public static AppConfig appendAndGetConfig(StringBuilder builder, String value, String separator) {
        builder.append(value);
        builder.append(separator);
        return AppConfig.getInstance();
    }
}
