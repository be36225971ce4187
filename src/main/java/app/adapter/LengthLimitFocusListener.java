/*
 * Focus listener for the detail row of an OrderListAdapter. On gaining focus it records the input
 * field as the adapter's focused edit and caps the field's length by mode. On losing focus it
 * locks the DrawRecord when the trimmed text is empty, unlocks it otherwise, and asks the adapter
 * to refresh. The holder must be a DetailViewHolder or the cast fails.
 */
package app.adapter;

import android.text.InputFilter;
import android.view.View;

import app.dialog.ListViewHolder;
import app.model.DrawRecord;

public final class LengthLimitFocusListener implements View.OnFocusChangeListener {
    public final OrderListAdapter presenter;
    public final ListViewHolder holder;
    public final int mode;
    public final DrawRecord item;

    public LengthLimitFocusListener(OrderListAdapter presenter, ListViewHolder holder, int mode, DrawRecord item) {
        this.presenter = presenter;
        this.holder = holder;
        this.mode = mode;
        this.item = item;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        int k = this.mode;
        OrderListAdapter p = this.presenter;
        OrderListAdapter.DetailViewHolder d = (OrderListAdapter.DetailViewHolder) this.holder;
        if (hasFocus) {
            p.focusedEdit = d.inputField;
            if (k == 1) {
                // Mode 1 allows at most two characters and any other mode allows 1000. setFilters
                // replaces whatever filters the field had.
                d.inputField.setFilters(new InputFilter[]{new InputFilter.LengthFilter(2)});
            } else {
                d.inputField.setFilters(new InputFilter[]{new InputFilter.LengthFilter(1000)});
            }
        } else {
            String s = d.inputField.getText().toString().trim();
            DrawRecord i = this.item;
            // Whitespace-only text counts as empty, so "  " locks the record.
            if (s.length() > 0) {
                i.locked = false;
            } else {
                i.locked = true;
            }
            p.notifyItemChangedAsync(k);
        }
    }
}
