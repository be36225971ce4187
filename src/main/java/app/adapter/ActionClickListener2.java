/*
 * Debounced click handler for an order-list row. When the adapter has a listener, it sends an
 * action map with action "4" and this row's position. It then always asks the adapter to hide the
 * keyboard.
 */
package app.adapter;

import android.view.View;

import app.util.MapUtils;
import app.util2.DebouncedClickListener;

import java.util.HashMap;

public final class ActionClickListener2 extends DebouncedClickListener {
    public final OrderListAdapter owner;

    public final int position;

    public ActionClickListener2(OrderListAdapter adapter, int position) {

        this.owner = adapter;
        this.position = position;
    }

    @Override
    public void onDebouncedClick(View v) {
        if (owner.listener != null) {
            HashMap<String, String> map = MapUtils.hashMapOf("action", "4");
            map.put("position", position + "");
            owner.listener.onAction(map);
        }
        owner.hideKeyboard();
    }
}
