/*
 * Through DebouncedClickListener's onDebouncedClick hook, sends the NameListAdapter callback a map
 * with action "6" and the row position as a decimal string. Nothing is sent while the callback is
 * null.
 */
package app.adapter;

import android.view.View;

import java.util.HashMap;

import app.callback.ActionHandler;
import app.util.MapUtils;
import app.util2.DebouncedClickListener;

public final class ReportAction6Click extends DebouncedClickListener {
    public final NameListAdapter owner;
    public final int position;

    public ReportAction6Click(NameListAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onDebouncedClick(View v) {
        NameListAdapter p = this.owner;
        int k = this.position;
        ActionHandler l = p.callback;
        if (l != null) {
            HashMap<String, String> map = MapUtils.of("action", "6");
            map.put("position", "" + k);
            l.handle(map);
        }
    }
}
