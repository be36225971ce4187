/*
 * Copies the full text into the shared DrawRecord's description after every edit. The other two
 * TextWatcher hooks do nothing, so the record always holds the latest input.
 */
package app.adapter;

import android.text.Editable;
import android.text.TextWatcher;

import app.model.DrawRecord;

public final class InputTextWatcher implements TextWatcher {

    public final DrawRecord state;
    public InputTextWatcher(DrawRecord state) {
        this.state = state;
    }
    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }
    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {

    }
    @Override
    public final void afterTextChanged(Editable s) {
        String input = s.toString();
        state.description = input;
    }
}
