/*
 * Row click handler that BaseListAdapter creates on each bind; onDebouncedClick passes the clicked
 * view and the position captured at bind time to the adapter's itemClickListener.
 */
package app.dialog;

import android.view.View;

import app.util2.DebouncedClickListener;

public final class ItemClickListener extends DebouncedClickListener {

    public final BaseListAdapter adapter;
    public final int position;

    public ItemClickListener(BaseListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onDebouncedClick(View view) {
        adapter.itemClickListener.onItemClick(view, position);
    }

}
