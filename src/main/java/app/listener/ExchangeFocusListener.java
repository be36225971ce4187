/*
 * Shows the soft keyboard for the amount field when the watched view gains focus; losing focus
 * changes nothing.
 */
package app.listener;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.veldara.laibuyi.ui.activity.LCExChangeActivity;

public final class ExchangeFocusListener implements View.OnFocusChangeListener {
    public final LCExChangeActivity activity;

    public ExchangeFocusListener(LCExChangeActivity a) {
        this.activity = a;
    }

    @Override
    public final void onFocusChange(View view, boolean z) {
        LCExChangeActivity a = this.activity;
        if (z) {
            // Making the field focusable both normally and in touch mode before requestFocus lets
            // it take focus, and showSoftInput needs the field focused to open the keyboard for
            // it.
            a.amountEditText.setFocusable(true);
            a.amountEditText.setFocusableInTouchMode(true);
            a.amountEditText.requestFocus();
            ((InputMethodManager) a.amountEditText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(a.amountEditText, 0);
        } else {
            a.getClass();
        }
    }
}
