/*
 * Lets the user pay for an order with Alipay or WeChat Pay and then has the server confirm the
 * payment. onCreate decodes the order from the model extra, lists the payment methods and
 * registers two local receivers. startPayThread starts the SDK step for the chosen method on a new
 * thread. SDK outcomes reach resultHandler as message 1 (a map with resultStatus and memo) or as
 * message 2 (a WeChat errCode forwarded by WxPayReceiver). Success calls verifyPayment, which asks
 * AccountManager to check orderNo, stores what was bought in AppConfig2 and posts the result step.
 * verifyPayment and onBackPressed share the processing flag, so only one check runs at a time and
 * the back key is ignored while it does.
 */
package com.veldara.laibuyi.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;

import androidx.activity.d_2;
import androidx.activity.h_2;
import androidx.activity.i_2;
import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.veldara.laibuyi.R;
import com.veldara.laibuyi.ui.base.LCBaseActivity;
import com.veldara.laibuyi.ui.view.LCAlertView;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.adapter.PaymentAdapter;
import app.callback.ActionHandler;
import app.callback.ResultCallback;
import app.click.ActivityClickListener;
import handlers.SettingsBackClickListener;
import app.events.ActivityEventListener;
import app.listener.PaymentButtonEnabler;
import app.model.MenuItem;
import app.session.AppConfig2;
import app.session.EventTracker;
import app.session.EventTracker2;
import app.session.SessionManager;
import task.ResultRunnable;
import app.solver.BuilderUtil;
import app.util2.AccountManager;
import app.util2.ActivityLauncher;
import app.util2.AppUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Map;

public class LCPaymentActivity extends LCBaseActivity {

    public Button payButton;
    public LCAlertView alertView;
    
    /**
     * Product kind from the type extra, 0 when absent. Kinds 1 to 5 each pick a label in the
     * tracked event strings and decide which AppConfig2 records verifyPayment changes.
     */
    public int payType;
    /**
     * namingAction and vipAction are never read here except by PayLoginReceiver, which passes them
     * on to the result screen.
     */
    public int namingAction;
    public int vipAction;
    /**
     * Order decoded from the model extra. Its minQuantity picks the SDK step in startPayThread,
     * and sku, brand, stock, colorName and the price text feed the tracked events and stored
     * records.
     */
    public MenuItem.ProductInfo payOrder;
    
