/*
 * Handles two clicks on the feedback screen, picked by the action code given at construction. Code
 * 0 logs event 133 and closes the screen. Any other value hides the soft keyboard for both the
 * description and contact fields.
 */
package app.listener;

import android.view.View;
import android.widget.EditText;

import app.session.EventTracker;
import app.util2.AppUtils;
import com.veldara.laibuyi.ui.activity.LCFeedBackActivity;

public final class FeedBackClickListener implements View.OnClickListener {
    public final int action;
    public final LCFeedBackActivity activity;

    public FeedBackClickListener(LCFeedBackActivity activity, int i) {
        this.action = i;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                EventTracker.getInstance().track(133, "");
                this.activity.finish();
                return;
            default:
                EditText descEditText = this.activity.descEditText;
                // Both fields must exist. If either is null, neither keyboard call runs.
                if (descEditText != null && this.activity.contactEditText != null) {
                    AppUtils.hideKeyboard(this.activity, descEditText);
                    AppUtils.hideKeyboard(this.activity, this.activity.contactEditText);
                }
                return;
        }
    }
}
