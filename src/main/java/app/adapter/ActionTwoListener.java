/*
 * Debounced click handler that builds a new map with "action" "2" and "type" "1" and hands it to
 * the host ListAdapter's listener, skipping the click when no listener is set.
 */
package app.adapter;

import android.view.View;

import app.util2.DebouncedClickListener;

import java.util.HashMap;

public final class ActionTwoListener extends DebouncedClickListener {
    public final ListAdapter host;

    public ActionTwoListener(ListAdapter host) {
        super();
        this.host = host;
    }

    @Override
    public void onDebouncedClick(View v) {
        if (host.listener != null) {
            HashMap<String, String> map = new HashMap<>();
            map.put("action", "2");
            map.put("type", "1");
            host.listener.handle(map);
        }
    }
}
