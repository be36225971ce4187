package app.security;

import app.listener.VipDateUpdater;

/**
 * Runs the device check for its listener. The check itself is VipDateUpdater's device branch
 * (every kind above 16), which reads the listener to find the ChannelManager it reports for.
 */
public final class RootChecker {
    public final RootCheckListener listener;

    public RootChecker(RootCheckListener listener) {
        this.listener = listener;
    }

    /** The party the check reports for; the check expects a ManagerListener. */
    public interface RootCheckListener {
    }

    /** The check as a task for the ChannelManager's client thread. */
    public static final class RootCheckTask implements Runnable {
        public final RootChecker checker;

        public RootCheckTask(RootChecker checker) {
            this.checker = checker;
        }

        @Override
        public final void run() {
            new VipDateUpdater(17, this).run();
        }
    }
}
