/*
 * Handles clicks on the description screen by kind: kind 0 passes the surname to the VIP view and
 * toggles its visibility, and any other kind treats the clicked view's tag as a tab id, selects
 * that tab and scrolls to its section.
 */
package app.listener;

import android.view.View;
import android.widget.ScrollView;

import app.session.EventTracker;
import com.veldara.laibuyi.ui.activity.LCDesActivity;
import app.util2.AppUtils;

public final class DesClickListener implements View.OnClickListener {
    public final LCDesActivity activity;
    public final int kind;

    public DesClickListener(LCDesActivity a, int k) {
        this.activity = a;
        this.kind = k;
    }

    @Override
    public final void onClick(View view) {
        LCDesActivity a = this.activity;
        int k = this.kind;
        switch (k) {
            case 0:
                a.vipView.setLcSurname(a.surname);
                a.vipView.toggleVisibility();
            return;
            default:
            {
                a.getClass();
                // The tab index is the Integer tag minus tabIdBase, so a tag of tabIdBase + 2
                // gives index 2, records event 69 and scrolls to lineViews[2].
                int gg = (Integer) view.getTag() - a.tabIdBase;
                EventTracker.getInstance().track(67 + gg, "");
                a.selectTab(gg);
                ScrollView scrollView = a.scrollView2;
                View[] views = a.lineViews;
                View kk = views[gg];
                int offset = AppUtils.getViewOffsetInScroll(kk, scrollView);
                View v5 = views[gg];
                // Adding the marker's height to its offset scrolls to the marker's bottom edge
                // rather than its top.
                scrollView.scrollTo(0, v5.getHeight() + offset);
            }
        }
    }
}
