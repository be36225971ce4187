package handlers;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.veldara.laibuyi.R;
import com.veldara.laibuyi.ui.activity.LCDesActivity;
import com.veldara.laibuyi.ui.activity.LCExChangeActivity;
import com.veldara.laibuyi.ui.activity.LCFastLoginActivity;
import com.veldara.laibuyi.ui.activity.LCMWriteActivity;
import com.veldara.laibuyi.ui.activity.LCNameIntro2Activity;
import com.veldara.laibuyi.ui.activity.LCPaymentActivity;
import com.veldara.laibuyi.ui.activity.LCPaymentResultActivity;
import com.veldara.laibuyi.ui.activity.LCQrCodeActivity;
import com.veldara.laibuyi.ui.activity.LCSetUpActivity;
import com.veldara.laibuyi.ui.activity.LCVIPActivity;
import com.veldara.laibuyi.ui.view.LCAgreeView;
import com.veldara.laibuyi.ui.view.LCAlertView;
import com.veldara.laibuyi.ui.view.LCCalendarView;
import com.veldara.laibuyi.ui.view.LCFilterPop3View;
import com.veldara.laibuyi.ui.view.LCMNStyleView;
import com.veldara.laibuyi.ui.view.LCNLBuyMoreView;
import com.veldara.laibuyi.ui.view.LCNLBuyTipsView;
import com.veldara.laibuyi.ui.view.LCNameLNView;
import com.veldara.laibuyi.ui.view.LCUnnameBuy1View;
import com.veldara.laibuyi.ui.view.LCVIPSuccessView;
import com.veldara.laibuyi.ui.view.LCVIPView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.FormBody;

import app.callback.ApiCallback;
import app.listener.PaymentOrderCallbackB;
import app.listener.PaymentOrderCallbackC;
import app.listener.PaymentOrderCallbackD;
import app.listener.PaymentResultCallback;
import app.model.DrawRecord;
import app.model.LotteryData;
import app.model.MenuItem;
import app.model.MenuNode;
import app.render.DispatchRunnable;
import app.render.NameListFragment;
import app.render.ViewResetTask;
import app.session.AppConfig;
import app.util.MapUtils;
import app.util2.ActivityLauncher;
import app.util2.AppUtils;
import app.util2.HttpRequests;
import app.util2.LoadingDialog;
import app.util2.PaymentCallback;
import app.util2.PaymentCallbackFirst;
import app.util2.PaymentCallbackSecond;
import app.util2.PaymentCallbackThird;

/**
 * Click listener whose action is chosen by the kind passed to the constructor; the target must be
 * the screen, fragment or view that kind casts to. Kinds 1–21.
 */
