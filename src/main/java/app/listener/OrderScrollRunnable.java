/*
 * Scrolls the order screen's horizontal strip so that a given x position ends up at the middle of
 * the screen. The scroll never goes below 0.
 */
package app.listener;

import android.widget.HorizontalScrollView;

import app.util2.AppUtils;
import com.veldara.laibuyi.ui.activity.LCOrderActivity;

public final class OrderScrollRunnable implements Runnable {
    public final LCOrderActivity activity;
    public final int position;

    public OrderScrollRunnable(LCOrderActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public final void run() {
        int screenWidthPx = AppUtils.getScreenWidthPx(this.activity);
        int half = screenWidthPx / 2;
        int width = this.activity.contentLayout.getWidth();
        // scroll so that the position ends up centred on screen
        int offset = this.position - half;
        // Nothing scrolls when contentLayout fits within the screen width.
        if (width > screenWidthPx) {
            HorizontalScrollView scrollView = this.activity.scrollView;
            // Example: a screen width of 1080 gives half = 540. Position 700 then scrolls to 160,
            // while position 300 gives −240 and scrolls to 0 instead.
            if (offset >= 0) {
                scrollView.smoothScrollTo(offset, 0);
                return;
            }
            scrollView.smoothScrollTo(0, 0);
        }
    }
}
