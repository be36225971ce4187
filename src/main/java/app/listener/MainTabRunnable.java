/*
 * Runs a main-screen action picked by the action code. Code 1 makes the customer service button
 * visible. Code 2 switches to tab 3. Code 0 and any other value switch to tab 4.
 */
package app.listener;

import android.view.View;
import com.veldara.laibuyi.ui.activity.LCMainActivity;

public final class MainTabRunnable implements Runnable {
    public final int action;
    public final LCMainActivity activity;

    public MainTabRunnable(LCMainActivity activity, int i) {
        this.action = i;
        this.activity = activity;
    }

    @Override
    public final void run() {
        int i;
        switch (this.action) {
            case 0:
                i = LCMainActivity.DEFAULT_TAB;
                this.activity.switchTab(4);
                return;
            case 1:
                this.activity.customerServiceButton.setVisibility(View.VISIBLE);
                return;
            case 2:
                i = LCMainActivity.DEFAULT_TAB;
                this.activity.switchTab(3);
                return;
            // Unknown codes fall back to the same tab as code 0.
            default:
                i = LCMainActivity.DEFAULT_TAB;
                this.activity.switchTab(4);
                return;
        }
    }
}
