/*
 * Focus listener that stores the holder's input1 as the NameEditAdapter's current editText when
 * focus is gained and ignores focus loss. The holder must be a NameEditHolder, or the cast throws.
 */
package app.adapter;

import android.view.View;

import app.dialog.ListViewHolder;

public final class ItemFocusListener implements View.OnFocusChangeListener {
    public final NameEditAdapter owner;
    public final ListViewHolder holder;

    public ItemFocusListener(NameEditAdapter owner, ListViewHolder holder) {
        this.owner = owner;
        this.holder = holder;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        NameEditAdapter adapter = owner;
        if (hasFocus) {
            NameEditAdapter.NameEditHolder gridHolder = (NameEditAdapter.NameEditHolder) holder;
            adapter.editText = gridHolder.input1;
        }
    }
}
