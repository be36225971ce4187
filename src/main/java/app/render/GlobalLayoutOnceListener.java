/*
 * Waits for one global layout pass, then posts an ActivityTask with code 5 and the given text to
 * the fragment's emptyLayout.
 */
package app.render;

import android.view.ViewTreeObserver;

import app.async.ActivityTask;

public final class GlobalLayoutOnceListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final NameListFragment owner;
    public final String text;

    public GlobalLayoutOnceListener(NameListFragment owner, String text) {
        this.owner = owner;
        this.text = text;
    }

    @Override
    public final void onGlobalLayout() {
        owner.emptyLayout.post(new ActivityTask(this, 5, text));
        // Unregisters itself so the task is posted once; this assumes it was registered on
        // listContainer's observer.
        owner.listContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }
}
