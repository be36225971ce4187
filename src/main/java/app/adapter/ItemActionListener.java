/*
 * Debounced row-click handler for the order list. It picks an action code from the row's view
 * holder type and passes it, with the row position, to the adapter's listener. It then always
 * hides the keyboard.
 */
package app.adapter;

import android.view.View;

import app.dialog.ListViewHolder;
import app.model.DrawRecord;
import app.util.MapUtils;
import app.util2.DebouncedClickListener;

import java.util.HashMap;

public final class ItemActionListener extends DebouncedClickListener {
    public final OrderListAdapter owner;
    public final ListViewHolder holder;
    public final int position;
    public final DrawRecord item;

    public ItemActionListener(OrderListAdapter adapter, ListViewHolder holder, int position, DrawRecord item) {

        owner = adapter;
        this.holder = holder;
        this.position = position;
        this.item = item;
    }

    @Override
    public void onDebouncedClick(View v) {
        // Holder types are checked in this order: text-only rows give action "5", detail rows "6"
        // and price rows "7".
        if (holder instanceof OrderListAdapter.TextOnlyViewHolder ) {
            if (owner.listener != null) {
                HashMap<String, String> map = MapUtils.hashMapOf("action", "5");
                map.put("position", position + "");
                owner.listener.onAction(map);
            }
        } else if (holder instanceof OrderListAdapter.DetailViewHolder && item.level ==3) {
            if (owner.listener != null) {
                HashMap<String, String> map = MapUtils.hashMapOf("action", "6");
                map.put("position", position + "");
                owner.listener.onAction(map);
            }
        } else if (holder instanceof OrderListAdapter.PriceViewHolder) {
            if (owner.listener != null) {
                HashMap<String, String> map = MapUtils.hashMapOf("action", "7");
                map.put("position", position + "");
                owner.listener.onAction(map);
            }
        }
        owner.hideKeyboard();
    }
}
