/*
 * Pushes NameFragment's entries into its adapter and redraws the list, then queues a follow-up on
 * a new Handler: mode 2 scrolls the page to the bottom through UiRunnable 2, and mode 4 runs
 * NameFormRunnable 0 only when code is -1.
 */
package app.buy;

import android.os.Handler;

public final class DelayedRefreshRunnable implements Runnable {
    public final NameFragment owner;
    public final int mode;
    public final int code;

    public DelayedRefreshRunnable(NameFragment owner, int mode, int code) {
        this.owner = owner;
        this.mode = mode;
        this.code = code;
    }

    @Override
    public void run() {
        // Assigns the list itself, so later changes to entries reach the adapter once it is
        // notified again.
        owner.entryAdapter.items = owner.entries;
        owner.entryAdapter.notifyDataSetChanged();
        switch (this.mode) {
            case 2:
                new Handler().post(new UiRunnable(owner, 2));
                break;
            default:
                switch (this.code) {
                    case -1:
                        switch (this.mode) {
                            case 4:
                                new Handler().post(new NameFormRunnable(owner, 0));
                                break;
                            default:
                                break;
                        }
                    default:
                        break;
                }
        }
    }
}
