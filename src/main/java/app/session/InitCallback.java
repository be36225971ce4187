/*
 * Listener for the one-key login SDK's init result, created by SessionManager.startLogin. It
 * carries that call's activity and flags so the login can resume once init finishes. Code 1022
 * marks the manager initialized and calls startLogin again, which this time opens the auth page.
 * Any other code dismisses the loading dialog and falls back to the regular sign-in screen with
 * the same flags. In that case initialized stays false, so the next startLogin call runs init
 * again.
 */
package app.session;

import android.app.Activity;

import com.zalvetia.sdk.listener.InitListener;

import app.util2.ActivityLauncher;
import app.util2.LoadingDialog;

public final class InitCallback implements InitListener {
    public final SessionManager sessionManager;
    /**
     * Always true, so both branches below always run their inner steps.
     */
    public final boolean proceed = true;
    public final Activity activity;
    public final boolean navHidden;
    public final boolean autoLogin;

    public InitCallback(SessionManager sessionManager, Activity activity,
            boolean navHidden, boolean autoLogin) {
        this.sessionManager = sessionManager;
        this.activity = activity;
        this.navHidden = navHidden;
        this.autoLogin = autoLogin;
    }

    @Override
    public final void getInitStatus(int code, String message) {
        SessionManager sessionManager = this.sessionManager;
        boolean proceed = this.proceed;
        Activity activity = this.activity;
        boolean navHidden = this.navHidden;
        boolean autoLogin = this.autoLogin;

        if (code == 1022) {
            sessionManager.initialized = true;
            if (proceed) {
                sessionManager.startLogin(activity, navHidden, autoLogin);
            }
        } else {
            // initialized is left false here, so the SDK init is retried on the next login
            // attempt.
            sessionManager.getClass();
            if (proceed) {
                LoadingDialog.getInstance().dismiss();
                ActivityLauncher.launchSignIn(activity, navHidden, autoLogin);
            }
        }
    }
}
