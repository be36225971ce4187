/*
 * Mirrors the LcFragment2 input field into AppConfig.inputText and the fragment's savedValue after
 * every edit, so OrderActionTask can later restore or submit it.
 */
package app.buy;

import android.text.Editable;
import android.text.TextWatcher;

import app.session.AppConfig;

public final class OrderTextWatcher implements TextWatcher {
    public final LcFragment2 owner;
    public OrderTextWatcher(LcFragment2 orderFragment2) {
        this.owner = orderFragment2;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
        // Reads inputField rather than s and trims it. For example "  ab " is stored as "ab", and
        // whitespace-only input becomes an empty string that OrderActionTask 2 rejects with a
        // toast.
        String value = owner.inputField.getText().toString().trim();
        AppConfig.getInstance().inputText = value;
        owner.savedValue = value;
    }
}
