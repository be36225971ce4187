package app.buy;

import android.text.Editable;
import android.text.TextWatcher;

import app.session.AppConfig;

public final class ValueTextWatcher implements TextWatcher {
    public final BuyFragment host;

    public ValueTextWatcher(BuyFragment fragment) {
        this.host = fragment;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        BuyFragment fragment = this.host;
        int fragmentType = fragment.fragmentType;
        // Unlike ModeTextWatcher, every type other than 1 writes nameFour here. The stored text
        // is trimmed, so "  5 " becomes "5".
        if (fragmentType == 1) {
            AppConfig.getInstance().zi = fragment.et2.getText().toString().trim();
            // Kept with the page's copy, which onResume() writes back into AppConfig.
            fragment.savedInput = AppConfig.getInstance().zi;
        } else {
            AppConfig.getInstance().nameFour = fragment.et2.getText().toString().trim();
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }
}
