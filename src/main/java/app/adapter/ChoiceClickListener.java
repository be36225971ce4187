/*
 * Click handler for one DrawRecord row of an OrderListAdapter. It sets the record to order 2 and
 * unlocked, redraws that row and hides the keyboard, then reports action "3" with the row position
 * to the adapter's listener if one is set.
 */
package app.adapter;

import android.view.View;

import java.util.HashMap;

import app.callback.ActionHandler;
import app.model.DrawRecord;
import app.util.MapUtils;

public final class ChoiceClickListener implements View.OnClickListener {
    public final OrderListAdapter presenter;
    public final DrawRecord item;
    public final int position;

    public ChoiceClickListener(OrderListAdapter presenter, DrawRecord item, int position) {
        this.presenter = presenter;
        this.item = item;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        OrderListAdapter p = this.presenter;
        DrawRecord i = this.item;
        int k = this.position;
        // The record is changed before the refresh so that the rebind sees the new state.
        i.order = 2;
        i.locked = false;
        p.notifyItemChangedAsync(k);
        p.hideKeyboard();
        ActionHandler l = p.listener;
        if (l != null) {
            HashMap<String, String> map = MapUtils.of("action", "3");
            map.put("position", "" + k);
            l.handle(map);
        }
    }
}