    public final ArrayList<MenuItem> payItems = new ArrayList<>();
    public RecyclerView recyclerView;
    public PaymentAdapter adapter;
    public final ActivityEventListener itemListener = new ActivityEventListener(4, this);
    /**
     * True from the start of verifyPayment until one of its callbacks ends. While it is set, a
     * second verification and the back key are both refused.
     */
    public boolean processing;
    // What order/create answered for the chosen method (PaymentOrderCallback and its siblings store
    // it): WeChat Pay's appid, partnerid, prepayid, package, nonceStr, timeStamp and paySign, in
    // this order, for i_2 kind 19's PayReq; Alipay's signed order string (prepay_id) in surname,
    // for d_2 kind 18's PayTask.
    public String modelJson;
    public String payTitle;
    public String payDesc;
    public String payNotice;
    public String payHint;
    public String payLabel;
    public String payAmountText;
    public String surname;
    /**
     * Order number that verifyOrder checks and that every tracked event string carries as its
     * second field.
     */
    public String orderNo;
    public IWXAPI wxApi;
    /**
     * Both receivers are registered in onCreate and unregistered in onDestroy, and the two calls
     * must stay paired. LocalBroadcastManager keeps registered receivers, and these inner classes
     * hold the activity.
     */
    public WxPayReceiver wxPayReceiver;
    public PayLoginReceiver payLoginReceiver;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lcpayment);
        payType = getIntent().getIntExtra("type", 0);
        namingAction = getIntent().getIntExtra("naming_action", 0);
        vipAction = getIntent().getIntExtra("vip_action", 0);
        getIntent().getStringExtra("surname");
        // This local shadows the modelJson field; the JSON only feeds payOrder and is not kept.
        String modelJson = getIntent().getStringExtra("model");
        
        // Gson here fills only fields marked @Expose, and setVersion(1.0) also skips fields whose
        // @Since is higher. A new ProductInfo field without these annotations therefore stays
        // unset. Pretty printing and complex map keys only affect writing JSON, not this read.
        Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation()
                .enableComplexMapKeySerialization()
                .setPrettyPrinting().setVersion(1.0).create();
        payOrder = gson.fromJson(modelJson, MenuItem.ProductInfo.class);
        
        Toolbar topView = findViewById(R.id.lc_tb);
        ConstraintLayout.LayoutParams topLayoutParams = (ConstraintLayout.LayoutParams) topView.getLayoutParams();
        // Moves the toolbar down by the status bar height so it sits below the status bar instead
        // of under it.
        topLayoutParams.topMargin = AppUtils.getStatusBarHeight(this);
        topView.setLayoutParams(topLayoutParams);
        
        payButton = findViewById(R.id.lc_payment_btn);
        recyclerView = findViewById(R.id.lc_rv);
        alertView = findViewById(R.id.lc_alert_view);

        adapter = new PaymentAdapter(this, itemListener);
        recyclerView.setAdapter(adapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        
        alertView.setLcClickCallBack(alertCallback);
        alertView.setLcTitle(getString(R.string.text_603));
        alertView.setLcContent(getString(R.string.text_602));
        alertView.setLcBtn1Title(getString(R.string.text_604));
        alertView.setLcBtn2Title(getString(R.string.text_605));
        alertView.setLcBtn1Color(getColor(R.color.c_8C8C8C));

        wxPayReceiver = new WxPayReceiver();
        // Both filters are on the in-process local bus, so the WeChat result and the login notice
        // must be sent through LocalBroadcastManager to arrive here.
        LocalBroadcastManager.getInstance(this).registerReceiver(wxPayReceiver, new IntentFilter("LC_BROADCAST_WX_PAY"));
        payLoginReceiver = new PayLoginReceiver();
        LocalBroadcastManager.getInstance(this).registerReceiver(payLoginReceiver, new IntentFilter("LC_BROADCAST_PAY_LOGIN"));
        
        findViewById(R.id.lc_back_btn).setOnClickListener(new ActivityClickListener(8, this));
        payButton.setOnClickListener(new SettingsBackClickListener(6, this));

        // Row 0 is a blank MenuItem. Position 0 is refreshed only after setItems and after
        // selectedItem holds the order. Rows 1 and 2 are the two payment methods.
        MenuItem item = new MenuItem();
        payItems.add(item);
        MenuItem aliItem = new MenuItem();
        aliItem.icon = AppCompatResources.getDrawable(this, R.drawable.zf_zfb);
        aliItem.label = getString(R.string.text_112);
        // count holds the method code: 2 for this row and 1 for the WeChat row. These are the
        // codes startPayThread tests on payOrder.minQuantity and the codes the result screen reads
        // as payment_method. This row starts out selected.
        aliItem.count = 2;
        aliItem.selected = true;
        payItems.add(aliItem);
        MenuItem wxItem = new MenuItem();
        wxItem.icon = AppCompatResources.getDrawable(this, R.drawable.zf_wx);
        wxItem.label = getString(R.string.text_113);
        wxItem.count = 1;
        wxItem.selected = false;
        payItems.add(wxItem);
        
        adapter.setItems(payItems);
        adapter.selectedItem = payOrder;
        adapter.notifyItemChangedAsync(0);
        
        wxApi = WXAPIFactory.createWXAPI(this, getString(R.string.wx_pay_appid));
    }

    @Override
    public final void onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(wxPayReceiver);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(payLoginReceiver);
        super.onDestroy();
    }

    /**
     * The handler is built while the activity is constructed, which happens on the main thread, so
     * the no-argument Handler binds to the main looper. handleMessage therefore runs on the UI
     * thread, whatever thread sent the message.
     */
    public final Handler resultHandler = new PayCallback() {
        @Override
        public final void handleMessage(Message msg) {
            super.handleMessage(msg);
            View view;
            switch (msg.what) {
                case 1:
                    msg.obj.toString();
                    String tip = getString(R.string.text_304);
                    // resultStatus keeps -99999 when obj is not a map or has no numeric
                    // resultStatus, and that value falls into the failure branch. tip keeps
                    // text_304 only when parsing stops before memo is read.
                    int resultStatus = -99999;
                    try {
                        Map<String, String> result = (Map<String, String>) msg.obj;
                        resultStatus = Integer.parseInt(result.get("resultStatus"));
                        tip = result.get("memo");
                    } catch (Exception ignored) {
                    }
                    // 9000 is the only status that leads to the server check. 6001 is logged with
                    // the cancel label and shows the SDK's own memo text. Any other status,
                    // including -99999, is logged as a failure and shows the fixed text_422.
                    if (resultStatus == 9000) {
                        verifyPayment();
                    } else if (resultStatus == 6001) {
                        // The event text joins sku, orderNo, a label for kinds 1 to 5 and an
                        // outcome label with commas. For example, sku A1, order N9 and payType 2
                        // give A1,N9,VIP,<outcome>. A payType outside 1 to 5 leaves the third
                        // field empty, as in A1,N9,,<outcome>. Every tracked branch below builds
                        // the string the same way.
                        StringBuilder paySku = new StringBuilder();
                        paySku.append(payOrder.sku).append(",").append(orderNo).append(",");
                        if (payType == 1) {
                            paySku.append("名字");
                        } else if (payType == 2) {
                            paySku.append("VIP");
                        } else if (payType == 3) {
                            paySku.append("大师");
                        } else if (payType == 4) {
                            paySku.append("美名");
                        } else if (payType == 5) {
                            paySku.append("解名对比位置");
                        }
                        paySku.append(",").append("ZFB取消支付");
                        EventTracker.getInstance().track(113, paySku.toString());
                        
                        AppUtils.showToast(LCPaymentActivity.this, tip);
                        view = payButton;
                        view.post(new PaymentButtonEnabler(this, 0));
                    } else {
                        StringBuilder paySku = new StringBuilder();
                        paySku.append(payOrder.sku).append(",").append(orderNo).append(",");
                        if (payType == 1) {
                            paySku.append("名字");
                        } else if (payType == 2) {
                            paySku.append("VIP");
                        } else if (payType == 3) {
                            paySku.append("大师");
                        } else if (payType == 4) {
                            paySku.append("美名");
                        } else if (payType == 5) {
                            paySku.append("解名对比位置");
                        }
                        paySku.append(",").append("ZFB支付失败");
                        EventTracker.getInstance().track(113, paySku.toString());
                        
                        AppUtils.showToast(LCPaymentActivity.this, getString(R.string.text_422));
                        view = payButton;
                        view.post(new h_2(23, this));
                    }
                    break;
                    
                case 2:
                    // errCode keeps -999 when obj is not an Integer. WxPayReceiver also sends -999
                    // when the wx_res extra is missing, so both cases end in the generic failure
                    // branch.
                    int errCode = -999;
                    try {
                        errCode = (Integer) msg.obj;
                    } catch (Exception ignored) {
                    }
                    // WeChat's errCode 0 leads to the server check, and -2, the SDK's user-cancel
                    // code, shows text_421. Every other code shows text_422.
                    if (errCode == 0) {
                        verifyPayment();
                    } else if (errCode == -2) {
                        StringBuilder paySku2 = new StringBuilder();
                        paySku2.append(payOrder.sku).append(",").append(orderNo).append(",");
                        if (payType == 1) {
                            paySku2.append("名字");
                        } else if (payType == 2) {
                            paySku2.append("VIP");
                        } else if (payType == 3) {
                            paySku2.append("大师");
                        } else if (payType == 4) {
                            paySku2.append("美名");
                        } else if (payType == 5) {
                            paySku2.append("解名对比位置");
                        }
                        paySku2.append(",").append("WX取消支付");
                        EventTracker.getInstance().track(113, paySku2.toString());
                        
                        AppUtils.showToast(LCPaymentActivity.this, getString(R.string.text_421));
                        view = payButton;
                        view.post(new i_2(22, this));
                    } else {
                        StringBuilder paySku2 = new StringBuilder();
                        paySku2.append(payOrder.sku).append(",").append(orderNo).append(",");
                        if (payType == 1) {
                            paySku2.append("名字");
                        } else if (payType == 2) {
                            paySku2.append("VIP");
                        } else if (payType == 3) {
                            paySku2.append("大师");
                        } else if (payType == 4) {
                            paySku2.append("美名");
                        } else if (payType == 5) {
                            paySku2.append("解名对比位置");
                        }
                        paySku2.append(",").append("WX支付失败");
                        EventTracker.getInstance().track(113, paySku2.toString());
                        
                        AppUtils.showToast(LCPaymentActivity.this, getString(R.string.text_422));
                        view = payButton;
                        view.post(new PaymentButtonEnabler(this, 1));
                    }
                    break;
            }
        }
    };

    /**
     * Asks the server whether orderNo is paid by calling AccountManager.verifyOrder, then acts in
     * the callback. Both SDK success branches and the alert's retry button reach this method.
     */
    public final void verifyPayment() {
        // A call made while a check is pending is dropped. Both callbacks clear the flag so a
        // later retry can run.
        if (processing) {
            return;
        }
        processing = true;
        AccountManager.INSTANCE.verifyOrder(this, new QueryCallback() {
            @Override
            public final void onSuccess(Object result) {
                // status arrives as a numeric string. 1 takes the success path with the
                // bookkeeping below. Any other value logs a failed check and posts the alert step.
                int statusCode = Integer.parseInt((String) ((Map) result).get("status"));
                if (statusCode == 1) {
                    StringBuilder paySku = new StringBuilder();
                    paySku.append(payOrder.sku).append(",").append(orderNo).append(",");
                    if (payType == 1) {
                        paySku.append("名字");
                    } else if (payType == 2) {
                        paySku.append("VIP");
                    } else if (payType == 3) {
                        paySku.append("大师");
                    } else if (payType == 4) {
                        paySku.append("美名");
                    } else if (payType == 5) {
                        paySku.append("解名对比位置");
                    }
                    paySku.append(",").append(payOrder.getPriceText());
                    EventTracker.getInstance().track(112, paySku.toString());

                    SessionManager session = SessionManager.getInstance();
                    // APP_FIRST_PAY is sent in addition to APP_PAY while the session contact is
                    // not marked verified.
                    if (!session.contact.verified) {
                        EventTracker2.getInstance().track("APP_FIRST_PAY");
                    }
                    EventTracker2.getInstance().track("APP_PAY");
                    AppConfig2 config;
                    
                    // Per-kind bookkeeping in AppConfig2. Kind 2 appends to nameRecords, kind 4 to
                    // brandRecords and kind 5 raises counters. Kinds 1 and 3 change nothing here.
                    if (payType == 1) {
                    } else if (payType == 2) {
                        config = AppConfig2.getInstance();
                        int stock = payOrder.stock;
                        String brand = payOrder.brand;
                        // trimmedColor is colorName after AppUtils.trimSeconds. The record below
                        // runs trimSeconds on it a second time.
                        String trimmedColor = AppUtils.trimSeconds(payOrder.colorName);
                        String[] records = config.nameRecords;
                        String[] newRecords;
                        // The array grows by copying into a new array one slot longer and writing
                        // the new entry last, so older records keep their indexes; for example, 2
                        // records become 3. A null or empty array is replaced by a one-slot array.
                        if (records != null && records.length != 0) {
                            newRecords = new String[records.length + 1];
                            for (int i = 0; i < config.nameRecords.length; i++) {
                                newRecords[i] = config.nameRecords[i];
                            }
                        } else {
                            newRecords = new String[1];
                        }
                        // The record has the form brand,color,stock. For example, brand B, color x
                        // and stock 3 give B,x,3.
                        newRecords[newRecords.length - 1] = BuilderUtil.create(brand, ",")
                                .append(AppUtils.trimSeconds(trimmedColor))
                                .append(",")
                                .append(stock)
                                .toString();
                        config.nameRecords = newRecords;
                        
                        try {
                            // Builds a second record when the color has at least three
                            // dash-separated parts. A single leading zero is dropped from the
                            // second and third parts, so ab-05-09 becomes ab-5-9. Only one zero
                            // goes (007 becomes 07), and a one-character part such as 0 is kept.
                            String[] split = trimmedColor.split("-");
                            for (int i = 0; i < split.length; i++) {
                                String ts = split[i];
                            }
                            if (split.length >= 3) {
                                if (split[1].length() >= 2) {
                                    if (split[1].substring(0, 1).equals("0")) {
                                        String s = split[1];
                                        split[1] = s.substring(1, s.length());
                                    }
                                }
                                if (split[2].length() >= 2) {
                                    if (split[2].substring(0, 1).equals("0")) {
                                        String s = split[2];
                                        split[2] = s.substring(1, s.length());
                                    }
                                }

                                // Rejoins every part with dashes, including any parts after the
                                // third.
                                String colorString = "";
                                for (int i = 0; i < split.length; i++) {
                                    String s2 = split[i];
                                    if (colorString.length() == 0) {
                                        colorString = split[i];
                                    } else {
                                        colorString = colorString + "-" + split[i];
                                    }
                                }
                                // nameRecords cannot be empty here, because the first record was
                                // just added. This step appends a second record even when no zero
                                // was removed. Kind 2 therefore stores two entries when the color
                                // has three or more parts and one entry otherwise.
                                String[] records2 = config.nameRecords;
                                if (records2 != null && records2.length != 0) {
                                    String[] newRecords2 = new String[records2.length + 1];
                                    for (int i = 0; i < config.nameRecords.length; i++) {
                                        newRecords2[i] = config.nameRecords[i];
                                    }
                                    newRecords2[newRecords2.length - 1] = brand + "," + AppUtils.trimSeconds(colorString) + "," + stock;
                                    config.nameRecords = newRecords2;
                                    for (int i = 0; i < config.nameRecords.length; i++) {
                                        String record = config.nameRecords[i];
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        
                    } else if (payType == 3) {
                    } else if (payType == 4) {
                        config = AppConfig2.getInstance();
                        String brand = payOrder.brand;
                        String[] records = config.brandRecords;
                        String[] newRecords;
                        if (records != null && records.length != 0) {
                            newRecords = new String[records.length + 1];
                            for (int i = 0; i < config.brandRecords.length; i++) {
                                newRecords[i] = config.brandRecords[i];
                            }
                        } else {
                            newRecords = new String[1];
                        }
                        // brandRecords gets the brand on its own, grown by the same copy-plus-one
                        // step as nameRecords.
                        newRecords[newRecords.length - 1] = brand;
                        config.brandRecords = newRecords;
                    } else if (payType == 5) {
                        config = AppConfig2.getInstance();
                        // Counts one payment and unlocks the positions the unnaming price buys. For
                        // example, a price of 6 positions moves autoSelectCount from 12 to 18.
                        config.payCount++;
                        config.autoSelectCount += config.amountRecord.count * 1;
                    }
                    
                    // statusCode is always 1 on this path.
                    runOnUiThread(new ResultRunnable(statusCode, 2, this, result));
                } else {
                    StringBuilder paySku = new StringBuilder();
                    paySku.append(payOrder.sku).append(",").append(orderNo).append(",");
                    if (payType == 1) {
                        paySku.append("名字");
                    } else if (payType == 2) {
                        paySku.append("VIP");
                    } else if (payType == 3) {
                        paySku.append("大师");
                    } else if (payType == 4) {
                        paySku.append("美名");
                    } else if (payType == 5) {
                        paySku.append("解名对比位置");
                    }
                    paySku.append(",").append("验证支付失败1");
                    EventTracker.getInstance().track(113, paySku.toString());
                    
                    alertView.post(new i_2(23, this));
                }
                // Cleared after the success or failure step has been posted, not after it has run.
                processing = false;
            }

            @Override
            public final void onFailure() {
                // The request itself failed. The failure is logged with its own label, and the
                // flag is cleared below so the alert's retry can call verifyPayment again.
                StringBuilder paySku = new StringBuilder();
                paySku.append(payOrder.sku).append(",").append(orderNo).append(",");
                if (payType == 1) {
                    paySku.append("名字");
                } else if (payType == 2) {
                    paySku.append("VIP");
                } else if (payType == 3) {
                    paySku.append("大师");
                } else if (payType == 4) {
                    paySku.append("美名");
                } else if (payType == 5) {
                    paySku.append("解名对比位置");
                }
                paySku.append(",").append("验证支付失败2");
                EventTracker.getInstance().track(113, paySku.toString());
                
                alertView.post(new d_2(20, this));
                processing = false;
            }
        }, orderNo);
    }

    /**
     * Runs the SDK step chosen by payOrder.minQuantity on a new thread instead of the caller's
     * thread. Code 2 runs d_2 kind 18 and code 1 runs i_2 kind 19. Any other code starts nothing.
     */
    public final void startPayThread() {
        int preRes = payOrder.minQuantity;
        if (preRes == 2) {
            Thread thread = new Thread(new d_2(18, this));
            thread.start();
        } else if (preRes == 1) {
            Thread thread = new Thread(new i_2(19, this));
            thread.start();
        }
    }

    /**
     * Back is ignored while a verification is pending or the alert is showing, so the alert can
     * only be answered through its buttons.
     */
    @Override
    public final void onBackPressed() {
        if (processing) {
            return;
        }
        if (alertView.visible) {
            return;
        }
        super.onBackPressed();
    }

    public final ActionHandler alertCallback = new ActionHandler() {
        @Override
        public final void onAction(Serializable action) {
            // Action 1 logs event 195 and closes the screen. Any other value logs 196, hides the
            // alert and runs verifyPayment again.
            if ((Integer) action == 1) {
                EventTracker.getInstance().track(195, "");
                finish();
            } else {
                EventTracker.getInstance().track(196, "");
                alertView.toggleVisibility();
                verifyPayment();
            }
        }
    };

    /**
     * Turns the wx_res extra into message 2 for resultHandler, so the WeChat outcome is handled on
     * the main thread along the same path as message 1.
     */
    public final class WxPayReceiver extends BroadcastReceiver {
        @Override
        public final void onReceive(Context context, Intent intent) {
            Message msg = new Message();
            msg.what = 2;
            msg.obj = intent.getIntExtra("wx_res", -999);
            resultHandler.sendMessage(msg);
        }
    }

    /**
     * Every LC_BROADCAST_PAY_LOGIN broadcast passes the current order to
     * ActivityLauncher.launchPaymentResult, with the fixed value 1 after payType. It then
     * finishes, so this screen does not stay beneath the result screen.
     */
    public final class PayLoginReceiver extends BroadcastReceiver {
        @Override
        public final void onReceive(Context context, Intent intent) {
            ActivityLauncher.launchPaymentResult(LCPaymentActivity.this, payType, 1,
                    payOrder.minQuantity, namingAction, vipAction, payOrder.getPriceText(), null, null, payOrder.saleCount);
            finish();
        }
    }

    /**
     * Base of resultHandler. The runnables it posts to payButton (PaymentButtonEnabler, h_2 23,
     * i_2 22) make the pay button clickable again through outer.
     */
    public abstract class PayCallback extends Handler {
        public final LCPaymentActivity outer = LCPaymentActivity.this;
    }

    /**
     * Base of verifyPayment's order/verify callback. Its posted steps (i_2 23 and d_2 20 show the
     * retry alert, task.ResultRunnable opens the result screen) reach the screen through outer.
     */
    public abstract class QueryCallback implements ResultCallback {
        public final LCPaymentActivity outer = LCPaymentActivity.this;
    }
}
