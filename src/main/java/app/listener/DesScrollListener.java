/*
 * Keeps the selected tab in step with scrolling: on the first scroll it caches each section
 * marker's offset in the scroll view, then selects the last section whose offset the scroll
 * position has reached.
 */
package app.listener;

import android.view.View;

import com.veldara.laibuyi.ui.activity.LCDesActivity;
import app.util2.AppUtils;

public final class DesScrollListener implements View.OnScrollChangeListener {
    public final LCDesActivity activity;

    public DesScrollListener(LCDesActivity a) {
        this.activity = a;
    }

    @Override
    public final void onScrollChange(View view, int i2, int i3, int i4, int i5) {
        LCDesActivity a = this.activity;
        // With one tab or none there is nothing to switch, so no offsets are measured.
        if (a.tabViews.length <= 1) return;
        // Offsets are measured once and kept in the activity's locationCache; later layout changes
        // are not re-measured here.
        if (a.locationCache == null) {
            View[] tabImages = a.lineViews;
            a.locationCache = new int[tabImages.length];
            for (int i = 0; i < tabImages.length; i++) {
                a.locationCache[i] = AppUtils.getViewOffsetInScroll(tabImages[i], a.scrollView2);
            }
        }
        // i3 is the new vertical scroll position; searching from the last marker down picks the
        // deepest section reached, so offsets {0, 400, 900} with scrollY 500 select tab 1, and a
        // scrollY below every offset selects nothing.
        for (int i = a.locationCache.length - 1; i >= 0; i--) {
            if (i3 >= a.locationCache[i]) {
                a.selectTab(i);
                return;
            }
        }
    }
}
