/*
 * Reports a request's outcome to a ResultCallback on the activity's UI thread without reading the
 * response body. Nothing is posted when the activity or the callback is null.
 */
package app.util2;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import org.json.JSONObject;

import app.callback.ApiCallback;
import app.callback.ResultCallback;

public final class SimpleResponseListener implements ApiCallback {

    public final Activity activity;
    public final ResultCallback callback;
    public SimpleResponseListener(FragmentActivity fragmentActivity, ResultCallback callback) {
        this.activity = fragmentActivity;
        this.callback = callback;

    }


    public void onSuccess(final JSONObject jSONObject) {
        Activity activity = this.activity;
        if (activity != null && this.callback != null) {
            // Kind 0 calls onResult(null) and leaves the loading dialog open.
            activity.runOnUiThread(new SuccessRunnable(this.callback, 0));

        }

    }


    public void onFailure(String str) {
        Activity activity = this.activity;
        if (activity != null) {
            ResultCallback callback = this.callback;

            if (callback != null) {
                // MessageRunnable kind 1 toasts the failure text and calls onError, also without
                // dismissing the dialog.
                activity.runOnUiThread(new MessageRunnable(activity, str, callback, 1));
            }

        }
    }
}
