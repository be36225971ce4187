package app.render;

import app.callback.ResultCallback;

/**
 * Answer handler of the nickname list. It keeps the fragment, so the tasks it posts
 * (PageLoadTask, EmptyTextTask) reach the list they update.
 */
public abstract class ClickHolder implements ResultCallback {
    public final NameListFragment fragment;

    public ClickHolder(NameListFragment fragment) {
        this.fragment = fragment;
    }
}
