package app.session;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds JSON configs for the day, week, month and year periods plus profile fields. The singleton
 * is reset when it is first created.
 */
public final class AppConfig {
    public static AppConfig instance;

    public int configVersion = 1;
    public String brandName = "";
    public String channelName = "";
    public int pageSize = 1;
    public int pageCount = 1;
    public String title = "";
    public String subtitle = "";
    public JSONObject dayConfig = new JSONObject();
    public JSONObject weekConfig = new JSONObject();
    public JSONObject monthConfig = new JSONObject();
    public JSONObject yearConfig = new JSONObject();

    public int statusCode = 1;
    public String firstName = "";
    public String lastName = "";
    public String birthday = "";
    public String birthTime = "";
    public int gender = 1;
    public String location = "";
    public int score = 0;

    public static synchronized AppConfig getInstance() {
        synchronized (AppConfig.class) {
            if (instance == null) {
                instance = new AppConfig();
                instance.reset();
            }
        }
        return instance;
    }

    /**
     * Writes a "normal" object with two identical slots, "one" and "two". Each slot has a zeroed
     * stroke, an empty structure, an empty paragon array, tone 0 and empty five_elements.
     */
    public static void initNormal(JSONObject target) {
        JSONObject normal = new JSONObject();
        JSONObject one = new JSONObject();
        JSONObject two = new JSONObject();
        JSONObject oneStroke = new JSONObject();
        JSONArray oneParagon = new JSONArray();
        JSONObject twoStroke = new JSONObject();
        JSONArray twoParagon = new JSONArray();
        try {
            oneStroke.put("type", 0);
            oneStroke.put("rule", 0);
            oneStroke.put("value", 0);
            one.put("stroke", oneStroke);
            one.put("structure", "");
            one.put("paragon", oneParagon);
            one.put("tone", 0);
            one.put("five_elements", "");

            twoStroke.put("type", 0);
            twoStroke.put("rule", 0);
            twoStroke.put("value", 0);
            two.put("stroke", twoStroke);
            two.put("structure", "");
            two.put("paragon", twoParagon);
            two.put("tone", 0);
            two.put("five_elements", "");

            normal.put("eliminate", "");
            normal.put("one", one);
            normal.put("two", two);
            target.put("normal", normal);
        } catch (JSONException e) {
            e.getMessage();
        }
    }

    public static void initShici(JSONObject target) {
        try {
            target.put("shici", new JSONObject());
        } catch (JSONException e) {
            e.getMessage();
        }
    }

    /**
     * Replaces all four configs with new objects before filling them, so no earlier keys survive.
     * Each ends with "normal" and an empty "shici".
     */
    public final void reset() {
        dayConfig = new JSONObject();
        weekConfig = new JSONObject();
        monthConfig = new JSONObject();
        yearConfig = new JSONObject();
        initNormal(dayConfig);
        initNormal(weekConfig);
        initNormal(monthConfig);
        initNormal(yearConfig);
        initShici(dayConfig);
        initShici(weekConfig);
        initShici(monthConfig);
        initShici(yearConfig);
    }
}
