/*
 * Handles two clicks of the VIP form overlay, chosen by the action passed at construction.
 */
package app.view.listener;

import android.view.View;

import com.veldara.laibuyi.ui.view.LCVIPInfoView;

/**
 * 0: the form's close button; 1: the female button.
 */
public final class VipButtonClickListener implements View.OnClickListener {
    public final int action;
    public final LCVIPInfoView view;

    public VipButtonClickListener(LCVIPInfoView lCVIPInfoView, int action) {
        this.action = action;
        this.view = lCVIPInfoView;
    }

    @Override
    public final void onClick(View v) {
        // Any action other than 0 falls through to the female button, so a new action value would
        // select female rather than do nothing.
        switch (this.action) {
            case 0:
                this.view.toggleVisibility();
                return;
            default:
                this.view.selectFemale();
                return;
        }
    }
}
