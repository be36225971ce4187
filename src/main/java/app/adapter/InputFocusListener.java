package app.adapter;

import android.view.View;

import app.dialog.ListViewHolder;

/**
 * When the single input row gains focus its field becomes the adapter's focusedEdit, the input
 * hideKeyboard acts on. Losing focus changes nothing. The holder must be an InputViewHolder.
 */
public final class InputFocusListener implements View.OnFocusChangeListener {
    public final OrderListAdapter presenter;
    public final ListViewHolder holder;

    public InputFocusListener(OrderListAdapter presenter, ListViewHolder holder) {
        this.presenter = presenter;
        this.holder = holder;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            presenter.focusedEdit = ((OrderListAdapter.InputViewHolder) holder).inputField;
        }
    }
}
