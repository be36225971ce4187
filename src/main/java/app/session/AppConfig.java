package app.session;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds the filter JSON of the four name lists (fee, sw, bz, all) and the values of the forms that
 * start a search: the naming form, the unnaming form and the nickname page. The singleton is reset
 * when it is first created.
 */
public final class AppConfig {
    public static AppConfig instance;

    public int configVersion = 1;
    public String brandName = "";
    public String channelName = "";
    public int pageSize = 1;
    public int pageCount = 1;
    public String surname = "";
    public String subtitle = "";
    public JSONObject feeFilter = new JSONObject();
    public JSONObject swFilter = new JSONObject();
    public JSONObject bzFilter = new JSONObject();
    public JSONObject allFilter = new JSONObject();

    public int statusCode = 1;
    public String firstName = "";
    public String lastName = "";
    public String birthday = "";
    public String birthTime = "";
    public int gender = 1;
    public String location = "";
    public int score = 0;

    // 起名表单: surname, gender, len, zi, zi_position and birthday are the keys of the names and
    // name/unlocks requests; birthTime is the shichen text shown beside the birthday.
    public int nameLength = 1;
    public String zi = "";
    public int ziPosition = 1;

    // 解名表单: the unnaming page, its record picker and the unnaming list share these.
    public int unnamingGender = 1;
    public String nameThree = "";
    public String nameFour = "";
    public String extraThree = "";
    public String extraFour = "";

    // 美名页: gender and surname of the nickname list.
    public int nickGender = 1;
    public String inputText = "";
    public int inputFlag = 0;
    public int iconMode;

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
    public static void prepareParams(JSONObject target) {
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

    public static void completeParams(JSONObject target) {
        try {
            target.put("shici", new JSONObject());
        } catch (JSONException e) {
            e.getMessage();
        }
    }

    /**
     * Replaces all four filters with new objects before filling them, so no earlier keys survive.
     * Each ends with "normal" and an empty "shici".
     */
    public final void reset() {
        feeFilter = new JSONObject();
        swFilter = new JSONObject();
        bzFilter = new JSONObject();
        allFilter = new JSONObject();
        prepareParams(feeFilter);
        prepareParams(swFilter);
        prepareParams(bzFilter);
        prepareParams(allFilter);
        completeParams(feeFilter);
        completeParams(swFilter);
        completeParams(bzFilter);
        completeParams(allFilter);
    }
}
