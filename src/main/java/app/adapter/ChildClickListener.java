/*
 * Debounced click handler for one price row. It reports the tap to the owning PriceAdapter's
 * listener as an action "1" map carrying the row's position under position_sub, and does nothing
 * while no listener is set.
 */
package app.adapter;

import android.view.View;

import app.util.MapUtils;
import app.util2.DebouncedClickListener;

import java.util.HashMap;

public final class ChildClickListener extends DebouncedClickListener  {
    public final PriceAdapter adapter;
    public final int position;

    public ChildClickListener(PriceAdapter adapter, int position) {
        super();
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onDebouncedClick(View v) {
        if (adapter.listener != null) {
            HashMap<String, String> params = MapUtils.createParams("action", "1");
            params.put("position_sub", "" + position);
            adapter.listener.handle(params);
        }
    }
}
