package app.view.listener;

import android.view.View;

import com.veldara.laibuyi.ui.view.LCVIPInfoView;

import app.render.DispatchRunnable;

/**
 * 0: a tap on the form's card (not on a field) closes the keyboard and keeps the tap from reaching
 * the mask behind it; 1: the male button.
 */
public final class VipContentClickListener implements View.OnClickListener {
    public final int action;
    public final LCVIPInfoView view;

    public VipContentClickListener(LCVIPInfoView lCVIPInfoView, int action) {
        this.action = action;
        this.view = lCVIPInfoView;
    }

    @Override
    public final void onClick(View v) {
        switch (this.action) {
            case 0:
                this.view.post(new DispatchRunnable(17, this.view));
                return;
            default:
                this.view.selectMale();
                return;
        }
    }
}
