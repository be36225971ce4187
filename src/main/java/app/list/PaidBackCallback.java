package app.list;

import app.callback.ActionHandler;

/**
 * Row actions of the order list (OrderListFragment.actionListener). It keeps the fragment, so
 * DispatchRunnable 4 can open the paid nickname list from it.
 */
public abstract class PaidBackCallback implements ActionHandler {
    public final OrderListFragment owner;

    public PaidBackCallback(OrderListFragment owner) {
        this.owner = owner;
    }
}
