/*
 * Tab switch on the order screen: code 0 selects tab 1, and any other value selects tab 4.
 * Together, the filter, status and tab listeners reach tabs 0 to 5.
 */
package app.listener;

import android.view.View;

import com.veldara.laibuyi.ui.activity.LCOrderActivity;

public final class OrderStatusClickListener implements View.OnClickListener {
    public final int action;
    public final LCOrderActivity activity;

    public OrderStatusClickListener(LCOrderActivity activity, int i) {
        this.action = i;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                this.activity.selectTab(1);
                return;
            default:
                this.activity.selectTab(4);
                return;
        }
    }
}
