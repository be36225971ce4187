/*
 * Keeps a DrawRecord's description in step with an edit field. afterTextChanged stores the full
 * current text, untrimmed, on every edit; the other two TextWatcher hooks are left empty.
 */
package app.adapter;

import android.text.Editable;
import android.text.TextWatcher;

import app.model.DrawRecord;

public final class ItemTextWatcher implements TextWatcher {
    public final DrawRecord item;

    public ItemTextWatcher(DrawRecord item) {
        this.item = item;
    }

    @Override
    public void afterTextChanged(Editable s) {
        String str = s.toString();
        this.item.description = str;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
