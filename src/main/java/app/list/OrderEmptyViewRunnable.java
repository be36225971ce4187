/*
 * Shows or hides the order list's empty-state image from the current contents of its orders list:
 * visible when the list is null or empty, hidden otherwise. The fragment posts it with mode 1
 * after a page loads and mode 0 after a load fails; both values run the same check.
 */
package app.list;

import android.view.View;
import android.widget.ImageView;

import java.util.ArrayList;

import app.model.TradeRecord;

public final class OrderEmptyViewRunnable implements Runnable {
    public final int mode;
    public final OrderListFragment fragment;

    public OrderEmptyViewRunnable(OrderListFragment orderListFragment, int mode) {
        this.mode = mode;
        this.fragment = orderListFragment;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        OrderListFragment orderListFragment = this.fragment;
        switch (mode) {
            case 0: {
                ArrayList<TradeRecord> list = orderListFragment.orders;
                ImageView view = orderListFragment.emptyImage;
                // emptyImage must already be bound by onViewCreated, or this throws
                // NullPointerException.
                if (list != null && list.size() != 0) {
                    view.setVisibility(View.GONE);
                } else {
                    view.setVisibility(View.VISIBLE);
                }
                return;
            }
            default: {
                ArrayList<TradeRecord> list = orderListFragment.orders;
                ImageView view = orderListFragment.emptyImage;
                if (list != null && list.size() != 0) {
                    view.setVisibility(View.GONE);
                } else {
                    view.setVisibility(View.VISIBLE);
                }
                return;
            }
        }
    }
}
