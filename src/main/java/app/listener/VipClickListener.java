package app.listener;

import android.content.Intent;
import android.view.View;

import com.veldara.laibuyi.ui.activity.LCExChangeActivity;
import com.veldara.laibuyi.ui.activity.LCVIPActivity;
import app.session.EventTracker;

/**
 * Click handler on the VIP screen. Action 0 logs event 103 and queues VipViewUpdater with 1, which
 * closes the screen. Action 2 opens the redeem screen. Other values queue VipToggleRunnable with 0,
 * which flips btn4Button.
 */
public final class VipClickListener implements View.OnClickListener {
    public final int action;
    public final LCVIPActivity activity;

    public VipClickListener(LCVIPActivity activity, int i) {
        this.action = i;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                EventTracker.getInstance().track(103, "");
                this.activity.runOnUiThread(new VipViewUpdater(this.activity, 1));
                return;
            case 2:
                this.activity.startActivity(new Intent(this.activity, LCExChangeActivity.class));
                return;
            default:
                this.activity.runOnUiThread(new VipToggleRunnable(this.activity, 0));
                return;
        }
    }
}
