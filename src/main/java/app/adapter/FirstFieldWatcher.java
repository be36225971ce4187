/*
 * After each edit, copies the trimmed first input of a NameEditAdapter row into the Option's name,
 * so the model follows the field as the user types.
 */
package app.adapter;

import android.text.Editable;
import android.text.TextWatcher;

import app.dialog.ListViewHolder;
import app.model.Option;

public final class FirstFieldWatcher implements TextWatcher {
    public final ListViewHolder holder;
    public final Option info;

    public FirstFieldWatcher(ListViewHolder holder, Option info) {
        this.holder = holder;
        this.info = info;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int st, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int st, int b, int count) {
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        // Casts the holder to NameEditHolder, so this watcher only works on that adapter's rows.
        // It reads input1, the field NameEditAdapter attaches it to.
        final String name = ((NameEditAdapter.NameEditHolder) holder).input1.getText().toString().trim();
        final Option option = info;
        option.name = name;
    }
}
