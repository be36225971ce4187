/*
 * Handles two sign-in clicks by kind: kind 0 posts a kind-0 SignInSubmitRunnable, which closes the
 * activity, and any other kind posts a runnable built with the activity.
 */
package app.listener;

import android.view.View;

import androidx.activity.d_2;
import com.veldara.laibuyi.ui.activity.LCSignInActivity;

public final class SignInClickListener implements View.OnClickListener {
    public final LCSignInActivity activity;
    public final int kind;

    public SignInClickListener(LCSignInActivity a, int k) {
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
                a.getClass();
                // Clicks arrive on the UI thread, so runOnUiThread runs the runnable at once.
                a.runOnUiThread(new SignInSubmitRunnable(a, 0));
            }
            return;
            default:
            {
                a.getClass();
                a.runOnUiThread(new d_2(21, a));
            }
        }
    }
}
