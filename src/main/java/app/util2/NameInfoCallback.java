/*
 * Parses the server reply for a single name into a LotteryDetail with one Entry per character and
 * delivers it on the Activity's UI thread through an ActionTask of kind 4. Parse errors go to
 * ErrorTask kind 1 and request failures go to CallbackTask kind 1; both dismiss the loading dialog
 * before calling onError. Nothing is delivered when the Activity or the callback is null.
 */
package app.util2;

import android.app.Activity;

import java.util.ArrayList;

import app.callback.ApiCallback;
import app.callback.ResultCallback;
import app.listener.DesErrorCallback;
import app.model.LotteryDetail;
import app.util.ActionTask;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class NameInfoCallback implements ApiCallback {
    public final Activity activity;
    public final ResultCallback callback;

    /**
     * The DesErrorCallback is stored in a ResultCallback field, so the only calls made on it are
     * onResult and onError through the posted tasks.
     */
    public NameInfoCallback(Activity activity, DesErrorCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onSuccess(JSONObject result) {
        Activity act = activity;
        ResultCallback cb = callback;
        if (act != null && cb != null) {
            try {
                JSONObject data = result.getJSONObject("data");
                // Every read below throws on a missing key, so one absent field sends the whole
                // reply to the catch block; an empty zi_info array still succeeds and yields an
                // empty entry list.
                JSONArray charArray = data.getJSONArray("zi_info");
                ArrayList<LotteryDetail.Entry> characterList = new ArrayList<>();
                
                LotteryDetail nameDetail = new LotteryDetail();
                nameDetail.name = data.getString("name");
                nameDetail.tagline = data.getString("moral");
                nameDetail.description = data.getString("full_name");
                
                for (int i = 0; i < charArray.length(); i++) {
                    JSONObject charItem = charArray.getJSONObject(i);
                    LotteryDetail.Entry character = new LotteryDetail.Entry();
                    // JSON keys map onto Entry fields with different names, for example pinyin to
                    // symbol, surname_stroke to day and structure to remark, and readers of Entry
                    // rely on this mapping.
                    character.code = charItem.getString("zi");
                    character.symbol = charItem.getString("pinyin");
                    character.element = charItem.getString("five_elements");
                    character.year = charItem.getString("info");
                    character.day = charItem.getString("surname_stroke");
                    character.month = charItem.getString("simplified_stroke");
                    character.extra = charItem.getString("prosody");
                    character.remark = charItem.getString("structure");
                    characterList.add(character);
                }
                nameDetail.entries = characterList;
                act.runOnUiThread(new ActionTask(cb, 4, nameDetail));
                
            } catch (JSONException e) {
                e.getMessage();
                Activity act2 = activity;
                ResultCallback cb2 = callback;
                if (act2 != null && cb2 != null) {
                    act2.runOnUiThread(new ErrorTask(cb2, e, 1));
                }
            }
        }
    }

    @Override
    public void onFailure(String error) {
        Activity act = activity;
        if (act != null) {
            ResultCallback cb = callback;
            if (cb != null) {
                act.runOnUiThread(new CallbackTask(cb, error, 1));
            }
        }
    }
}
