/*
 * Re-checks the code field through updateCodeState after every text change; the before-change and
 * during-change callbacks are empty, so the check only sees the finished text.
 */
package app.listener;

import android.text.Editable;
import android.text.TextWatcher;

import com.veldara.laibuyi.ui.activity.LCSignInActivity;

public final class SignInPasswordWatcher implements TextWatcher {
    public final LCSignInActivity activity;

    public SignInPasswordWatcher(LCSignInActivity a) {
        this.activity = a;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        LCSignInActivity a = this.activity;
        a.updateCodeState();
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
