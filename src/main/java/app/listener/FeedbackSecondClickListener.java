/*
 * Second click handler for the feedback screen: kind 0 records event 155 and posts a kind-1
 * FeedbackSubmitRunnable, which checks and sends the feedback; any other kind posts a runnable
 * built with the activity.
 */
package app.listener;

import android.view.View;

import com.veldara.laibuyi.ui.activity.LCNameFeedBackActivity;
import app.session.EventTracker;
import androidx.activity.i_2;

public final class FeedbackSecondClickListener implements View.OnClickListener {
    public final LCNameFeedBackActivity activity;
    public final int kind;

    public FeedbackSecondClickListener(LCNameFeedBackActivity a, int k) {
        this.activity = a;
        this.kind = k;
    }

    @Override
    public final void onClick(View view) {
        LCNameFeedBackActivity a = this.activity;
        int k = this.kind;
        switch (k) {
            case 0:
            {
                a.getClass();
                EventTracker.getInstance().track(155, "");
                // Kind 1 of FeedbackSubmitRunnable is the sending path, unlike kind 0 used by
                // FeedbackClickListener, which only closes the screen.
                a.runOnUiThread(new FeedbackSubmitRunnable(a, 1));
            }
            return;
            default:
            {
                a.getClass();
                a.runOnUiThread(new i_2(17, a));
            }
        }
    }
}
