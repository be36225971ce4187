/*
 * Debounced row click for PaymentAdapter that keeps the adapter, holder and position from bind
 * time. It reports that position to the adapter's callback only for PaymentIconViewHolder rows, so
 * the position 0 price header never reports.
 */
package app.adapter;

import android.view.View;

import app.dialog.ListViewHolder;
import app.util2.DebouncedClickListener;

public final class ItemClickListener extends DebouncedClickListener {

    public final PaymentAdapter owner;
    public final ListViewHolder holder;
    public final int position;

    public ItemClickListener(PaymentAdapter owner, ListViewHolder holder, int position) {
        super();
        this.owner = owner;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onDebouncedClick(View v) {
        if (holder instanceof PaymentAdapter.PaymentIconViewHolder) {
            if (owner.callback != null) {
                owner.callback.handle(position);
            }
        }
    }
}
