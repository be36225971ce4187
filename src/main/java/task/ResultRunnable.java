package task;

import com.veldara.laibuyi.ui.activity.LCPaymentActivity;

import java.util.Map;

import app.util2.ActivityLauncher;

/**
 * Runnable that finishes a payment step on the UI thread, chosen by {@link #kind}. Only the kind app
 * code constructs exists.
 */
public final class ResultRunnable implements Runnable {
    public final int status;
    public final int kind;
    public final Object target;
    public final Object result;

    public ResultRunnable(int status, int kind, Object target, Object result) {
        this.status = status;
        this.kind = kind;
        this.target = target;
        this.result = result;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 2:
                {
                    // verifyPayment: the server confirmed the order (status 1). The result screen
                    // opens with the order's method, price and, for type 3, the adviser's QR code
                    // and WeChat account; the payment screen closes, as PayLoginReceiver does.
                    LCPaymentActivity activity = ((LCPaymentActivity.QueryCallback) this.target).outer;
                    Map result = (Map) this.result;
                    ActivityLauncher.launchPaymentResult(activity, activity.payType, this.status,
                            activity.payOrder.minQuantity, activity.namingAction, activity.vipAction,
                            activity.payOrder.getPriceText(), (String) result.get("qr_url"),
                            (String) result.get("wx_account"), activity.payOrder.saleCount);
                    activity.finish();
                    return;
                }
        }
    }
}
