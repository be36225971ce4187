/*
 * Reports a tap on a ListAdapter row to that adapter's listener. After DebouncedClickListener's
 * filter, it sends a map with action "3" and the row's position as a decimal string.
 */
package app.adapter;

import android.view.View;

import app.callback.ActionHandler;
import app.dialog.ListViewHolder;
import app.util.MapUtils;
import app.util2.DebouncedClickListener;

import java.util.HashMap;

public final class PositionClickListener extends DebouncedClickListener {
    public final ListAdapter owner;
    public final ListViewHolder holder;
    /**
     * The position is fixed when ListAdapter binds the row and is not read again from the holder.
     */
    public final int position;

    public PositionClickListener(ListAdapter owner, ListViewHolder holder, int position) {
        super();
        this.owner = owner;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public final void onDebouncedClick(View v) {
        // Header and button rows get this listener too but are ignored here. For example, a tap on
        // the content row bound at position 3 sends position "3".
        if (holder instanceof ListAdapter.ContentHolder) {
            ActionHandler l = owner.listener;
            if (l != null) {
                HashMap<String, String> map = MapUtils.newMap("action", "3");
                map.put("position", "" + position);
                l.handle(map);
            }
        }
    }
}
