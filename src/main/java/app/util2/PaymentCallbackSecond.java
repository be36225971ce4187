/*
 * ApiCallback for a payment-order request from LCPaymentActivity. It flattens the order response
 * into a string map and posts it to the ResultCallback on the UI thread. The response needs data,
 * holding order_no and a nested data object. payment_method 2 adds prepay_id, 1 adds seven signing
 * fields, and other values leave only order_no. This class posts results with mode 1, parse errors
 * with mode 2 and failures with mode 3.
 */
package app.util2;

import android.app.Activity;

import app.callback.ApiCallback;
import app.callback.ResultCallback;
import app.listener.PaymentOrderCallbackB;

import com.veldara.laibuyi.ui.activity.LCPaymentActivity;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public final class PaymentCallbackSecond implements ApiCallback {


    /**
     * Stored as the base Activity type; only runOnUiThread is used on it.
     */
    public final Activity activity;
    public final ResultCallback callback;

    public PaymentCallbackSecond(LCPaymentActivity lcPaymentActivity, PaymentOrderCallbackB callback) {

        this.activity = lcPaymentActivity;
        this.callback = callback;
    }

    @Override
    public void onSuccess(JSONObject jsonData) {

        // If activity or callback is null, nothing is posted.
        if (activity == null)
            return;

        if (callback == null)
            return;

        try {

            JSONObject jsonData2 = jsonData.getJSONObject("data");

            // The nested data object must exist whatever payment_method is. Without it,
            // JSONException is thrown before the map is built.
            JSONObject jsonData3 = jsonData2.getJSONObject("data");

            String orderNo = jsonData2.getString("order_no");

            HashMap<String, String> params = new HashMap<>();
            params.put("order_no", orderNo);

            // Example: payment_method 1 with all seven fields gives an eight-entry map: order_no
            // plus appid, partnerid, prepayid, package, nonceStr, timeStamp and paySign.
            if (jsonData2.getInt("payment_method") == 2) {

                String prepayId = jsonData3.getString("prepay_id");
                params.put("prepay_id", prepayId);

            }
            else if (jsonData2.getInt("payment_method") == 1) {

                // Any one of these keys missing throws, so the whole result becomes the mode 2
                // exception path.
                String appId        = jsonData3.getString("appid");
                String partnerId    = jsonData3.getString("partnerid");
                String prepayId     = jsonData3.getString("prepayid");
                String packageValue = jsonData3.getString("package");
                String nonceStr     = jsonData3.getString("nonceStr");
                String timeStamp    = jsonData3.getString("timeStamp");
                String paySign      = jsonData3.getString("paySign");

                params.put("appid", appId);
                params.put("partnerid", partnerId);
                params.put("prepayid", prepayId);
                params.put("package", packageValue);
                params.put("nonceStr", nonceStr);
                params.put("timeStamp", timeStamp);
                params.put("paySign", paySign);
            }

            // The map is delivered through CallbackRunnable with mode 1.
            activity.runOnUiThread(new CallbackRunnable(callback, params, 1));
        }
        catch (JSONException exception) {

            exception.getMessage();

            // 请求失败
            activity.runOnUiThread(new ExceptionRunnable(callback, exception, 2));
        }
    }

    @Override
    public void onFailure(String message) {

        // A failure message is posted through MessageRunnable together with the activity, using
        // mode 3.
        if (activity == null)
            return;

        if (callback == null)
            return;

        // 请求失败
        activity.runOnUiThread(new MessageRunnable(activity, message, callback, 3));
    }

}
