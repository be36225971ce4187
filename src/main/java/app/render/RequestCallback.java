/*
 * Handles refresh and load-more requests for NameListFragment. Refresh restarts the loader that
 * matches listType, while load-more only pages through rows already held in allItems.
 */
package app.render;

import app.callback.OrderPageCallback;

public final class RequestCallback implements OrderPageCallback {
    public final NameListFragment owner;

    public RequestCallback(NameListFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onRefresh() {
        // Types 1 to 3 reset page to 1 before loading, and type 1 also clears nextCursor. Type 4
        // reloads without touching page, and any other type does nothing.
        if (owner.listType == 1) {
            owner.nextCursor = "";
            owner.page = 1;
            owner.loadNames();
        } else if (owner.listType == 2) {
            owner.page = 1;
            owner.loadCollects();
        } else if (owner.listType == 3) {
            owner.page = 1;
            owner.loadNickNames();
        } else if (owner.listType == 4) {
            owner.loadUnnamings();
        }
    }

    @Override
    public final void onLoadMore() {
        // With no rows held, the load-more state is ended at once instead of appending.
        if (owner.allItems.size() == 0) {
            owner.listContainer.finishLoadMore();
        } else {
            owner.appendItems();
        }
    }
}
