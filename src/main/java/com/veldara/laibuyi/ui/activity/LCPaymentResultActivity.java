/*
 * Shows the outcome of a payment and sends the user on from there. onCreate reads the product
 * kind, pay result, method code, action codes and price from the intent extras, then switches the
 * texts and rows between a success layout and a failure layout. The back key does nothing on this
 * screen. dispatchResultAction maps the kind and action code to a local broadcast or to the main
 * screen, and finishes on most paths.
 */
package com.veldara.laibuyi.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.material.datepicker.q_2;
import com.veldara.laibuyi.R;
import com.veldara.laibuyi.ui.base.LCBaseActivity;

import app.click.ActivityClickListener;
import handlers.SettingsBackClickListener;
import app.util2.ActivityLauncher;
import app.util2.AppUtils;

public class LCPaymentResultActivity extends LCBaseActivity {
    public Button btn2;
    public Button btn1;
    public TextView resultText;
    public ImageView resultIcon;
    public TextView title1Text;
    public TextView priceText;
    public TextView desText;
    public LinearLayout title1View;
    public LinearLayout priceView;
    
    public int type;
    public int payResult;
    public int paymentMethod;
    public int namingAction;
    public int vipAction;
    public String price;
    public String qrUrl;
    public String wxAccount;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lcpayment_result);
        type = getIntent().getIntExtra("type", 0);
        payResult = getIntent().getIntExtra("pay_result", 0);
        // Method codes match LCPaymentActivity's rows: 2, which is also the default when the extra
        // is absent, and 1. Any other value leaves the title text from the layout.
        paymentMethod = getIntent().getIntExtra("payment_method", 2);
        namingAction = getIntent().getIntExtra("naming_action", 0);
        vipAction = getIntent().getIntExtra("vip_action", 0);
        price = getIntent().getStringExtra("price");
        qrUrl = getIntent().getStringExtra("qr_url");
        wxAccount = getIntent().getStringExtra("wx_account");
        
        getIntent().getIntExtra("unnaming_num", 0);
        Toolbar topView = findViewById(R.id.lc_tb);
        ConstraintLayout.LayoutParams topLayoutParams = (ConstraintLayout.LayoutParams) topView.getLayoutParams();
        topLayoutParams.topMargin = AppUtils.getStatusBarHeight(this);
        topView.setLayoutParams(topLayoutParams);
        
        btn1 = findViewById(R.id.lc_btn1);
        this.btn2 = findViewById(R.id.lc_btn2);
        resultIcon = findViewById(R.id.lc_iv);
        resultText = findViewById(R.id.lc_res_tv);
        title1Text = findViewById(R.id.lc_title1_tv);
        priceText = findViewById(R.id.lc_price_tv);
        desText = findViewById(R.id.lc_des_tv);
        title1View = findViewById(R.id.lc_title1_view);
        priceView = findViewById(R.id.lc_price_view);
        
        // The first button is shown only for kind 3.
        if (type != 3) {
            btn1.setVisibility(View.GONE);
        }
        
        // Kinds 1 and 4, and kind 2 with vipAction 21, relabel the second button with text_406.
        // All other cases keep the label from the layout.
        if (type == 1 ||
                type == 4 ||
                (type == 2 && vipAction == 21)) {
            btn2.setText(getString(R.string.text_406));
        }
        
        if (paymentMethod == 2) {
            title1Text.setText(getString(R.string.text_259));
        } else if (paymentMethod == 1) {
            title1Text.setText(getString(R.string.text_260));
        }
        
        // Only pay_result 1 counts as success. Any other value, including the default 0, shows the
        // failure text and hides the method and price rows.
        if (payResult == 1) {
            resultText.setText(getString(R.string.text_256));
            resultIcon.setVisibility(View.VISIBLE);
            desText.setVisibility(View.GONE);
        } else {
            resultText.setText(getString(R.string.text_450));
            resultIcon.setVisibility(View.GONE);
            desText.setVisibility(View.VISIBLE);
            title1View.setVisibility(View.GONE);
            priceView.setVisibility(View.GONE);
        }
        
        findViewById(R.id.lc_back_btn).setOnClickListener(new ActivityClickListener(9, this));
        btn1.setOnClickListener(new SettingsBackClickListener(7, this));
        btn2.setOnClickListener(new q_2(8, this));
        
        // The price text is set on every path, even when the failure branch has hidden its row.
        priceText.setText(getString(R.string.text_110) + price);
    }

    /**
     * Does nothing, so the back key never closes this screen.
     */
    @Override
    public final void onBackPressed() {
    }

    /**
     * Sends one in-process broadcast chosen by type and the action code, then finishes. For
     * example, type 1 with namingAction 12 sends LC_BROADCAST_NL_BUY_2 and finishes. Type 3, and
     * type 2 with vipAction 22, open the main screen and return without finishing. An unknown
     * vipAction or type returns with nothing sent and the screen left open. An unknown
     * namingAction for type 1 still finishes.
     */
    public final void dispatchResultAction() {
        Intent intent;
        if (type == 1) {
            if (namingAction == 11) {
                intent = new Intent("LC_BROADCAST_NL_BUY_1");
                LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
            } else if (namingAction == 12) {
                intent = new Intent("LC_BROADCAST_NL_BUY_2");
                LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
            } else if (namingAction == 13) {
                intent = new Intent("LC_BROADCAST_NL_BUY_3");
                LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
            } else if (namingAction == 100) {
                intent = new Intent("LC_BROADCAST_NL_MORE");
                LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
            }
        } else if (type == 2) {
            if (vipAction == 21) {
                intent = new Intent("LC_BROADCAST_NL_VIP");
            } else if (vipAction == 22) {
                ActivityLauncher.launchMain(this);
                return;
            } else if (vipAction == 23) {
                intent = new Intent("LC_BROADCAST_VIP_1");
            } else {
                return;
            }
            // Shared send for vipAction 21 and 23; the other vipAction values have already
            // returned.
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        } else if (type == 3) {
            ActivityLauncher.launchMain(this);
            return;
        } else if (type == 4) {
            intent = new Intent("LC_BROADCAST_NICE_NAME_1");
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
            
        } else if (type == 5) {
            intent = new Intent("LC_BROADCAST_UNNAMING_2");
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        } else {
            return;
        }
        finish();
    }
}
