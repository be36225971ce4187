/*
 * Order screen click handler. Code 0 logs event 120 and closes the screen. Code 1 selects tab 2.
 * Any other value selects tab 5.
 */
package app.listener;

import android.view.View;

import app.session.EventTracker;
import com.veldara.laibuyi.ui.activity.LCOrderActivity;

public final class OrderTabClickListener implements View.OnClickListener {
    public final int action;
    public final LCOrderActivity activity;

    public OrderTabClickListener(LCOrderActivity activity, int i) {
        this.action = i;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                EventTracker.getInstance().track(120, "");
                this.activity.finish();
                return;
            case 1:
                this.activity.selectTab(2);
                return;
            // Every code other than 0 and 1 lands here, so an unexpected code also selects tab 5.
            default:
                this.activity.selectTab(5);
                return;
        }
    }
}
