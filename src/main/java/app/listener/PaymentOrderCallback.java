/*
 * Handles the server's reply to creating a payment order on the payment screen. On success it
 * stores order_no and logs event 111 with it. It then copies the fields for the chosen pay method
 * from the reply map into the activity and starts payment through startPayThread. On failure it
 * logs event 113 with the pay tag, the order number and a fixed suffix, then posts an h_2 task
 * with code 21 to payButton.
 */
package app.listener;

import com.veldara.laibuyi.ui.activity.LCPaymentActivity;

import java.util.Map;

import androidx.activity.h_2;
import app.callback.ResultCallback;
import app.session.EventTracker;
import app.text.TextJoiner;

public final class PaymentOrderCallback implements ResultCallback {
    public final LCPaymentActivity activity;

    public PaymentOrderCallback(LCPaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object object) {
        // The result must be a Map. Each value is cast to String, so a non-String value throws
        // ClassCastException, while a missing key just stores null.
        Map map = (Map) object;
        this.activity.orderNo = (String) map.get("order_no");
        EventTracker.getInstance().track(111, this.activity.orderNo);
        // The chosen pay method decides the keys: 2 (Alipay) reads only prepay_id, 1 (WeChat Pay)
        // reads seven. Any other method stores only the order number before startPayThread runs.
        if (this.activity.payOrder.minQuantity == 2) {
            this.activity.surname = (String) map.get("prepay_id");
        } else if (this.activity.payOrder.minQuantity == 1) {
            this.activity.modelJson = (String) map.get("appid");
            this.activity.payTitle = (String) map.get("partnerid");
            this.activity.payDesc = (String) map.get("prepayid");
            this.activity.payNotice = (String) map.get("package");
            this.activity.payHint = (String) map.get("nonceStr");
            this.activity.payLabel = (String) map.get("timeStamp");
            this.activity.payAmountText = (String) map.get("paySign");
        }
        // startPayThread runs only after every field for the chosen method has been stored.
        this.activity.startPayThread();
    }

    @Override
    public void onFailure() {
        StringBuilder sb = new StringBuilder();
        // Builds the tag followed by a comma, then TextJoiner adds orderNo and this callback's own
        // fixed suffix, which differs in each of the four order callbacks.
        String str = TextJoiner.appendAndBuild(sb.append(this.activity.payOrder.tag).append(","), this.activity.orderNo, ",名字下单失败");
        EventTracker.getInstance().track(113, str);
        // Posting through payButton queues the follow-up on the view's message queue instead of
        // running it inside this callback.
        this.activity.payButton.post(new h_2(21, this));
    }
}
