/*
 * After the first layout pass, starts a background thread running DispatchRunnable code 2, which
 * builds the score text for actionButton.
 */
package app.render;

import android.view.ViewTreeObserver;

public final class ShowLoadingOnLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final NameListFragment owner;

    public ShowLoadingOnLayoutListener(NameListFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onGlobalLayout() {
        new Thread(new DispatchRunnable(2, this)).start();
        // Removed right away, so only one thread is ever started.
        owner.actionButton.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }
}
