/*
 * Calls the login activity's onLoginSuccess when the retried request succeeds; a failure is
 * ignored, with no further retry or message.
 */
package app.listener;

import com.veldara.laibuyi.ui.activity.LCFastLoginActivity;
import app.callback.ResultCallback;

public final class FastLoginRetryCallback implements ResultCallback {
    public final LCFastLoginActivity activity;

    public FastLoginRetryCallback(LCFastLoginActivity a) {
        this.activity = a;
    }

    @Override
    public final void onFailure() {
    }

    @Override
    public final void onSuccess(Object response) {
        this.activity.onLoginSuccess();
    }
}
