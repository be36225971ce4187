/*
 * Debounced click handler that sends action "4", without a position, to the list adapter's
 * listener when one is set. Unlike the order-row variant, it leaves the keyboard alone.
 */
package app.adapter;

import android.view.View;

import app.util.MapUtils;
import app.util2.DebouncedClickListener;

import java.util.HashMap;

public final class ButtonClickListener extends DebouncedClickListener {
    public final ListAdapter owner;


    public ButtonClickListener(ListAdapter adapter) {

        owner = adapter;
    }

    @Override
    public void onDebouncedClick(View v) {
        if (owner.listener != null) {
            HashMap<String, String> map = MapUtils.hashMapOf("action", "4");
            owner.listener.onAction(map);
        }
    }
}
