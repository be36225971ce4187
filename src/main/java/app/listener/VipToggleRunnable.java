/*
 * UI-thread action on the VIP screen. Code 0 inverts btn4Button's selected state, so two runs
 * restore the original state. Any other code toggles infoView's visibility.
 */
package app.listener;

import com.veldara.laibuyi.ui.activity.LCVIPActivity;

public final class VipToggleRunnable implements Runnable {
    public final int action;
    public final LCVIPActivity activity;

    public VipToggleRunnable(LCVIPActivity activity, int i) {
        this.action = i;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                this.activity.btn4Button.setSelected(!this.activity.btn4Button.isSelected());
                return;
            default:
                this.activity.infoView.toggleVisibility();
                return;
        }
    }
}
