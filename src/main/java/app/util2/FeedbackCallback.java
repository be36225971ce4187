/*
 * Forwards the outcome of a feedback request to a ResultCallback on the Activity's UI thread. On
 * success it posts an androidx d_2 task of kind 6 that holds the callback, and it does not read
 * the JSON body. On failure it posts an ErrorToastTask built with the three-argument constructor.
 * Both paths do nothing when either the Activity or the callback is null.
 */
package app.util2;

import android.app.Activity;

import com.veldara.laibuyi.ui.activity.LCFeedBackActivity;

import org.json.JSONObject;

import app.callback.ApiCallback;
import app.callback.ResultCallback;

public final class FeedbackCallback implements ApiCallback {
    public final Activity activity;
    public final ResultCallback callback;

    public FeedbackCallback(Activity activity, ResultCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onSuccess(JSONObject result) {
        Activity act = activity;
        if (act != null) {
            ResultCallback cb = callback;
            if (cb != null) {
                act.runOnUiThread(new androidx.activity.d_2(6, cb));
            }
        }
    }

    @Override
    public void onFailure(String error) {
        Activity act = activity;
        if (act != null) {
            ResultCallback cb = callback;
            if (cb != null) {
                act.runOnUiThread(new ErrorToastTask(act, cb, error));
            }
        }
    }
}
