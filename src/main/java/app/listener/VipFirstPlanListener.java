/*
 * Click handler for the VIP info screen that, for action 0, posts a runnable to the name input,
 * and otherwise selects option 1. Selecting records event 105, sets selectedOption to 1 and gives
 * the second button layout the highlighted background and the third the plain one.
 */
package app.listener;

import android.view.View;

import com.veldara.laibuyi.R;
import com.veldara.laibuyi.ui.activity.LCVIPInfoActivity;

import app.session.EventTracker;

import androidx.activity.i_2;

import androidx.appcompat.content.res.AppCompatResources;

public final class VipFirstPlanListener implements View.OnClickListener {
    public final int action;

    public VipFirstPlanListener(LCVIPInfoActivity lcVIPInfoActivity, int i) {
        this.action = i;
        this.activity = lcVIPInfoActivity;
    }

    public final LCVIPInfoActivity activity;

    @Override
    public final void onClick(View view) {
        // Action 0 only queues work on the name input's message queue; every other code selects
        // the first option.
        switch (this.action) {
            case 0:
                this.activity.nameInput.post(new i_2(27, this.activity));
                return;
            default:
                EventTracker.getInstance().track(105, "");
                // Writes the value later read by the submit handler to choose text_87 and to fill
                // the product's stock.
                this.activity.selectedOption = 1;
                this.activity.btn2Layout.setBackground(AppCompatResources.getDrawable(this.activity, R.drawable.lc_view_bg_14db4d34_r6));
                this.activity.btn3Layout.setBackground(AppCompatResources.getDrawable(this.activity, R.drawable.lc_view_bg_f2f4f7_r6));
                return;
        }
    }
}
