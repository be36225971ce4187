/*
 * Handles a tap on one of two tabs of an order row. Action 0 sets the record's order to 1 and
 * unlocks it; any other action sets order to 2 and leaves locked alone. Both paths then ask
 * OrderListAdapter to refresh the row and hide the keyboard. When a listener is set, they report
 * action "2" or "9" with the row position.
 */
package app.adapter;

import android.view.View;

import app.util.MapUtils;
import app.model.DrawRecord;

import java.util.HashMap;

public final class TabClickListener implements View.OnClickListener {
    public final int action;
    public final OrderListAdapter adapter;
    public final DrawRecord data;
    public final int position;

    public TabClickListener(OrderListAdapter adapter, DrawRecord data, int position, int action) {
        this.action = action;
        this.adapter = adapter;
        this.data = data;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        if (action == 0) {
            data.order = 1;
            data.locked = false;
            adapter.notifyItemChangedAsync(position);
            adapter.hideKeyboard();

            if (adapter.listener != null) {
                HashMap<String, String> params = MapUtils.createParams("action", "2");
                params.put("position", "" + position);
                adapter.listener.handle(params);
            }
        } else {
            data.order = 2;
            adapter.notifyItemChangedAsync(position);
            adapter.hideKeyboard();

            if (adapter.listener != null) {
                HashMap<String, String> params = MapUtils.createParams("action", "9");
                params.put("position", "" + position);
                adapter.listener.handle(params);
            }
        }
    }

}
