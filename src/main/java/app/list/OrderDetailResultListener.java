/*
 * Receives the answer to the name-unlock query that OrderListFragment starts from an order row. On
 * success the payload is cast to LotteryDetail.PriceKeys and event 126 is tracked. A task carrying
 * the fragment, the code 10 and that payload is then posted to the main looper. Failure does
 * nothing.
 */
package app.list;

import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.s_2;

import app.callback.ResultCallback;
import app.model.LotteryDetail;
import app.session.EventTracker;

public final class OrderDetailResultListener implements ResultCallback {
    public final OrderListFragment fragment;

    public OrderDetailResultListener(OrderListFragment orderListFragment) {
        this.fragment = orderListFragment;
    }

    @Override
    public final void onFailure() {
    }

    @Override
    public final void onSuccess(Object data) {
        LotteryDetail.PriceKeys priceKeys = (LotteryDetail.PriceKeys) data;
        OrderListFragment orderListFragment = this.fragment;
        orderListFragment.getClass();
        EventTracker.getInstance().track(126, "");
        new Handler(Looper.getMainLooper()).post(new s_2(orderListFragment, 10, priceKeys));
    }
}
