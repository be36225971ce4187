/*
 * ApiCallback for LCSignInActivity that passes the outcome to a ResultCallback on the UI thread. A
 * success posts a ResultTask with mode 1 and ignores the JSON body. A failure posts an
 * ErrorToastTask with the message and mode 1. Nothing is posted when activity or callback is null.
 */
package app.util2;

import android.app.Activity;

import app.callback.ApiCallback;
import app.callback.ResultCallback;
import app.listener.SignInResultCallback;

import com.veldara.laibuyi.ui.activity.LCSignInActivity;

import org.json.JSONObject;

public final class SignInCallback implements ApiCallback {

    public final Activity activity;
    public final ResultCallback callback;

    public SignInCallback(LCSignInActivity lcSignInActivity, SignInResultCallback callback) {

        this.activity = lcSignInActivity;
        this.callback = callback;
    }

    @Override
    public void onSuccess(JSONObject jsonData) {

        if (activity == null)
            return;

        if (callback == null)
            return;

        // 请求成功
        activity.runOnUiThread(new ResultTask(activity, callback, 1));
    }

    @Override
    public void onFailure(String message) {

        if (activity == null)
            return;

        if (callback == null)
            return;

        // 请求失败
        activity.runOnUiThread(new ErrorToastTask(activity, message, callback, 1));
    }
}
