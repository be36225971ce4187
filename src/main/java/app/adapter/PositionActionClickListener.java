/*
 * Plain click handler for a NameListAdapter row. When the adapter's callback is set, it sends the
 * callback a map with action "7" and the row position as a decimal string; with no callback the
 * click is ignored.
 */
package app.adapter;

import android.view.View;

import java.util.HashMap;

import app.callback.ActionHandler;
import app.util.MapUtils;

public final class PositionActionClickListener implements View.OnClickListener {
    public final NameListAdapter owner;
    public final int position;

    public PositionActionClickListener(NameListAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        NameListAdapter p = this.owner;
        int k = this.position;
        ActionHandler l = p.callback;
        if (l != null) {
            HashMap<String, String> map = MapUtils.of("action", "7");
            map.put("position", "" + k);
            l.handle(map);
        }
    }
}
