/*
 * Handles two clicks on the name-feedback screen: kind 0 records event 154 and posts a kind-0
 * FeedbackSubmitRunnable, which refreshes and closes the screen; any other kind posts a
 * FeedbackFocusRunnable that hides the keyboard.
 */
package app.listener;

import android.view.View;

import com.veldara.laibuyi.ui.activity.LCNameFeedBackActivity;
import app.session.EventTracker;

public final class FeedbackClickListener implements View.OnClickListener {
    public final LCNameFeedBackActivity activity;
    public final int kind;

    public FeedbackClickListener(LCNameFeedBackActivity a, int k) {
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
                EventTracker.getInstance().track(154, "");
                // Because click handlers run on the UI thread, runOnUiThread runs this runnable at
                // once rather than later.
                a.runOnUiThread(new FeedbackSubmitRunnable(a, 0));
            }
            return;
            default:
            {
                a.getClass();
                a.runOnUiThread(new FeedbackFocusRunnable(a, 1));
            }
        }
    }
}
