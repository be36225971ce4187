/*
 * Handles two sign-in clicks by kind: kind 0 hides the keyboards, and any other kind posts a
 * runnable built with the activity to the UI thread.
 */
package app.listener;

import android.view.View;

import com.veldara.laibuyi.ui.activity.LCSignInActivity;
import androidx.activity.h_2;

public final class SignInSecondClickListener implements View.OnClickListener {
    public final LCSignInActivity activity;
    public final int kind;

    public SignInSecondClickListener(LCSignInActivity a, int k) {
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
                a.runOnUiThread(new h_2(26, a));
            }
        }
    }
}
