package app.buy;

import android.text.Editable;
import android.text.TextWatcher;

import app.session.AppConfig;

public final class ModeTextWatcher implements TextWatcher {
    public final BuyFragment host;

    public ModeTextWatcher(BuyFragment fragment) {
        this.host = fragment;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        BuyFragment fragment = this.host;
        String text = fragment.et1.getText().toString().trim();
        int fragmentType = fragment.fragmentType;
        // Only types 1 and 2 keep this text. Any other fragmentType drops the edit without storing
        // it.
        if (fragmentType == 1) {
            AppConfig.getInstance().surname = text;
            // The page's copy goes with it, as every other input of the page does, or onResume()
            // would put the surname that was loaded last back into AppConfig.
            fragment.savedName = text;
        } else if (fragmentType == 2) {
            // nameThree is stored first, so the VIP check reads the edited text.
            AppConfig.getInstance().nameThree = text;
            fragment.checkVipState();
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }
}
