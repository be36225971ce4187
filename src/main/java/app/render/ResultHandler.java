package app.render;

import app.callback.ResultCallback;

/**
 * Answer handler of the names list (NameListFragment.loadNames). It keeps the fragment, so the
 * tasks it posts (EmptyStateTask, EmptyStateRefreshTask, ListRefreshTask) reach the list they
 * update.
 */
public abstract class ResultHandler implements ResultCallback {
    public final NameListFragment fragment;

    public ResultHandler(NameListFragment fragment) {
        this.fragment = fragment;
    }
}
