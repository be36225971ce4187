/*
 * Logs the user out once a confirmation reports success. onSuccess shows the shared loading dialog
 * and posts an empty form to the "logout" path with the current token and user id. The response
 * goes through SetUpActionCallback to logoutCallback. Both outcomes of that request clear the
 * token and user id, send the LC_BROADCAST_LOGIN_2 local broadcast and finish the setup screen, so
 * the local session ends even when the server call fails. A failed confirmation does nothing.
 */
package app.listener;

import android.content.Intent;

import com.veldara.laibuyi.ui.activity.LCSetUpActivity;

import okhttp3.FormBody;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import app.callback.ResultCallback;
import app.session.AppConfig2;
import app.util.MapUtils;
import app.util2.HttpRequests;
import app.util2.LoadingDialog;
import app.util2.SetUpActionCallback;

public final class LoginConfirmListener implements ResultCallback {
    public final LCSetUpActivity activity;

    public LoginConfirmListener(LCSetUpActivity lCSetUpActivity) {
        this.activity = lCSetUpActivity;
    }

    @Override // app.callback.ResultCallback
    public final void onSuccess(Object obj) {
        // Either way the logout ends: clear the session and close the screen
        ResultCallback logoutCallback = new ResultCallback() {
            @Override
            public final void onSuccess(Object result) {
                // The token and user id are cleared only here, after the request at the call below
                // has already read both values as arguments, so the logout request still carries
                // the old credentials.
                AppConfig2.getInstance().loginToken = "";
                AppConfig2.getInstance().loginUserId = "";
                // Other screens can only learn of the logout through this local broadcast; the
                // setup screen then closes itself.
                Intent intent = new Intent("LC_BROADCAST_LOGIN_2");
                LoginConfirmListener listener = LoginConfirmListener.this;
                LocalBroadcastManager.getInstance(listener.activity).sendBroadcast(intent);
                listener.activity.finish();
            }

            @Override
            public final void onFailure() {
                AppConfig2.getInstance().loginToken = "";
                AppConfig2.getInstance().loginUserId = "";
                Intent intent = new Intent("LC_BROADCAST_LOGIN_2");
                LoginConfirmListener listener = LoginConfirmListener.this;
                LocalBroadcastManager.getInstance(listener.activity).sendBroadcast(intent);
                listener.activity.finish();
            }
        };
        LCSetUpActivity owner = this.activity;
        // With no activity there is no context for the dialog or the request, so nothing is sent
        // and logoutCallback never runs; the session stays as it was.
        if (owner != null) {
            // The loading dialog is a single shared instance, so it is shown only when not already
            // up; this avoids stacking a second show on it.
            if (!LoadingDialog.getInstance().isShowing()) {
                LoadingDialog.getInstance().show(owner);
            }
            HttpRequests.postWithAuth(owner, MapUtils.withBaseUrl(new StringBuilder(), "logout"), new FormBody.Builder().build(), AppConfig2.getInstance().loginToken, AppConfig2.getInstance().loginUserId, new SetUpActionCallback(owner, logoutCallback));
        }
    }

    /**
     * A declined or failed confirmation leaves the session untouched.
     */
    @Override // app.callback.ResultCallback
    public final void onFailure() {
    }
}
