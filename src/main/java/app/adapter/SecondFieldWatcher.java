/*
 * After every edit, stores the trimmed text of a NameEditAdapter row's second input as the
 * Option's alias.
 */
package app.adapter;

import android.text.Editable;
import android.text.TextWatcher;

import app.dialog.ListViewHolder;
import app.model.Option;

public final class SecondFieldWatcher implements TextWatcher {
    public final ListViewHolder holder;
    public final Option info;

    public SecondFieldWatcher(ListViewHolder holder, Option info) {
        this.holder = holder;
        this.info = info;
    }

    @Override
    public final void beforeTextChanged(CharSequence cs, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence cs, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        // The cast requires a NameEditHolder. Because of trim, leading and trailing spaces the
        // user types are never stored, and an emptied field stores an empty string.
        final String alias = ((NameEditAdapter.NameEditHolder) holder).input2.getText().toString().trim();
        final Option option = info;
        option.alias = alias;
    }
}
