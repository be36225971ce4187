/*
 * Handles the one-key login SDK's final result and turns a token into a bind or a login through
 * AccountManager. Code 1000 carries a JSON message with a "token". With autoLogin the token is
 * bound to the current account, otherwise it logs in as a new session. Code 1011 sends one
 * broadcast and dismisses the loading dialog. Any other code shows the SDK's error text, or a
 * fallback string.
 */
package app.session;

import android.app.Activity;
import android.content.Intent;

import com.veldara.laibuyi.R;
import com.zalvetia.sdk.OneKeyLoginManager;
import com.zalvetia.sdk.listener.OneKeyLoginListener;

import app.util2.AccountManager;
import app.util2.ActivityLauncher;
import app.util2.AppUtils;
import app.util2.LoadingDialog;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import org.json.JSONException;
import org.json.JSONObject;

public final class OneKeyLoginCallback implements OneKeyLoginListener {
    public final SessionManager sessionManager;
    public final Activity activity;
    public final boolean autoLogin;
    public final boolean navHidden;

    /**
     * The constructor takes autoLogin before navHidden, the reverse of InitCallback and
     * OpenLoginAuthCallback, so arguments must be passed in this order.
     */
    public OneKeyLoginCallback(SessionManager sessionManager, Activity activity,
            boolean autoLogin, boolean navHidden) {
        this.sessionManager = sessionManager;
        this.activity = activity;
        this.autoLogin = autoLogin;
        this.navHidden = navHidden;
    }

    @Override
    public final void getOneKeyLoginStatus(int code, String message) {
        Activity activity = this.activity;
        boolean autoLogin = this.autoLogin;
        SessionManager sessionManager = this.sessionManager;
        sessionManager.getClass();

        if (code == 1000) {
            try {
                // A message without "token", or one that is not JSON, throws JSONException and
                // ends in the regular sign-in screen.
                String token = new JSONObject(message).getString("token");
                AccountManager manager = AccountManager.INSTANCE;
                if (autoLogin) {
                    // Both calls pass 512 and the token; the callbacks handle the outcome and
                    // close the auth screen.
                    AccountManager.bindAccount(activity, 512, token, "", "",
                            new BindAccountCallback(activity));
                } else {
                    manager.login(activity, 512, token, "", "", "", "", false,
                            new LoginAccountCallback(activity));
                }
            } catch (JSONException e) {
                LoadingDialog.getInstance().dismiss();
                ActivityLauncher.launchSignIn(activity, navHidden, autoLogin);
            }
        } else if (code == 1011) {
            Intent intent;
            // A payment-started login (loginFlow 2) is cleared and gets LC_BROADCAST_PAY_LOGIN;
            // any other flow gets LC_BROADCAST_LOGIN_4.
            if (AppConfig2.getInstance().loginFlow == 2) {
                AppConfig2.getInstance().loginFlow = 0;
                intent = new Intent("LC_BROADCAST_PAY_LOGIN");
            } else {
                intent = new Intent("LC_BROADCAST_LOGIN_4");
            }
            LocalBroadcastManager.getInstance(activity).sendBroadcast(intent);
            LoadingDialog.getInstance().dismiss();
        } else {
            LoadingDialog.getInstance().dismiss();
            if (activity != null) {
                String fallback = activity.getString(R.string.text_414);
                try {
                    // If the message has no "message" field or is not JSON, the text_414 string
                    // stays.
                    fallback = new JSONObject(message).getString("message");
                } catch (JSONException ignored) {
                }
                AppUtils.showToast(activity, fallback);
                OneKeyLoginManager.getInstance().setLoadingVisibility(false);
            }
        }
    }
}
