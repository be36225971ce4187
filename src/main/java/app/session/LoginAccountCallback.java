/*
 * Result handler for a plain login through a one-key token. On success it broadcasts to the app's
 * login receivers and closes the SDK's auth screen. On failure it only hides the SDK spinner.
 */
package app.session;

import android.app.Activity;
import android.content.Intent;

import com.veldara.laibuyi.R;
import com.zalvetia.sdk.OneKeyLoginManager;

import app.callback.ResultCallback;

import app.util2.AppUtils;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public final class LoginAccountCallback implements ResultCallback {
    public final Activity activity;

    public LoginAccountCallback(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object payload) {
        // A loginFlow of 1 is cleared and announced with LC_BROADCAST_LOGIN_1 before the general
        // LC_BROADCAST_LOGIN_0, which every successful login sends.
        if (AppConfig2.getInstance().loginFlow == 1) {
            AppConfig2.getInstance().loginFlow = 0;
            Intent intent = new Intent("LC_BROADCAST_LOGIN_1");
            LocalBroadcastManager.getInstance(activity).sendBroadcast(intent);
        }
        Intent done = new Intent("LC_BROADCAST_LOGIN_0");
        LocalBroadcastManager.getInstance(activity).sendBroadcast(done);

        AppUtils.showToast(activity, activity.getString(R.string.text_445));
        OneKeyLoginManager.getInstance().finishAuthActivity();
    }

    @Override
    public final void onFailure() {
        // Leaves the auth page open with its spinner hidden so the user can retry or choose
        // another way.
        OneKeyLoginManager.getInstance().setLoadingVisibility(false);
    }
}
