package app.adapter;

import android.view.View;

import java.util.HashMap;

import app.util.MapUtils;
import app.util2.DebouncedClickListener;

/**
 * Debounced report of action "5" (buy more names) from the "more" row, sent only while a callback
 * is set. kind is 1, the only kind the adapter builds.
 */
public final class MoreClickListener extends DebouncedClickListener {
    public final NameListAdapter owner;
    public final int position;
    public final int kind;

    public MoreClickListener(NameListAdapter owner, int position, int kind) {
        this.owner = owner;
        this.position = position;
        this.kind = kind;
    }

    @Override
    public void onDebouncedClick(View v) {
        NameListAdapter p = this.owner;
        if (p.callback != null) {
            HashMap<String, String> map = MapUtils.of("action", "5");
            map.put("position", "" + position);
            p.callback.handle(map);
        }
    }
}
