/*
 * Turns a debounced tap on an order row into a map holding the row position and an action code,
 * then hands it to the owning adapter's listener. Kind 1 sends action "1", and kind 4 sends "2"
 * only when state is above zero. Any other kind, or a missing listener, sends nothing.
 */
package app.adapter;

import android.view.View;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import app.model.TradeRecord;
import app.util2.DebouncedClickListener;

public final class ActionClickListener extends DebouncedClickListener {

    public final TradeRecord info;
    public final int position;
    public final OrderAdapter owner;
    public ActionClickListener(OrderAdapter owner, int position, TradeRecord info) {
        this.owner = owner;
        this.position = position;
        this.info = info;
    }
    @Override
    public final void onDebouncedClick(View v) {
        Map<String, Object> map = new HashMap<>();
        map.put("position", position);
        String action;
        if(info.kind ==1) {

            if(owner.listener==null)return;

            action = "1";

        } else if(info.kind ==4) {

            if(owner.listener==null)return;
            if(info.state <= 0)return;
            action = "2";

        } else {
            return;
        }

        map.put("action", action);
        // HashMap implements Serializable, so this cast succeeds; the listener gets the same map
        // instance that was built here.
        owner.listener.onResult((Serializable) map);

    }
}
