/*
 * After a successful login, broadcasts which flow started it and then a general login broadcast,
 * shows the text_445 toast and posts a follow-up runnable built with this callback; a failure does
 * nothing.
 */
package app.listener;

import android.content.Intent;

import com.veldara.laibuyi.R;
import com.veldara.laibuyi.ui.activity.LCSignInActivity;
import app.session.AppConfig2;
import app.util2.AppUtils;
import app.callback.ResultCallback;
import androidx.activity.d_2;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public final class SignInLoginResultCallback implements ResultCallback {
    public final LCSignInActivity activity;

    public SignInLoginResultCallback(LCSignInActivity a) {
        this.activity = a;
    }

    @Override
    public final void onFailure() {
    }

    @Override
    public final void onSuccess(Object response) {
        LCSignInActivity a = this.activity;
        // A loginFlow of 1 or 2 is reset to 0 before its broadcast, so that flow is reported only
        // once; with any other value only the general broadcast is sent.
        if (AppConfig2.getInstance().loginFlow == 1) {
            AppConfig2.getInstance().loginFlow = 0;
            LocalBroadcastManager.getInstance(a).sendBroadcast(new Intent("LC_BROADCAST_LOGIN_1"));
        } else if (AppConfig2.getInstance().loginFlow == 2) {
            AppConfig2.getInstance().loginFlow = 0;
            LocalBroadcastManager.getInstance(a).sendBroadcast(new Intent("LC_BROADCAST_PAY_LOGIN"));
        }
        // LC_BROADCAST_LOGIN_0 is sent on every success, after any flow-specific broadcast.
        LocalBroadcastManager.getInstance(a).sendBroadcast(new Intent("LC_BROADCAST_LOGIN_0"));
        AppUtils.showToast(a, a.getString(R.string.text_445));
        a.runOnUiThread(new d_2(23, this));
    }
}
