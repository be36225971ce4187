package app.security;

/** Hands the device check its ChannelManager: the context, version and result it works with. */
public final class ManagerListener implements RootChecker.RootCheckListener {
    public final ChannelManager manager;

    public ManagerListener(ChannelManager manager) {
        this.manager = manager;
    }
}
