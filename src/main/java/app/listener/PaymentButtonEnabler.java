package app.listener;

import com.veldara.laibuyi.ui.activity.LCPaymentActivity;

/**
 * Both action codes do the same thing: they make the pay button clickable again.
 */
public final class PaymentButtonEnabler implements Runnable {
    public final int action;

    public PaymentButtonEnabler(LCPaymentActivity.ButtonUnlocker buttonUnlocker, int i) {
        this.action = i;
        this.paymentActivityB = buttonUnlocker;
    }

    public final LCPaymentActivity.ButtonUnlocker paymentActivityB;

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                paymentActivityB.activity.payButton.setClickable(true);
                return;
            default:
                paymentActivityB.activity.payButton.setClickable(true);
                return;
        }
    }
}
