package app.render;

import java.util.ArrayList;

import app.listener.VipDateUpdater;

/**
 * Mode 0 ends a load: it sets noMoreData, clears loading and queues follow-ups. Any other mode
 * appends data, which must be an ArrayList, to allItems.
 */
public final class LoadDataRunnable implements Runnable {
    public final int mode;
    public final NameListFragment.ItemHolder holder;
    public final Object data;

    public LoadDataRunnable(NameListFragment.ItemHolder holder, Object data, int mode) {
        this.mode = mode;
        this.holder = holder;
        this.data = data;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                NameListFragment fragment = holder.owner;
                if (fragment.page == 1) {
                    // The answer holds the whole list again (a refresh keeps page 1): the rows of
                    // the last answer go first, as loadNames does for its first page.
                    if (fragment.allItems.size() > 0) {
                        fragment.allItems.clear();
                    }

                    if (fragment.items.size() > 0) {
                        fragment.items.clear();
                    }
                }

                fragment.noMoreData = true;
                fragment.listContainer.post(new VipDateUpdater(5, holder));
                // Posted to the same looper right after the VipDateUpdater, so the append runs
                // after it. Both run after this method has already cleared loading.
                fragment.listContainer.post(new LoadDataRunnable(holder, data, 1));
                fragment.emptyIcon.post(new ImageVisibilityRunnable(holder, 1));
                fragment.loading = false;
                break;

            default:
                NameListFragment listFragment = holder.owner;
                // A data value that is not an ArrayList throws ClassCastException.
                listFragment.allItems.addAll((ArrayList) data);
                listFragment.appendItems();
        }
    }
}
