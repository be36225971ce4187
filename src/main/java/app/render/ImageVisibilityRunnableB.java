/*
 * Shows the owner fragment's emptyIcon when items is null or empty and hides it otherwise, reached
 * through a StateHolder rather than an ItemHolder.
 */
package app.render;

import android.view.View;

public final class ImageVisibilityRunnableB implements Runnable {
    /**
     * Picks a branch, but both branches act identically, so the value does not change the outcome.
     */
    public final int mode;
    public final NameListFragment.StateHolder holder;

    public ImageVisibilityRunnableB(NameListFragment.StateHolder holder, int mode) {
        this.mode = mode;
        this.holder = holder;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                // Checking null before size keeps an unloaded list from throwing and treats it as
                // empty.
                if (holder.owner.items != null && holder.owner.items.size() != 0) {
                    holder.owner.emptyIcon.setVisibility(View.GONE);
                } else {
                    holder.owner.emptyIcon.setVisibility(View.VISIBLE);
                }
                break;
            default:
                if (holder.owner.items != null && holder.owner.items.size() != 0) {
                    holder.owner.emptyIcon.setVisibility(View.GONE);
                } else {
                    holder.owner.emptyIcon.setVisibility(View.VISIBLE);
                }
                break;
        }
    }
}