public final class SettingsBackClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public SettingsBackClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 1: {
                // Opens the name's introduction page, whose own button leads to the name feedback.
                LCDesActivity activity = (LCDesActivity) target;
                Intent intent = new Intent(activity, LCNameIntro2Activity.class);
                intent.putExtra("lcName", activity.surname + activity.name);
                activity.startActivity(intent);
                return;
            }
            case 2: {
                LCExChangeActivity activity = (LCExChangeActivity) target;
                AppUtils.hideKeyboard(activity, activity.amountEditText);
                return;
            }
            case 3:
                ((LCFastLoginActivity) target).finish();
                return;
            case 4:
                submitWrite((LCMWriteActivity) target);
                return;
            case 5:
                // Same as the system back, which logs the leave first.
                ((LCNameIntro2Activity) target).onBackPressed();
                return;
            case 6:
                createOrder((LCPaymentActivity) target);
                return;
            case 7: {
                // The master's contact: the QR code and WeChat account of the paid order.
                LCPaymentResultActivity activity = (LCPaymentResultActivity) target;
                Intent intent = new Intent(activity, LCQrCodeActivity.class);
                intent.putExtra("qr_url", activity.qrUrl);
                intent.putExtra("wx_account", activity.wxAccount);
                activity.startActivity(intent);
                return;
            }
            case 8:
                ((LCSetUpActivity) target).finish();
                return;
            case 9:
                // The form for the surname, gender and date the membership is bought for.
                ((LCVIPActivity) target).infoView.toggleVisibility();
                return;
            case 10: {
                // The list's unlock button; ViewResetTask's payment branch builds the order.
                NameListFragment fragment = (NameListFragment) target;
                fragment.requireActivity().runOnUiThread(new ViewResetTask(fragment, 4));
                return;
            }
            case 11: {
                // action 1 = not agreed; the launch screen's handler (ListEventListener 3) reads
                // an Integer under "action" and closes the app.
                LCAgreeView agreeView = (LCAgreeView) target;
                if (agreeView.clickCallback != null) {
                    HashMap<String, Integer> map = new HashMap<>();
                    map.put("action", 1);
                    agreeView.clickCallback.onAction(map);
                }
                return;
            }
            case 12: {
                LCAlertView alertView = (LCAlertView) target;
                alertView.toggleVisibility();
                if (alertView.clickCallback != null) {
                    alertView.clickCallback.onAction(1);
                }
                return;
            }
            case 13: {
                // Confirm: the wheels' moment goes to the listener in the form parseDateToMillis
                // reads, then the picker closes (DispatchRunnable kind 7).
                LCCalendarView calendarView = (LCCalendarView) target;
                if (calendarView.listener != null) {
                    String text = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(calendarView.getCalendarData().date.getTime());
                    calendarView.listener.onTextSelected(text);
                }
                calendarView.post(new DispatchRunnable(7, calendarView));
                return;
            }
            case 14:
                ((LCFilterPop3View) target).clearSelection();
                return;
            case 15: {
                // Confirm: the selected styles' texts go to the owner, then the popup closes.
                LCMNStyleView styleView = (LCMNStyleView) target;
                ArrayList<String> styles = new ArrayList<>();
                for (MenuNode node : styleView.items) {
                    if (node.selected) {
                        styles.add(node.getText());
                    }
                }
                if (styleView.clickCallBack != null) {
                    styleView.clickCallBack.onAction(styles.toArray(new String[0]));
                }
                styleView.toggle();
                return;
            }
            case 16:
                buyMore((LCNLBuyMoreView) target);
                return;
            case 17:
                ((LCNLBuyTipsView) target).toggle();
                return;
            case 18:
                ((LCNameLNView) target).toggle();
                return;
            case 19:
                ((LCUnnameBuy1View) target).toggle();
                return;
            case 20:
                ((LCVIPSuccessView) target).toggleVisibility();
                return;
            case 21:
                ((LCVIPView) target).toggleVisibility();
                return;
        }
    }

    // Rows of the master order form (LCMWriteActivity.onCreate): 1 surname, 2 gender, 3 calendar,
    // 4 birth time, 6 the services, maxItemCount the extra-price switch.
    private static void submitWrite(LCMWriteActivity activity) {
        ArrayList<DrawRecord> rows = activity.items;
        boolean complete = true;
        for (int row = 1; row <= 4; row++) {
            DrawRecord record = rows.get(row);
            // Text rows need text; button rows need one of their two buttons (order 1 or 2).
            boolean missing = row == 1 || row == 4 ? record.getDescription().trim().length() == 0
                    : record.order != 1 && record.order != 2;
            // A missing row's title turns red until it is filled.
            record.locked = missing;
            if (missing) {
                complete = false;
            }
        }
        activity.adapter.notifyDataSetChanged();
        LotteryData model = activity.model;
        int option = rows.get(6).order;
        if (!complete || model.options == null || option < 0 || option >= model.options.size()) {
            if (!activity.alertView.isShow) {
                activity.alertView.toggle();
            }
            return;
        }
        LotteryData.Option service = model.options.get(option);
        boolean urgent = rows.get(activity.maxItemCount).order == 1;
        String surname = rows.get(1).getDescription().trim();
        int gender = rows.get(2).order;
        String birthday = rows.get(4).getDescription();
        String genderText = activity.getString(gender == 1 ? R.string.text_87 : R.string.text_88);
        // The order names the master (sku), the service (sizeName) and the extra (rank 1); the
        // price is the service's, plus the extra's when it is switched on.
        MenuItem.ProductInfo productInfo = new MenuItem.ProductInfo();
        productInfo.sku = model.title;
        productInfo.sizeName = service.label;
        productInfo.rank = urgent ? 1 : 0;
        productInfo.priceCents = service.price + (urgent ? model.bonus : 0);
        productInfo.brand = surname;
        productInfo.stock = gender;
        productInfo.colorName = birthday;
        productInfo.origin = surname + " " + genderText + " " + birthday + "\n" + model.code + " " + service.value;
        ActivityLauncher.launchPayment(activity, 3, 0, 0, surname, productInfo);
    }

    // The buy-more view's "more names" of the current query: naming action 100 with the
    // "<type>:num_price" key it was given, at its price.
    private static void buyMore(LCNLBuyMoreView buyView) {
        Context context = buyView.getContext();
        AppConfig config = AppConfig.getInstance();
        String genderText = context.getString(config.gender == 1 ? R.string.text_87 : R.string.text_88);
        MenuItem.ProductInfo productInfo = new MenuItem.ProductInfo();
        productInfo.sku = buyView.numNameId;
        productInfo.priceCents = buyView.price;
        productInfo.brand = config.surname;
        productInfo.stock = config.gender;
        productInfo.sold = config.nameLength;
        productInfo.sizeName = config.zi;
        productInfo.rank = config.ziPosition;
        productInfo.colorName = config.birthday;
        productInfo.origin = config.surname + " " + genderText + " " + config.birthday;
        buyView.toggle();
        ActivityLauncher.launchPayment(context, 1, 100, 0, "", productInfo);
    }

    // Creates the order on the server (order/create) for the selected pay method; the handler of
    // the order type stores the pay parameters and starts the payment, or re-enables the button.
    private static void createOrder(LCPaymentActivity activity) {
        MenuItem.ProductInfo order = activity.payOrder;
        // No second order while this one is being created.
        activity.payButton.setClickable(false);
        FormBody.Builder form = new FormBody.Builder()
                .add("type", String.valueOf(activity.payType))
                .add("payment_method", String.valueOf(order.minQuantity));
        ApiCallback handler;
        switch (activity.payType) {
            case 1:
                form.add("surname", text(order.brand))
                        .add("gender", String.valueOf(order.stock))
                        .add("len", String.valueOf(order.sold))
                        .add("zi", text(order.sizeName))
                        .add("zi_position", String.valueOf(order.rank))
                        .add("birthday", text(order.colorName))
                        .add("naming_action", String.valueOf(activity.namingAction))
                        .add("sku", text(order.sku));
                handler = new PaymentCallbackFirst(activity, new app.listener.PaymentOrderCallback(activity));
                break;
            case 2:
                form.add("surname", text(order.brand))
                        .add("gender", String.valueOf(order.stock))
                        .add("birthday", text(order.colorName))
                        .add("vip_action", String.valueOf(activity.vipAction));
                handler = new app.util2.PaymentOrderCallback(activity, new PaymentResultCallback(activity));
                break;
            case 3:
                form.add("ds_id", text(order.sku))
                        .add("package_id", text(order.sizeName))
                        .add("urgent", String.valueOf(order.rank));
                handler = new PaymentCallbackSecond(activity, new PaymentOrderCallbackB(activity));
                break;
            case 4:
                form.add("surname", text(order.brand))
                        .add("gender", String.valueOf(order.stock));
                handler = new PaymentCallbackThird(activity, new PaymentOrderCallbackC(activity));
                break;
            default:
                form.add("num", String.valueOf(order.saleCount));
                handler = new PaymentCallback(activity, new PaymentOrderCallbackD(activity));
                break;
        }
        if (!LoadingDialog.getInstance().isShowing()) {
            LoadingDialog.getInstance().show(activity);
        }
        HttpRequests.post2(activity, MapUtils.buildUrl(new StringBuilder(), "order/create"), form.build(), handler);
    }

    // Form values may not be null
    private static String text(String value) {
        return value == null ? "" : value;
    }
}
