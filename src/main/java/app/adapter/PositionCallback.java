/*
 * Forwards a row's action map to the OrderListAdapter's listener after adding the row position as
 * a string under "position". The call is dropped when the listener or the data is null. The map is
 * changed in place, so it must be a mutable Map of strings.
 */
package app.adapter;

import java.io.Serializable;
import java.util.Map;

import app.callback.ActionHandler;

public final class PositionCallback implements ActionHandler {

    public final OrderListAdapter owner;
    public final int position;
    public PositionCallback(OrderListAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }
    @Override
    public final void onAction(Serializable data) {
        if(owner.listener==null)return;
        if(data==null)return;

        Map<String, String> maps = (Map<String, String>)data;

        maps.put("position", position + "");
        owner.listener.onResult(data);
    }

}
