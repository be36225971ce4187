/*
 * Handles the reply to an order status query and either reports the outcome or schedules another
 * query 3000 ms later. The AccountManager's shared orderVerifyCount decides between retrying and
 * giving up. While the counter is at most 3, a retry task is posted on a new Handler and calls
 * payHelper.verifyOrder with the same key. Once it is above 3, the counter is reset to 0 and a
 * failure task runs on the UI thread. A confirmed payment also resets the counter before a status
 * map is delivered through ActivityTask kind 3.
 */
package app.util2;

import android.app.Activity;
import android.os.Handler;

import java.util.HashMap;

import app.async.ActivityTask;
import app.callback.ApiCallback;
import app.callback.ResultCallback;
import org.json.JSONException;
import org.json.JSONObject;

public final class PayStatusCallback implements ApiCallback {
    public final AccountManager payHelper;
    public final Activity activity;
    public final ResultCallback callback;
    public final String key;

    public PayStatusCallback(AccountManager payHelper, Activity activity, ResultCallback callback, String key) {
        this.payHelper = payHelper;
        this.activity = activity;
        this.callback = callback;
        this.key = key;
    }

    @Override
    public void onSuccess(JSONObject result) {
        AccountManager manager = payHelper;
        ResultCallback cb = callback;
        Activity act = activity;
        if (act != null && cb != null) {
            try {
                JSONObject data = result.getJSONObject("data");
                // A missing status or type key throws and takes the retry path in the catch block
                // rather than reporting an error.
                Boolean isPaySuccess = data.getBoolean("status");
                int payType = data.getInt("type");
                // Both values are sent as text: status true becomes "1" and false becomes "0", and
                // type 3 becomes "3".
                int successFlag = isPaySuccess ? 1 : 0;
                
                HashMap<String, Object> paramMap = new HashMap<>();
                paramMap.put("status", "" + successFlag);
                paramMap.put("type", "" + payType);
                
                if (isPaySuccess) {
                    manager.orderVerifyCount = 0;
                    
                    // Only type 3 reads the extra object; if extra is missing, this also ends in
                    // the catch block.
                    if (payType == 3) {
                        JSONObject extra = data.getJSONObject("extra");
                        String qrUrl = extra.getString("qr_url");
                        String wxAccount = extra.getString("wx_account");
                        paramMap.put("qr_url", qrUrl);
                        paramMap.put("wx_account", wxAccount);
                    }
                    act.runOnUiThread(new ActivityTask(cb, 3, paramMap));
                } else {
                    // Not paid yet: check again after 3 s while retries remain
                    if (manager.orderVerifyCount <= 3) {
                        if (act != null && cb != null) {
                            // new Handler() binds to the calling thread's Looper, so onSuccess
                            // must run on a thread that has one.
                            new Handler().postDelayed(new DeferredCallback(this, act, key, cb), 3000L);
                        }
                        return;
                    } else {
                        manager.orderVerifyCount = 0;
                        act.runOnUiThread(new androidx.appcompat.app.s_2(act, 6, cb));
                    }
                }
            } catch (JSONException e) {
                e.getMessage();
                // A malformed reply is treated like an unfinished payment and is retried under the
                // same counter rule through ResultRunnable2 kind 1.
                if (manager.orderVerifyCount <= 3) {
                    if (act != null && cb != null) {
                        new Handler().postDelayed(new ResultRunnable2(this, act, key, cb, 1), 3000L);
                    }
                } else {
                    manager.orderVerifyCount = 0;
                    act.runOnUiThread(new ResultTask(act, cb, 0));
                }
            }
        }
    }

    @Override
    public void onFailure(String error) {
        AccountManager manager = payHelper;
        // A failed request also retries, through DelayedTask kind 0, until the counter passes 3;
        // after that, ToastFailTask kind 0 dismisses the dialog, shows a toast and calls onError.
        if (manager.orderVerifyCount <= 3) {
            Activity act = activity;
            ResultCallback cb = callback;
            if (act != null && cb != null) {
                new Handler().postDelayed(new DelayedTask(this, act, key, cb), 3000L);
            }
        } else {
            manager.orderVerifyCount = 0;
            activity.runOnUiThread(new ToastFailTask(activity, callback, 0));
        }
    }
}
