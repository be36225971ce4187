/*
 * Runnable that makes the pay button of the payment callback's outer activity clickable again,
 * reaching it through the callback's outer field.
 */
package app.listener;

import com.veldara.laibuyi.ui.activity.LCPaymentActivity;

public final class PaymentButtonEnabler implements Runnable {
    public final int action;

    public PaymentButtonEnabler(LCPaymentActivity.PayCallback buttonUnlocker, int i) {
        this.action = i;
        this.paymentActivityB = buttonUnlocker;
    }

    public final LCPaymentActivity.PayCallback paymentActivityB;

    @Override
    public final void run() {
        // Both branches do the same thing, so the action code passed to the constructor has no
        // effect on the result.
        switch (this.action) {
            case 0:
                paymentActivityB.outer.payButton.setClickable(true);
                return;
            default:
                paymentActivityB.outer.payButton.setClickable(true);
                return;
        }
    }
}
