/*
 * On focus gain, records a FieldsViewHolder's input field as the adapter's focused edit and limits
 * it to 1000 characters by replacing its filters. Losing focus does nothing. The stored holder
 * must be a FieldsViewHolder or the cast fails.
 */
package app.adapter;

import android.text.InputFilter;
import android.view.View;

import app.dialog.ListViewHolder;

public final class MaxLengthFocusListener implements View.OnFocusChangeListener {
    public final OrderListAdapter presenter;
    public final ListViewHolder holder;

    public MaxLengthFocusListener(OrderListAdapter presenter, ListViewHolder holder) {
        this.presenter = presenter;
        this.holder = holder;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        OrderListAdapter p = this.presenter;
        ListViewHolder h = this.holder;
        if (hasFocus) {
            p.focusedEdit = ((OrderListAdapter.FieldsViewHolder) h).inputField;
            ((OrderListAdapter.FieldsViewHolder) h).inputField.setFilters(new InputFilter[]{new InputFilter.LengthFilter(1000)});
        }
    }
}
