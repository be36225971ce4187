/*
 * UI-thread action on the VIP screen. Code 0 toggles successView's visibility and hides vip1Tv
 * with GONE, so it stops taking layout space. Any other code, such as the 1 that VipClickListener
 * passes, closes the screen.
 */
package app.listener;

import android.view.View;
import com.veldara.laibuyi.ui.activity.LCVIPActivity;

public final class VipViewUpdater implements Runnable {
    public final int action;
    public final LCVIPActivity activity;

    public VipViewUpdater(LCVIPActivity activity, int i) {
        this.action = i;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                this.activity.successView.toggleVisibility();
                this.activity.vip1Tv.setVisibility(View.GONE);
                return;
            default:
                this.activity.finish();
                return;
        }
    }
}
