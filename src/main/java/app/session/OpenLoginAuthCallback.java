/*
 * Handles the SDK's result for opening its auth page. The loading dialog is always dismissed; code
 * 1000 unticks the privacy checkbox, and any other code opens the regular sign-in screen instead.
 */
package app.session;

import android.app.Activity;

import com.zalvetia.sdk.OneKeyLoginManager;
import com.zalvetia.sdk.listener.OpenLoginAuthListener;

import app.util2.ActivityLauncher;
import app.util2.LoadingDialog;

public final class OpenLoginAuthCallback implements OpenLoginAuthListener {
    public final Activity activity;
    public final boolean navHidden;
    public final boolean autoLogin;

    public OpenLoginAuthCallback(Activity activity, boolean navHidden, boolean autoLogin) {
        this.activity = activity;
        this.navHidden = navHidden;
        this.autoLogin = autoLogin;
    }

    @Override
    public final void getOpenLoginAuthStatus(int code, String message) {
        LoadingDialog.getInstance().dismiss();
        if (code == 1000) {
            // Unticked, so the user must agree to the privacy terms again before logging in.
            OneKeyLoginManager.getInstance().setCheckBoxValue(false);
        } else {
            Activity activity = this.activity;
            if (activity != null) {
                ActivityLauncher.launchSignIn(activity, navHidden, autoLogin);
            }
        }
    }
}
