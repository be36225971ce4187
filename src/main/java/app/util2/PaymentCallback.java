/*
 * Turns an order-creation response into a map of payment parameters for a ResultCallback,
 * delivered on the activity's UI thread. onSuccess copies order_no, then adds fields from
 * data.data according to data.payment_method: either one prepay_id or the seven fields of an app
 * payment request. It posts the map in a MapCallbackTask, which dismisses the loading dialog
 * before onSuccess. Parse errors post an ErrorTask, and request failures post a ShowResultTask
 * that dismisses the dialog, toasts the reason and calls onFailure.
 */
package app.util2;

import android.app.Activity;

import com.veldara.laibuyi.ui.activity.LCPaymentActivity;

import java.util.HashMap;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

import app.callback.ApiCallback;
import app.callback.ResultCallback;
import app.listener.PaymentOrderCallbackD;

/**
 * 一个回调类，处理支付订单创建请求的结果
 * 处理API的成功和失败响应，并将数据转发给提供的回调监听器
 */
public final class PaymentCallback implements ApiCallback {
    /** 回调所关联的Activity上下文 */
    public final Activity activity;

    /** 支付订单创建的回调监听器 */
    public final ResultCallback listener;

    /**
     * 构造函数
     *
     * @param incoming 回调所关联的Activity上下文
     * @param listener 支付订单创建的回调监听器
     */
    public PaymentCallback(LCPaymentActivity incoming,
                           PaymentOrderCallbackD listener) {
        // The activity is kept as a plain Activity and the listener as a ResultCallback; if either
        // is null, both onSuccess and onFailure do nothing.
        this.activity = incoming;
        this.listener = listener;
    }

    /**
     * 成功回调处理方法
     * 解析成功的支付订单创建响应数据
     * 根据支付方式构建相应的支付数据结构
     *
     * @param root API返回的JSON根对象
     */
    @Override
    public final void onSuccess(JSONObject root) {
        Objects.toString(root);
        if (null != activity) {
            ResultCallback listener = this.listener;
            if (null != listener) {
                try {
                    JSONObject data = root.getJSONObject("data");
                    // data.data is read for every payment method, so a response without it fails
                    // even when the method needs no fields from it.
                    JSONObject object = data.getJSONObject("data");
                    String no = data.getString("order_no");
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("order_no", no);
                    // payment_method 2 gives a two-key map, order_no and prepay_id. Method 1 gives
                    // eight keys. Any other value gives only order_no and is still reported as
                    // success.
                    if (data.getInt("payment_method") == 2) {
                        map.put("prepay_id", object.getString("prepay_id"));
                    } else if (data.getInt("payment_method") == 1) {
                        // The response keys are copied with their exact case, such as nonceStr,
                        // timeStamp and paySign beside lower-case appid. Here the key is prepayid,
                        // without the underscore used by method 2's prepay_id.
                        String appId = object.getString("appid");
                        String partnered = object.getString("partnerid");
                        String prepayId = object.getString("prepayid");
                        String packageValue = object.getString("package");
                        String nonceStr = object.getString("nonceStr");
                        String timestamp = object.getString("timeStamp");
                        String sign = object.getString("paySign");
                        map.put("appid", appId);
                        map.put("partnerid", partnered);
                        map.put("prepayid", prepayId);
                        map.put("package", packageValue);
                        map.put("nonceStr", nonceStr);
                        map.put("timeStamp", timestamp);
                        map.put("paySign", sign);
                    }
                    // Ordinal 0 has no effect in MapCallbackTask, because both of its branches
                    // dismiss the dialog and call onSuccess.
                    activity.runOnUiThread(new MapCallbackTask(listener, map,
                            0));
                } catch (JSONException e) {
                    e.getMessage();
                    // The JSONException itself is handed to ErrorTask with ordinal 2; its message
                    // is read above but not used.
                    activity.runOnUiThread(new ErrorTask(listener,
                            e, 2));
                }
            }
        }
    }

    /**
     * 失败回调处理方法
     * 在UI线程中显示失败信息
     * 调用监听器的onFailure方法
     *
     * @param reason 失败原因描述
     */
    @Override
    public final void onFailure(String reason) {
        if (null != activity) {
            ResultCallback listener = this.listener;
            if (null != listener) {
                // ShowResultTask uses the activity as the toast context, so the request's reason
                // string is shown to the user before onFailure runs.
                activity.runOnUiThread(new ShowResultTask(activity,
                        reason, listener, 0));
            }
        }
    }
}
