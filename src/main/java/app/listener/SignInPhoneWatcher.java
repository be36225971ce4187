/*
 * Re-checks the phone field through updatePhoneState after every text change; the before-change
 * and during-change callbacks are empty, so the check only sees the finished text.
 */
package app.listener;

import android.text.Editable;
import android.text.TextWatcher;

import com.veldara.laibuyi.ui.activity.LCSignInActivity;

public final class SignInPhoneWatcher implements TextWatcher {
    public final LCSignInActivity activity;

    public SignInPhoneWatcher(LCSignInActivity a) {
        this.activity = a;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        LCSignInActivity a = this.activity;
        a.updatePhoneState();
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i2, int i3, int i4) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i2, int i3, int i4) {
    }
}
