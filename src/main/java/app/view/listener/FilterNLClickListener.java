/*
 * Handles three LCNLFilter1View clicks chosen by mode. Mode 0 sends action "1" to clickCallBack,
 * and any mode other than 0 or 1 tracks event 22 and sends action "3". Mode 1 tracks event 20 and
 * resets the whole filter. It reloads filters for the current word count, clears both pop2 titles,
 * both pop3 selections and the input box, re-prepares the four AppConfig filters and re-applies
 * nlType.
 */
package app.view.listener;

import android.view.View;

import com.veldara.laibuyi.ui.view.LCNLFilter1View;

import app.session.AppConfig;
import app.session.EventTracker;
import app.util.MapUtils;

import java.util.HashMap;

public final class FilterNLClickListener implements View.OnClickListener {
    public final int mode;
    public final LCNLFilter1View view;

    public FilterNLClickListener(LCNLFilter1View view, int mode) {
        this.mode = mode;
        this.view = view;
    }

    @Override
    public final void onClick(View v) {
        int mode = this.mode;
        LCNLFilter1View view = this.view;
        switch (mode) {
            case 0:
                if (view.clickCallBack != null) {
                    HashMap map = MapUtils.of("action", "1");
                    view.clickCallBack.onAction(map);
                }
                return;
            case 1:
                int flag = LCNLFilter1View.ZERO_FLAG;
                view.getClass();
                EventTracker.getInstance().track(20, "");
                int wordsNumber = view.wordsNumber;
                // A word count of 1 reloads filter 1 only, and 2 reloads filters 1 and 2; any
                // other count reloads nothing.
                if (wordsNumber == 1) {
                    view.loadFilters(1);
                } else if (wordsNumber == 2) {
                    view.loadFilters(1);
                    view.loadFilters(2);
                }
                view.pop2View1.resetTitle();
                view.pop2View2.resetTitle();
                view.pop3View1.clearSelection();
                view.pop3View2.clearSelection();
                // If an EliminateTextWatcher is attached to inputEdit, this also stores an empty
                // eliminate value.
                view.inputEdit.setText("");
                AppConfig instance = AppConfig.getInstance();
                AppConfig.prepareParams(instance.feeFilter);
                AppConfig.prepareParams(instance.swFilter);
                AppConfig.prepareParams(instance.bzFilter);
                AppConfig.prepareParams(instance.allFilter);
                // Re-applied last, after every reset above.
                view.setLcNLType(view.nlType);
                return;
            default:
                int zeroFlag = LCNLFilter1View.ZERO_FLAG;
                view.getClass();
                EventTracker.getInstance().track(22, "");
                if (view.clickCallBack != null) {
                    HashMap map = MapUtils.of("action", "3");
                    view.clickCallBack.onAction(map);
                }
                return;
        }
    }
}
