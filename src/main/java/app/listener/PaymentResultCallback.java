/*
 * Receives the result of a payment order request for the payment activity and writes into that
 * activity's fields. On success it stores the order number, records event 111, copies the provider
 * fields picked by the order's minQuantity and then starts the pay thread. On failure it records
 * event 113 and posts a runnable to the pay button's queue.
 */
package app.listener;

import androidx.activity.i_2;

import app.callback.ResultCallback;
import app.session.EventTracker;
import app.util.MapUtils;

import com.veldara.laibuyi.ui.activity.LCPaymentActivity;

import java.util.Map;

/** @noinspection all*/
public final class PaymentResultCallback implements ResultCallback {
    public final LCPaymentActivity activity;

    public PaymentResultCallback(LCPaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object data) {
        // The cast assumes every key and value in the result is a String; any other data type
        // fails at runtime.
        Map<String, String> response = (Map<String, String>) data;
        activity.orderNo = response.get("order_no");
        EventTracker.getInstance().track(111, activity.orderNo);
        // minQuantity picks the key set: 2 reads only prepay_id, 1 reads the seven signing fields,
        // and any other value copies nothing beyond order_no.
        if (activity.payOrder.minQuantity == 2) {
            activity.surname = response.get("prepay_id");
        } else if (activity.payOrder.minQuantity == 1) {
            activity.modelJson = response.get("appid");
            activity.payTitle = response.get("partnerid");
            activity.payDesc = response.get("prepayid");
            activity.payNotice = response.get("package");
            activity.payHint = response.get("nonceStr");
            activity.payLabel = response.get("timeStamp");
            activity.payAmountText = response.get("paySign");
        }
        // Runs after all copying, so the pay thread starts with the activity fields already set.
        activity.startPayThread();
    }

    @Override
    public final void onFailure() {
        // The builder already holds the sku and a comma; the order number and failure text are
        // given to buildMessage separately.
        String msg = MapUtils.buildMessage(new StringBuilder().append(activity.payOrder.sku).append(","), activity.orderNo, ",VIP下单失败");
        EventTracker.getInstance().track(113, msg);
        activity.payButton.post(new i_2(21, this));
    }
}
