/*
 * Debounced click handler that sends the host ListAdapter's listener a one-entry map with "action"
 * set to "1", and ignores the click while that listener is null.
 */
package app.adapter;

import android.view.View;

import app.util.MapUtils;
import app.util2.DebouncedClickListener;

import java.util.HashMap;

public final class ActionOneListener extends DebouncedClickListener {
    public final ListAdapter host;

    public ActionOneListener(ListAdapter host) {
        super();
        this.host = host;
    }

    @Override
    public void onDebouncedClick(View v) {
        if (host.listener != null) {
            HashMap<String, String> map = MapUtils.mapOf("action", "1");
            host.listener.handle(map);
        }
    }
}
