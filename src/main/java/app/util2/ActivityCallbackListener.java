/*
 * Relays an API response to a ResultCallback on the activity's UI thread. Nothing is posted when
 * the activity or the callback is null, so the posted runnables can use the callback without a
 * check.
 */
package app.util2;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import org.json.JSONObject;

import app.render.ToggleCallback;
import app.callback.ApiCallback;
import app.callback.ResultCallback;

public final class ActivityCallbackListener implements ApiCallback {

    public final Activity activity;
    public final ResultCallback callback;
    public ActivityCallbackListener(FragmentActivity fragmentActivity, ToggleCallback toggleCallback) {
        this.activity = fragmentActivity;
        this.callback = toggleCallback;

    }



    /**
     * The response body is ignored. Only the callback is passed to the runnable that gets posted.
     */
    @Override
    public void onSuccess(final JSONObject jSONObject) {

        Activity activity = this.activity;
        if (activity != null) {
            ResultCallback callback = this.callback;

            if (callback != null) {
                activity.runOnUiThread(new androidx.activity.h_2(13, callback));
            }

        }

    }

    /**
     * Posts MessageRunnable kind 0, which shows the failure text as a toast and then calls onError
     * without dismissing the loading dialog.
     */
    @Override
    public void onFailure(String action) {
        Activity activity = this.activity;
        if (activity != null) {
        ResultCallback callback = this.callback;
            if (callback != null) {
                activity.runOnUiThread(new MessageRunnable(activity, action, callback, 0));
            }
        }
    }
}
