/*
 * Calls the login activity's onLoginSuccess when a request succeeds; a failure is ignored, with no
 * retry or message.
 */
package app.listener;

import com.veldara.laibuyi.ui.activity.LCFastLoginActivity;
import app.callback.ResultCallback;

public final class FastLoginCallback implements ResultCallback {
    public final LCFastLoginActivity activity;

    public FastLoginCallback(LCFastLoginActivity a) {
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
