/*
 * On each tick of a repeating timer, posts a runnable built with this listener to the content
 * view, so the tick's work runs on the UI thread; stopping the timer does nothing.
 */
package app.listener;

import com.veldara.laibuyi.ui.activity.LCSignInActivity;
import app.util2.RepeatingTimer;
import androidx.activity.d_2;

public final class SignInRetryListener implements RepeatingTimer.TimerListener {
    public final LCSignInActivity activity;

    public SignInRetryListener(LCSignInActivity a) {
        this.activity = a;
    }

    @Override
    public final void onStop() {
    }

    @Override
    public final void onTick() {
        LCSignInActivity a = this.activity;
        a.contentView.post(new d_2(22, this));
    }
}
