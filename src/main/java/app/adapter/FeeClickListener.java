package app.adapter;

import android.view.View;

import java.util.HashMap;

import app.util.MapUtils;
import app.util2.DebouncedClickListener;

/**
 * Debounced report of action "7" (go from the fee list to the all list) from the fee "more" row,
 * sent only while a callback is set.
 */
public final class FeeClickListener extends DebouncedClickListener {
    public final NameListAdapter owner;
    public final int position;

    public FeeClickListener(NameListAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onDebouncedClick(View v) {
        NameListAdapter p = this.owner;
        if (p.callback != null) {
            HashMap<String, String> map = MapUtils.of("action", "7");
            map.put("position", "" + position);
            p.callback.handle(map);
        }
    }
}
