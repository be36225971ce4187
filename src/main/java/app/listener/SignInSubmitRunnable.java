/*
 * Runs the sign-in screen's submit steps: kind 0 finishes the activity, and any other kind hides
 * the keyboards, checks the phone and code, requires the agreement box, records event 168, then
 * logs in or binds the account depending on isBind.
 */
package app.listener;

import com.veldara.laibuyi.R;
import com.veldara.laibuyi.ui.activity.LCSignInActivity;
import app.session.EventTracker;
import app.util2.AccountManager;
import app.util2.AppUtils;

public final class SignInSubmitRunnable implements Runnable {
    public final LCSignInActivity activity;
    public final int kind;

    public SignInSubmitRunnable(LCSignInActivity a, int k) {
        this.activity = a;
        this.kind = k;
    }

    @Override
    public final void run() {
        LCSignInActivity a = this.activity;
        int k = this.kind;
        switch (k) {
            case 0:
                a.finish();
            return;
            default:
            {
                a.hideKeyboards();
                String phone = a.phoneEditText.getText().toString().trim();
                String fourth = a.codeEditText.getText().toString().trim();
                // The order of the checks matters: if the phone check fails, updateCodeState is
                // not called, so only the phone field's state is refreshed.
                if (!a.updatePhoneState() || !a.updateCodeState()) return;
                int agreementStatus = 0;
                // If the agreement box is not selected, a toast is shown and no request is sent;
                // agreementStatus becomes 1 only when the box is selected.
                if (!a.checkBoxButton.isSelected()) {
                    AppUtils.showToast(a, a.getString(R.string.text_487));
                } else agreementStatus = 1;
                if (agreementStatus != 0) {
                    EventTracker.getInstance().track(168, "");
                    // Both paths pass type 4, the code and the phone number. When isBind is set,
                    // the account is bound through bindAccount with SignInPayCallback instead of
                    // logging in with SignInLoginResultCallback.
                    if (!a.isBind) {
                        AccountManager.INSTANCE.login(a, 4, "", fourth, phone, "", "", false, new SignInLoginResultCallback(a));
                    } else {
                        AccountManager.bindAccount(a, 4, "", fourth, phone, new SignInPayCallback(a));
                    }
                }
            }
        }
    }
}
