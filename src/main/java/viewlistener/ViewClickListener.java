package viewlistener;

import android.view.View;

import com.veldara.laibuyi.ui.view.LCNLFilter2View;

import app.model.MenuNode;
import app.util.MapUtils;

/**
 * Clicks of the second filter panel, as FilterNLClickListener does for the first: kind 0 (mask)
 * reports action "1" (close), kind 1 clears every selected tag, any other kind (unlock) reports
 * action "3" (buy VIP). Without a callback nothing is reported.
 */
public final class ViewClickListener implements View.OnClickListener {
    public final LCNLFilter2View view;
    public final int kind;

    public ViewClickListener(LCNLFilter2View view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public final void onClick(View v) {
        LCNLFilter2View view = this.view;
        switch (kind) {
            case 0:
                if (view.clickCallback != null) {
                    view.clickCallback.onAction(MapUtils.of("action", "1"));
                }
                return;
            case 1:
                // Only the panel's selection is cleared; the confirm button writes it into the
                // list's filter.
                for (MenuNode node : view.firstItems) {
                    node.selected = false;
                }
                for (MenuNode node : view.secondItems) {
                    node.selected = false;
                }
                view.adapter1.refreshAsync();
                view.adapter2.refreshAsync();
                return;
            default:
                if (view.clickCallback != null) {
                    view.clickCallback.onAction(MapUtils.of("action", "3"));
                }
                return;
        }
    }
}
