/*
 * Handles the two reset buttons of an LCFilterPop2View, chosen by mode. Mode 0 clears its state
 * through resetState, and any other value restores its title through resetTitle. Before that, a
 * view of type 1 tracks event 28 or 31 and type 2 tracks 40 or 43. Other types track nothing but
 * still reset.
 */
package app.view.listener;

import android.view.View;

import com.veldara.laibuyi.ui.view.LCFilterPop2View;

import app.session.EventTracker;

public final class FilterPop2ActionListener implements View.OnClickListener {
    public final int mode;
    public final LCFilterPop2View view;

    public FilterPop2ActionListener(LCFilterPop2View popView, int mode) {
        this.mode = mode;
        this.view = popView;
    }

    @Override
    public final void onClick(View v) {
        int mode = this.mode;
        LCFilterPop2View view = this.view;
        switch (mode) {
            case 0:
                int viewType = view.type;
                if (viewType == 1) {
                    EventTracker.getInstance().track(28, "");
                } else if (viewType == 2) {
                    EventTracker.getInstance().track(40, "");
                }
                view.resetState();
                return;
            default:
                int currentType = view.type;
                if (currentType == 1) {
                    EventTracker.getInstance().track(31, "");
                } else if (currentType == 2) {
                    EventTracker.getInstance().track(43, "");
                }
                view.resetTitle();
                return;
        }
    }
}
