/*
 * Click handler for the VIP info screen that, for action 0, posts a runnable to the name input,
 * and otherwise selects option 2. Selecting records event 106, sets selectedOption to 2 and gives
 * the third button layout the highlighted background and the second the plain one.
 */
package app.listener;

import android.view.View;

import com.veldara.laibuyi.R;
import com.veldara.laibuyi.ui.activity.LCVIPInfoActivity;

import app.session.EventTracker;

import androidx.activity.d_2;

import androidx.appcompat.content.res.AppCompatResources;

public final class VipSecondPlanListener implements View.OnClickListener {
    public final int action;

    public VipSecondPlanListener(LCVIPInfoActivity lcVIPInfoActivity, int i) {
        this.action = i;
        this.activity = lcVIPInfoActivity;
    }

    public final LCVIPInfoActivity activity;

    @Override
    public final void onClick(View view) {
        // Action 0 only queues work on the name input; every other code selects the second option,
        // mirroring the first-plan listener.
        switch (this.action) {
            case 0:
                this.activity.nameInput.post(new d_2(26, this.activity));
                return;
            default:
                EventTracker.getInstance().track(106, "");
                // Any value other than 1 makes the submit handler use text_88, so 2 picks the
                // second option's text.
                this.activity.selectedOption = 2;
                this.activity.btn2Layout.setBackground(AppCompatResources.getDrawable(this.activity, R.drawable.lc_view_bg_f2f4f7_r6));
                this.activity.btn3Layout.setBackground(AppCompatResources.getDrawable(this.activity, R.drawable.lc_view_bg_14db4d34_r6));
                return;
        }
    }
}
