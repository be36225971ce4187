/*
 * Parses one page of a name list reply into LotteryDetail objects, each with its own per-character
 * Entry list. The page markers and the list are passed to the callback on the UI thread through
 * DeferredCallback kind 0. Parse failures go to ErrorTask kind 0 and request failures to
 * CallbackTask kind 0, and neither of these touches the loading dialog. All delivery is skipped
 * when the Activity or the callback is null.
 */
package app.util2;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;

import app.callback.ApiCallback;
import app.callback.ResultCallback;
import app.model.LotteryDetail;
import app.render.NameListFragment.StateHolder;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class NameListCallback2 implements ApiCallback {
    public final Activity activity;
    public final ResultCallback callback;

    /**
     * The StateHolder is kept as a ResultCallback and receives the map that DeferredCallback
     * builds.
     */
    public NameListCallback2(FragmentActivity activity, StateHolder callback) {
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
                // getString converts numeric JSON values to text, so a page number 3 arrives as
                // "3".
                String lastPage = data.getString("lastPage");
                String currentPage = data.getString("currentPage");
                JSONArray nameArray = data.getJSONArray("data");
                
                ArrayList<LotteryDetail> nameDetailArrayList = new ArrayList<>();
                for (int i = 0; i < nameArray.length(); i++) {
                    JSONObject item = nameArray.getJSONObject(i);
                    // A missing attr array or any missing key in an item throws, which discards
                    // the whole page rather than skipping that item.
                    JSONArray charArray = item.getJSONArray("attr");
                    ArrayList<LotteryDetail.Entry> charElements = new ArrayList<>();
                    
                    LotteryDetail nameDetail = new LotteryDetail();
                    nameDetail.surname = item.getString("surname");
                    nameDetail.name = item.getString("name");
                    nameDetail.description = item.getString("full_name");
                    // Item fields are stored under other names: score goes to code, level to
                    // suffix, like_status to hot, collection_status to done and birthday to
                    // ordinal.
                    nameDetail.code = item.getString("score");
                    nameDetail.suffix = item.getString("level");
                    // star is not kept, but the read still throws if the key is absent.
                    item.getString("star");
                    nameDetail.hot = item.getBoolean("like_status");
                    nameDetail.done = item.getBoolean("collection_status");
                    nameDetail.ordinal = item.getInt("birthday");
                    nameDetail.gender = item.getInt("gender");
                    
                    // Same character mapping as NameInfoCallback: zi to code, pinyin to symbol,
                    // five_elements to element, and so on.
                    for (int j = 0; j < charArray.length(); j++) {
                        JSONObject charItem = charArray.getJSONObject(j);
                        LotteryDetail.Entry charDetail = new LotteryDetail.Entry();
                        charDetail.code = charItem.getString("zi");
                        charDetail.symbol = charItem.getString("pinyin");
                        charDetail.element = charItem.getString("five_elements");
                        charDetail.year = charItem.getString("info");
                        charDetail.day = charItem.getString("surname_stroke");
                        charDetail.month = charItem.getString("simplified_stroke");
                        charDetail.extra = charItem.getString("prosody");
                        charDetail.remark = charItem.getString("structure");
                        charElements.add(charDetail);
                    }
                    nameDetail.entries = charElements;
                    nameDetailArrayList.add(nameDetail);
                }
                // The callback field is read again here; it is the same reference that was checked
                // as cb above.
                act.runOnUiThread(new DeferredCallback(lastPage, currentPage, nameDetailArrayList, callback, 0));
                
            } catch (JSONException e) {
                e.getMessage();
                Activity act2 = activity;
                ResultCallback cb2 = callback;
                if (act2 != null && cb2 != null) {
                    act2.runOnUiThread(new ErrorTask(cb2, e, 0));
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
                act.runOnUiThread(new CallbackTask(cb, error, 0));
            }
        }
    }
}
