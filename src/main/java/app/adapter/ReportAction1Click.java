/*
 * Click handler built on DebouncedClickListener's onDebouncedClick hook. It reports action "1"
 * with the row position to the NameListAdapter's callback.
 */
package app.adapter;

import android.view.View;

import java.util.HashMap;

import app.dialog.ListViewHolder;
import app.util.MapUtils;
import app.util2.DebouncedClickListener;

public final class ReportAction1Click extends DebouncedClickListener {
    public final NameListAdapter owner;
    public final ListViewHolder holder;
    public final int position;

    public ReportAction1Click(NameListAdapter owner, ListViewHolder holder, int position) {
        this.owner = owner;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onDebouncedClick(View v) {
        NameListAdapter p = this.owner;
        ListViewHolder h = this.holder;
        int k = this.position;
        // Nothing is sent when the callback is null or the holder is not a NameHolder, so rows
        // bound with other holder types stay silent.
        if (p.callback != null && h instanceof NameListAdapter.NameHolder) {
            HashMap<String, String> map = MapUtils.of("action", "1");
            map.put("position", "" + k);
            p.callback.handle(map);
        }
    }
}
