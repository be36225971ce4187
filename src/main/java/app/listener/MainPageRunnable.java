/*
 * Switches the main activity's tab by kind: 0 and 1 select those tabs, and any other value selects
 * tab 2, so an unexpected kind lands on the third tab instead of failing.
 */
package app.listener;

import com.veldara.laibuyi.ui.activity.LCMainActivity;

public final class MainPageRunnable implements Runnable {
    public final int kind;
    public final LCMainActivity activity;

    public MainPageRunnable(LCMainActivity mainActivity, int kind) {
        this.kind = kind;
        this.activity = mainActivity;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        LCMainActivity lcMainActivity = this.activity;
        switch (kind) {
            case 0:
                lcMainActivity.switchTab(0);
                return;
            case 1:
                lcMainActivity.switchTab(1);
                return;
            default:
                lcMainActivity.switchTab(2);
                return;
        }
    }
}
