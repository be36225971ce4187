/*
 * Parses one page of order records from a JSON response and delivers it to the callback on the
 * activity's UI thread. onSuccess reads the page numbers and the data array, then builds a
 * TradeRecord for each entry, with the info fields read depending on the entry's type. It then
 * posts ResultRunnable2, which wraps lastPage, currentPage and the list in a map. A JSON error at
 * any point drops the whole page and posts ErrorCallbackRunnable, and a transport failure posts
 * SimpleCallTask kind 2 with the message.
 */
package app.util2;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.list.OrderListFragment.Loader;
import app.model.TradeRecord;
import app.callback.ApiCallback;
import app.callback.ResultCallback;

public final class OrderListResponseListener implements ApiCallback {

    public final Activity activity;
    public final ResultCallback callback;

    public OrderListResponseListener(FragmentActivity activity, Loader appLoader) {
        this.activity = activity;
        this.callback = appLoader;
    }

    public void onSuccess(JSONObject jSONObject) {

        ResultCallback resultCallback = this.callback;
        Activity activity2 = this.activity;
        if (activity2 != null && resultCallback != null) {
            try {
                // Expects {data: {lastPage, currentPage, data: [...]}}, and every entry must also
                // hold an info object. A missing key throws JSONException and jumps to the catch.
                JSONObject data = jSONObject.getJSONObject("data");
                String lastPage = data.getString("lastPage");
                String currentPage = data.getString("currentPage");
                JSONArray jSONArray = data.getJSONArray("data");
                ArrayList list = new ArrayList();
                for (int i = 0; i < jSONArray.length(); i++) {
                    JSONObject jSONObject1 = jSONArray.getJSONObject(i);
                                JSONObject info = jSONObject1.getJSONObject("info");
                    TradeRecord tradeRecord = new TradeRecord();
                    // order_no must be present, because getString throws when it is missing, which
                    // fails the whole page.
                    jSONObject1.getString("order_no");
                    tradeRecord.code = jSONObject1.getInt("created_at");
                    tradeRecord.kind = jSONObject1.getInt("type");
                    tradeRecord.amount = jSONObject1.getDouble("actual_payment");

                    // Type 1 copies surname, gender, len, zi, zi_position and birthday from info.
                    // Type 2 reads birthday_at instead of birthday, type 3 stores title and icon,
                    // type 4 tolerates a missing gender, and type 5 stores num. Any other type
                    // keeps only the base fields.
                    if (jSONObject1.getInt("type")==1) {
                        tradeRecord.title = info.getString("surname");
                        tradeRecord.state = info.getInt("gender");
                        tradeRecord.level = info.getInt("len");
                        tradeRecord.note = info.getString("zi");
                        tradeRecord.grade = info.getInt("zi_position");
                        tradeRecord.unit = info.getInt("birthday");
                    } else if (jSONObject1.getInt("type")==2) {
                        tradeRecord.title = info.getString("surname");
                        tradeRecord.state = info.getInt("gender");
                        tradeRecord.unit = info.getInt("birthday_at");

                    } else {
                           if (jSONObject1.getInt("type")==3) {
                        tradeRecord.prefix = info.getString("title");
                        tradeRecord.suffix = info.getString("icon");
                           } else if (jSONObject1.getInt("type")==4) {
                        tradeRecord.title = info.getString("surname");
                        // This is the only place a missing key is tolerated: without gender, the
                        // record keeps its default state and is still added.
                        try {
                            tradeRecord.state = info.getInt("gender");
                        } catch (JSONException e) {
                            e.getMessage();
                        }
                    } else if (jSONObject1.getInt("type")==5) {
                        info.getString("before");
                        tradeRecord.version = info.getString("num");
                    }
                }
                // Every entry is added whatever its type, so the list size matches the array
                // length.
                list.add(tradeRecord);
            }
            activity2.runOnUiThread(new ResultRunnable2(lastPage, currentPage, list, resultCallback));
        } catch (JSONException e2) {
            e2.getMessage();

                if (activity2 != null && resultCallback != null) {
                    ResultCallback callback = this.callback;
                    // Kind 1 reports onError without dismissing the loading dialog.
                    activity2.runOnUiThread(new ErrorCallbackRunnable(callback, e2, 1));
                }
            }
        }
    }


    public void onFailure(String str) {

        Activity activity = this.activity;
        if (activity != null) {
            ResultCallback callback = this.callback;
            if (callback != null) {
                activity.runOnUiThread(new SimpleCallTask(callback, str, 2));
            }
        }
    }
}
