/*
 * Sends one click from a ListAdapter row to that adapter's listener as a map with action "2" and
 * type "3", after DebouncedClickListener has filtered the click.
 */
package app.adapter;

import android.view.View;

import app.util2.DebouncedClickListener;

import java.util.HashMap;

public final class ActionClickListener3 extends DebouncedClickListener {
    public final ListAdapter owner;

    public ActionClickListener3(ListAdapter owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void onDebouncedClick(View v) {
        final ListAdapter adapter = owner;
        // If the adapter was built with no handler, the click is dropped and no map is made.
        if (adapter.listener != null) {
            final HashMap<String, String> map = new HashMap<>();
            map.put("action", "2");
            map.put("type", "3");
            adapter.listener.handle(map);
        }
    }
}
