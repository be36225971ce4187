/*
 * Parses one page of saved name records and hands it to the listener on the activity's UI thread.
 * Each entry becomes a TimeRecord, and recordType decides how much of the entry's payment object
 * is read. Results go out through DelayedTask with lastPage, currentPage and the list. A JSON
 * error posts ExceptionRunnable kind 4, and a transport failure posts ReportRunnable kind 1.
 */
package app.util2;

import android.app.Activity;

import com.veldara.laibuyi.ui.activity.LCRecordActivity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.model.TimeRecord;
import app.callback.ApiCallback;
import app.callback.ResultCallback;

public final class RecordListResponseListener implements ApiCallback {
    public final Activity activity;
    public final ResultCallback listener;
    /**
     * Selects payment parsing: 1 reads the full object, 3 reads only all:num_price, and any other
     * value ignores payment.
     */
    public final int recordType;

    public RecordListResponseListener(Activity activity, LCRecordActivity.RecordCallback recordListCallback, int i) {
        this.activity = activity;
        this.listener = recordListCallback;
        this.recordType = i;

    }

    @Override
    public final void onSuccess(JSONObject jSONObject) {

        ResultCallback listener = this.listener;
        Activity activity = this.activity;
        // Nothing is parsed or posted when the activity or the listener is null.
        if (activity != null && listener != null) {
            try {
                JSONObject data = jSONObject.getJSONObject("data");
                String lastPage = data.getString("lastPage");
                String currentPage = data.getString("currentPage");
                JSONArray jSONArray = data.getJSONArray("data");
                ArrayList list = new ArrayList();
                for (int i = 0; i < jSONArray.length(); i++) {

                    JSONObject jSONObject1 = jSONArray.getJSONObject(i);
                    TimeRecord record = new TimeRecord();
                    // These fields are required for every entry, because one missing key or wrong
                    // type throws and discards the whole page.
                    record.id = jSONObject1.getString("surname");
                    record.note = jSONObject1.getString("name");
                    record.status = jSONObject1.getInt("gender");
                    record.type = jSONObject1.getInt("len");
                    record.remark = jSONObject1.getString("zi");
                    record.count = jSONObject1.getInt("zi_position");
                    record.timestamp = jSONObject1.getInt("birthday");
                    record.status = jSONObject1.getInt("gender");
                    // For type 1, payment must exist and contain all six boolean keys, since each
                    // getBoolean throws when its key is absent.
                    if (this.recordType == 1) {
                        JSONObject jSONObject2 = jSONObject1.getJSONObject("payment");
                        record.checked = jSONObject2.getBoolean("sw:price");
                        jSONObject2.getBoolean("sw:num_price");
                        record.pinned = jSONObject2.getBoolean("bz:price");
                        jSONObject2.getBoolean("bz:num_price");
                        record.deleted = jSONObject2.getBoolean("all:price");
                        record.synced = jSONObject2.getBoolean("all:num_price");

                    }else if (recordType == 3) {

                        record.synced = jSONObject1.getJSONObject("payment").getBoolean("all:num_price");
                    }
                    list.add(record);

                }

                activity.runOnUiThread(new DelayedTask(lastPage, currentPage, list, listener));

            } catch (JSONException e) {
                e.getMessage();

                if (activity != null && listener != null) {
                    ResultCallback callback = this.listener;
                    // Kind 4 is outside ExceptionRunnable's dismissing kinds, so only onError
                    // runs.
                    activity.runOnUiThread(new ExceptionRunnable(callback, e, 4));
                }

            }

        }

    }

    @Override
    public final void onFailure(String message) {


        Activity activity = this.activity;
        if (activity != null) {
            ResultCallback cb = this.listener;
            if (cb != null) {
                ResultCallback callback = this.listener;
                // ReportRunnable kind 1 calls only onError, so the message does not reach the
                // callback.
                activity.runOnUiThread(new ReportRunnable(callback, message, 1));
            }
        }



    }



}
