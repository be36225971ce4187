/*
 * Hides the soft keyboard for the feedback activity's input field; both kinds do the same thing.
 */
package app.listener;

import android.widget.EditText;

import com.veldara.laibuyi.ui.activity.LCNameFeedBackActivity;
import app.util2.AppUtils;

public final class FeedbackFocusRunnable implements Runnable {
    public final LCNameFeedBackActivity activity;
    public final int kind;

    public FeedbackFocusRunnable(LCNameFeedBackActivity a, int k) {
        this.activity = a;
        this.kind = k;
    }

    @Override
    public final void run() {
        LCNameFeedBackActivity a = this.activity;
        int k = this.kind;
        switch (k) {
            case 0:
            {
                EditText editText = a.feedbackInput;
                // A null input field makes the run do nothing, so no keyboard call is made without
                // a target view.
                if (editText == null) return;
                AppUtils.hideKeyboard(a, editText);
            }
            return;
            default:
            {
                EditText editText = a.feedbackInput;
                if (editText == null) return;
                AppUtils.hideKeyboard(a, editText);
            }
        }
    }
}
