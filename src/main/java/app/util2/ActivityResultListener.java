/*
 * Reports the outcome of a feedback request to its callback on the activity's UI thread, and
 * closes the loading dialog on both paths. Nothing is posted when the activity or the callback is
 * null.
 */
package app.util2;

import android.app.Activity;

import com.veldara.laibuyi.ui.activity.LCNameFeedBackActivity;

import org.json.JSONObject;

import app.listener.FeedbackResultCallback;
import app.callback.ApiCallback;
import app.callback.ResultCallback;

public final class ActivityResultListener implements ApiCallback {

    public final Activity activity;
    public final ResultCallback callback;
    public ActivityResultListener(LCNameFeedBackActivity activity, FeedbackResultCallback feedbackResultCallback) {
        this.activity = activity;
        this.callback = feedbackResultCallback;
    }

    /**
     * SuccessRunnable kind 1 dismisses the loading dialog before calling onResult(null). The JSON
     * is not read.
     */
    public void onSuccess(JSONObject obj) {

        Activity activity = this.activity;
        if (activity != null && this.callback != null) {
            activity.runOnUiThread(new SuccessRunnable(this.callback, 1));
        }

    }


    public void onFailure(String message) {

        Activity activity = this.activity;
        if (activity != null) {
            ResultCallback callback = this.callback;

            if (callback != null) {
                // Kind 6 toasts the R.string.text_144 sibling resource text_301 and ignores the
                // server message.
                activity.runOnUiThread(new MessageRunnable(activity, callback, message, 6));
            }

        }
    }
}
