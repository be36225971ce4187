/*
 * Turns the reply to a payment order request into a flat map holding the order number and the
 * fields a client payment call needs. The map goes to the callback on the UI thread through
 * MapCallbackTask kind 1. Parse errors go to UiTask kind 1 and request failures to ShowResultTask
 * kind 1. Nothing happens when the Activity or the callback is null.
 */
package app.util2;

import android.app.Activity;

import com.veldara.laibuyi.ui.activity.LCPaymentActivity;

import java.util.HashMap;

import app.callback.ApiCallback;
import app.callback.ResultCallback;
import app.listener.PaymentResultCallback;
import org.json.JSONException;
import org.json.JSONObject;

public final class PaymentOrderCallback implements ApiCallback {
    public final Activity activity;
    public final ResultCallback callback;

    public PaymentOrderCallback(LCPaymentActivity activity, PaymentResultCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onSuccess(JSONObject result) {
        if (activity != null && callback != null) {
            try {
                JSONObject data = result.getJSONObject("data");
                // The nested object is also keyed data, so the path is data.data; it must exist
                // even when payment_method needs none of its fields, or the catch block runs.
                JSONObject payInfo = data.getJSONObject("data");
                String orderNum = data.getString("order_no");
                
                HashMap<String, Object> payData = new HashMap<>();
                payData.put("order_no", orderNum);
                
                int payMethod = data.getInt("payment_method");
                // Method 2 adds only prepay_id, method 1 adds seven signing fields under their own
                // key names, and any other method leaves just order_no in the map.
                if (payMethod == 2) {
                    payData.put("prepay_id", payInfo.getString("prepay_id"));
                } else if (payMethod == 1) {
                    payData.put("appid", payInfo.getString("appid"));
                    payData.put("partnerid", payInfo.getString("partnerid"));
                    payData.put("prepayid", payInfo.getString("prepayid"));
                    payData.put("package", payInfo.getString("package"));
                    payData.put("nonceStr", payInfo.getString("nonceStr"));
                    payData.put("timeStamp", payInfo.getString("timeStamp"));
                    payData.put("paySign", payInfo.getString("paySign"));
                }
                
                activity.runOnUiThread(new MapCallbackTask(callback, payData, 1));
                
            } catch (JSONException e) {
                e.getMessage();
                activity.runOnUiThread(new UiTask(activity, callback, e, 1));
            }
        }
    }

    @Override
    public void onFailure(String error) {
        if (activity != null && callback != null) {
            activity.runOnUiThread(new ShowResultTask(activity, error, callback, 1));
        }
    }
}
