/*
 * Connects the list's refresh and load-more gestures to paging. A refresh resets page to 1 before
 * loading, load-more requests the current page as it is, and onStart does nothing.
 */
package app.list;

import app.callback.OrderPageCallback;

public final class OrderPageListener implements OrderPageCallback {
    public final OrderListFragment fragment;

    public OrderPageListener(OrderListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onRefresh() {
        OrderListFragment orderListFragment = this.fragment;
        orderListFragment.page = 1;
        orderListFragment.loadOrders();
    }

    @Override
    public final void onLoadMore() {
        this.fragment.loadOrders();
    }
}
