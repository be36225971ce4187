/*
 * Handles a successful account bind: if loginFlow is 2 it resets the flag and broadcasts
 * LC_BROADCAST_PAY_LOGIN, then shows the text_539 toast and posts a follow-up runnable built with
 * this callback. A failure does nothing.
 */
package app.listener;

import android.content.Intent;

import com.veldara.laibuyi.R;
import com.veldara.laibuyi.ui.activity.LCSignInActivity;
import app.session.AppConfig2;
import app.util2.AppUtils;
import app.callback.ResultCallback;
import androidx.activity.i_2;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public final class SignInPayCallback implements ResultCallback {
    public final LCSignInActivity activity;

    public SignInPayCallback(LCSignInActivity a) {
        this.activity = a;
    }

    @Override
    public final void onFailure() {
    }

    @Override
    public final void onSuccess(Object response) {
        LCSignInActivity a = this.activity;
        // Only flow 2 is handled here; a loginFlow of 1 stays set, and no LC_BROADCAST_LOGIN
        // broadcasts are sent on this path.
        if (AppConfig2.getInstance().loginFlow == 2) {
            AppConfig2.getInstance().loginFlow = 0;
            LocalBroadcastManager.getInstance(a).sendBroadcast(new Intent("LC_BROADCAST_PAY_LOGIN"));
        }
        AppUtils.showToast(a, a.getString(R.string.text_539));
        a.runOnUiThread(new i_2(25, this));
    }
}
