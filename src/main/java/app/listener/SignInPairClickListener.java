/*
 * Handles two sign-in clicks by kind: kind 0 hides the keyboards, and any other kind posts a
 * kind-1 SignInSubmitRunnable, which checks the phone and code and then logs in or binds the
 * account.
 */
package app.listener;

import android.view.View;

import com.veldara.laibuyi.ui.activity.LCSignInActivity;

public final class SignInPairClickListener implements View.OnClickListener {
    public final LCSignInActivity activity;
    public final int kind;

    public SignInPairClickListener(LCSignInActivity a, int k) {
        this.activity = a;
        this.kind = k;
    }

    @Override
    public final void onClick(View view) {
        LCSignInActivity a = this.activity;
        int k = this.kind;
        switch (k) {
            case 0:
            {
                a.hideKeyboards();
            }
            return;
            default:
            {
                a.getClass();
                a.runOnUiThread(new SignInSubmitRunnable(a, 1));
            }
        }
    }
}
