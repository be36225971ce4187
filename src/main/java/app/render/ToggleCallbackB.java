/*
 * Updates one row after a request ends. Both outcomes clear closed. Success sets done only when
 * year is 1, failure only when year is not 1, and then just that row is redrawn.
 */
package app.render;

import app.callback.ResultCallback;

public final class ToggleCallbackB implements ResultCallback {
    public final NameListFragment owner;
    /**
     * Position in owner.items; it must still be in range when either callback runs, or get throws
     * IndexOutOfBoundsException.
     */
    public final int index;

    public ToggleCallbackB(NameListFragment owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    @Override
    public final void onSuccess(Object result) {
        owner.items.get(index).closed = false;
        owner.items.get(index).done = owner.items.get(index).year == 1;
        owner.adapter.notifyItemChanged(index);
    }

    @Override
    public final void onFailure() {
        owner.items.get(index).closed = false;
        owner.items.get(index).done = owner.items.get(index).year != 1;
        owner.adapter.notifyItemChanged(index);
    }
}
