/*
 * Updates one row after a request ends. Both outcomes clear lucky. Success sets hot only when rank
 * is 1, failure only when rank is not 1, and then just that row is redrawn.
 */
package app.render;

import app.callback.ResultCallback;

public final class ToggleCallback implements ResultCallback {
    public final NameListFragment owner;
    /**
     * Position in owner.items; it must still be valid when the callback fires, or get throws
     * IndexOutOfBoundsException.
     */
    public final int index;

    public ToggleCallback(NameListFragment owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    @Override
    public final void onSuccess(Object result) {
        owner.items.get(index).lucky = false;
        owner.items.get(index).hot = owner.items.get(index).rank == 1;
        owner.adapter.notifyItemChanged(index);
    }

    @Override
    public final void onFailure() {
        owner.items.get(index).lucky = false;
        owner.items.get(index).hot = owner.items.get(index).rank != 1;
        owner.adapter.notifyItemChanged(index);
    }
}
