/*
 * Handles clicks on the exchange screen by kind: kind 0 closes the activity, and every other kind
 * hides the soft keyboard for the amount field.
 */
package app.listener;

import android.view.View;

import com.veldara.laibuyi.ui.activity.LCExChangeActivity;
import app.util2.AppUtils;

public final class ExchangeClickListener implements View.OnClickListener {
    public final LCExChangeActivity activity;
    public final int kind;

    public ExchangeClickListener(LCExChangeActivity a, int k) {
        this.activity = a;
        this.kind = k;
    }

    @Override
    public final void onClick(View view) {
        LCExChangeActivity a = this.activity;
        int k = this.kind;
        switch (k) {
            case 0:
            {
                a.finish();
            }
            return;
            default:
                // The keyboard is hidden using the amount field's own context, with the field as
                // the target.
                AppUtils.hideKeyboard(a.amountEditText.getContext(), a.amountEditText);
        }
    }
}
