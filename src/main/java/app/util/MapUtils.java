package app.util;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.Map;

import app.session.AppConfig;
import app.util2.HttpRequests;

/**
 * Shared pieces that callers use in place of repeated StringBuilder chains, one-entry maps and
 * item inflation. The chain helpers append a value and a separator to the caller's builder and
 * hand back the AppConfig singleton, whose next field the caller appends in turn.
 */
public final class MapUtils {

    // ---- backend URLs: the base URL (HttpRequests.getToken) followed by the endpoint path ----

    public static String buildUrl(StringBuilder sb, String path) {
        sb.append(HttpRequests.getToken());
        sb.append(path);
        return sb.toString();
    }

    public static String withBaseUrl(StringBuilder sb, String path) {
        return buildUrl(sb, path);
    }

    public static String appendPath(StringBuilder sb, String path) {
        return buildUrl(sb, path);
    }

    public static String buildPath(StringBuilder sb, String path) {
        return buildUrl(sb, path);
    }

    // ---- plain joins ----

    public static String concat(String first, String second) {
        return first + second;
    }

    public static String concat(StringBuilder sb, String first, String second) {
        sb.append(first);
        sb.append(second);
        return sb.toString();
    }

    public static String appendThree(StringBuilder sb, String first, String second) {
        return concat(sb, first, second);
    }

    public static String buildMessage(StringBuilder sb, String first, String second) {
        return concat(sb, first, second);
    }

    public static String wrapText(StringBuilder sb, String text, String tail) {
        return concat(sb, text, tail);
    }

    // ---- event text chains: append value and separator, then the caller reads the next field ----

    public static AppConfig appendInt(StringBuilder sb, int value, String separator) {
        return appendValue(sb, value, separator);
    }

    public static AppConfig join(StringBuilder sb, int value, String separator) {
        return appendInt(sb, value, separator);
    }

    public static AppConfig appendString(StringBuilder sb, String value, String separator) {
        return appendValue(sb, value, separator);
    }

    public static AppConfig appendText(StringBuilder sb, String value, String separator) {
        return appendString(sb, value, separator);
    }

    public static AppConfig appendJoined(StringBuilder sb, String value, String separator) {
        return appendString(sb, value, separator);
    }

    // Called with both number and text fields of AppConfig; either is appended as its text.
    public static AppConfig appendValue(StringBuilder sb, Object value, String separator) {
        sb.append(value);
        sb.append(separator);
        return AppConfig.getInstance();
    }

    public static AppConfig appendItem(StringBuilder sb, Object value, String separator) {
        return appendValue(sb, value, separator);
    }

    // ---- one-entry maps, e.g. {"action": "1"} for a list click or {"surname": ...} for a query ----

    public static HashMap<String, String> mapOf(String key, String value) {
        HashMap<String, String> map = new HashMap<>();
        map.put(key, value);
        return map;
    }

    public static HashMap<String, String> of(String key, String value) {
        return mapOf(key, value);
    }

    public static HashMap<String, String> hashMapOf(String key, String value) {
        return mapOf(key, value);
    }

    public static HashMap<String, String> newMap(String key, String value) {
        return mapOf(key, value);
    }

    public static HashMap<String, String> createParams(String key, String value) {
        return mapOf(key, value);
    }

    /**
     * The maps carry numbers as text ("action" → "1", "lastPage" → "3"), so the value is parsed.
     * A missing key fails the parse just as a non-number does.
     */
    public static int getInt(Map<String, ?> map, String key) {
        return Integer.parseInt(String.valueOf(map.get(key)));
    }

    // ---- list items ----

    public static View inflate(ViewGroup parent, int layoutId, ViewGroup root, boolean attachToRoot) {
        return LayoutInflater.from(parent.getContext()).inflate(layoutId, root, attachToRoot);
    }
}
