/*
 * Builds the VIP screen. onCreate reads the action, gender, surname and date extras from the
 * launching intent, then fills price labels from AppConfig2 and the contact line from
 * SessionManager. It also loads a two-column list with two MenuNode entries and hands the activity
 * itself to each click, layout and span listener, so they reach its public fields. A receiver
 * registered on the local broadcast "LC_BROADCAST_VIP_1" in onCreate, and unregistered in
 * onDestroy, posts a VipViewUpdater onto successView. dataListener lets a caller overwrite
 * surname, gender and date after launch.
 */
package com.veldara.laibuyi.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.veldara.laibuyi.R;
import com.veldara.laibuyi.ui.base.LCBaseActivity;
import com.veldara.laibuyi.ui.view.LCVIPInfoView;
import com.veldara.laibuyi.ui.view.LCVIPSuccessView;

import app.adapter.VipAdapter;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import app.callback.ActionHandler;
import app.click.ActivityClickListener;
import handlers.SettingsBackClickListener;
import decoration.VipInfoProvider;
import app.listener.VipClickListener;
import app.listener.VipLayoutListener;
import app.listener.VipLayoutListenerB;
import app.listener.VipLinkSpan;
import app.listener.VipViewUpdater;
import app.model.MenuNode;
import androidx.appcompat.content.res.AppCompatResources;
import app.session.AppConfig2;
import app.session.SessionManager;
import app.util2.AppUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Map;

/*
 * VIP 页
 */
public class LCVIPActivity extends LCBaseActivity {
    public static final int DEFAULT_VALUE = 0;
    public ScrollView scrollView;
    public TextView price1Tv, price2Tv;
    public TextView price1Tv2, price2Tv2;
    public TextView numberTv;
    public TextView vip1Tv;
    public TextView title1Tv;
    public LinearLayout btn2Layout;
    public ImageButton btn4Button;
    public RecyclerView recyclerView;
    public VipAdapter adapter;
    public LCVIPSuccessView successView;
    public LCVIPInfoView infoView;
    public int vipAction;
    public VipBroadcastReceiver receiver;
    // 姓
    public String surname;
    // 性别
    public int gender;
    // 日期
    public String date;

    /**
     * Creates dataListener here because the field is final and must be assigned once during
     * construction.
     */
    public LCVIPActivity() {
        System.currentTimeMillis();
        dataListener = new ActionHandler() {
            @Override
            public void onAction(Serializable args) {
                // The payload must be a Map with a String "surname", an Integer "gender" and a
                // String "date"; a missing gender key fails when it is unboxed into the int field.
                Map<String, Serializable> m = (Map<String, Serializable>) args;
                surname = (String) m.get("surname");
                gender = (Integer) m.get("gender");
                date = (String) m.get("date");
                AppUtils.parseDateToMillis(date);
            }
        };
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lcvip);

        // Falls back to DEFAULT_VALUE (0) when the intent carries no "vip_action".
        vipAction = getIntent().getIntExtra("vip_action", DEFAULT_VALUE);
        gender = getIntent().getIntExtra("gender", -1);
        surname = getIntent().getStringExtra("surname");
        date = getIntent().getStringExtra("date");
        // A missing gender extra arrives as -1 and becomes 1, as does 0; values above 2 are kept
        // unchanged.
        if (gender <= 0) {
            gender = 1;
        }
        if (date != null && date.length() > 0) {
            if (AppUtils.parseDateToMillis(date) > 0) {
                AppUtils.parseDateToMillis(date);
            }
        }

        // 处理状态栏
        Toolbar toolbar = this.findViewById(R.id.lc_tb);
        // The toolbar must sit directly in a ConstraintLayout or this cast throws
        // ClassCastException; its top margin is set to the status bar height so it starts below
        // the bar.
        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) toolbar.getLayoutParams();
        lp.topMargin = AppUtils.getStatusBarHeight(this);
        toolbar.setLayoutParams(lp);

        scrollView = this.findViewById(R.id.lc_scroll_view);
        price1Tv = this.findViewById(R.id.lc_price1_tv);
        price2Tv = this.findViewById(R.id.lc_price2_tv);
        price1Tv2 = this.findViewById(R.id.lc_price1_tv2);
        price2Tv2 = this.findViewById(R.id.lc_price2_tv2);
        numberTv = this.findViewById(R.id.lc_number_tv);
        vip1Tv = this.findViewById(R.id.lc_vip1_tv);
        title1Tv = this.findViewById(R.id.lc_title1_tv);
        btn2Layout = this.findViewById(R.id.lc_btn2);
        btn4Button = this.findViewById(R.id.lc_btn4);
        LinearLayout vip2View = this.findViewById(R.id.lc_vip2_view);
        LinearLayout vip3View = this.findViewById(R.id.lc_vip3_view);
        recyclerView = this.findViewById(R.id.lc_rv);
        successView = this.findViewById(R.id.lc_vip_S_view);

        // 设置详情
        infoView = this.findViewById(R.id.lc_vip_info_view);
        // The layout listener gets the activity reference, so it can reach infoView and the other
        // public fields after each layout pass.
        infoView.getViewTreeObserver().addOnGlobalLayoutListener(new VipLayoutListener(LCVIPActivity.this));

        adapter = new VipAdapter(this);
        recyclerView.setAdapter(adapter);
        // Two vertical columns, matching the span count of 2 given to VipInfoProvider, with 12dp
        // converted to pixels for this device.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new VipInfoProvider(2, AppUtils.dpToPx(this, 12)));

        // 设置价格
        price1Tv.setText(String.format("%.0f", AppConfig2.getInstance().price1 / 100.0));
        price2Tv.setText(String.format("%.0f", AppConfig2.getInstance().price2 / 100.0));
        price1Tv2.setText(String.format("%.0f", AppConfig2.getInstance().price1 / 100.0));
        price2Tv2.setText(String.format("%.0f", AppConfig2.getInstance().price2 / 100.0));
        // 设置个人信息
        String numberText;
        // A contact score of 512 or 4 shows the masked phone; any other score shows the email.
        if (SessionManager.getInstance().contact.score == 512) {
            numberText = SessionManager.getInstance().contact.maskPhone();
        } else if (SessionManager.getInstance().contact.score == 4) {
            numberText = SessionManager.getInstance().contact.maskPhone();
        } else {
            numberText = SessionManager.getInstance().contact.email;
        }
        numberTv.setText(numberText);

        scrollView.getViewTreeObserver().addOnGlobalLayoutListener(new VipLayoutListenerB(LCVIPActivity.this));

        // 有新 Vip 名称时隐藏
        String[] names = AppConfig2.getInstance().nameRecords;
        // vip1Tv stays visible only when nameRecords is null or empty.
        if (names != null && names.length > 0) {
            vip1Tv.setVisibility(View.GONE);
        }

        // Kept in a field so onDestroy unregisters the same instance it registered.
        receiver = new VipBroadcastReceiver();
        LocalBroadcastManager.getInstance(LCVIPActivity.this).registerReceiver(receiver,
                new IntentFilter("LC_BROADCAST_VIP_1"));

        // 返回按钮回调
        findViewById(R.id.lc_back_btn).setOnClickListener(new VipClickListener(this, 0));
        // VipClickListener is reused with codes 0, 1 and 2 for the back button, btn4 and the
        // exchange entry.
        findViewById(R.id.lc_btn1).setOnClickListener(new ActivityClickListener(12, LCVIPActivity.this));
        btn2Layout.setOnClickListener(new SettingsBackClickListener(9, LCVIPActivity.this));
        btn4Button.setOnClickListener(new VipClickListener(this, 1));
        findViewById(R.id.lc_exchange_entry).setOnClickListener(new VipClickListener(this, 2));

        // Both entries are built in full, at level 1 with collapsed background, icon, text and
        // title, before setItems hands the list to the adapter.
        ArrayList<MenuNode> items = new ArrayList<>();
        MenuNode item1 = new MenuNode();
        item1.level = 1;
        item1.iconCollapsed = AppCompatResources.getDrawable(LCVIPActivity.this, R.drawable.lc_vip_bg_1);
        item1.icon = AppCompatResources.getDrawable(this, R.drawable.wdhy_zd2);
        item1.text = getString(R.string.text_290);
        item1.title = getString(R.string.text_291);
        items.add(item1);
        MenuNode item2 = new MenuNode();
        item2.level = 1;
        item2.iconCollapsed = AppCompatResources.getDrawable(LCVIPActivity.this, R.drawable.lc_vip_bg_2);
        item2.icon = AppCompatResources.getDrawable(LCVIPActivity.this, R.drawable.wdhy_qs2);
        item2.text = getString(R.string.text_292);
        item2.title = getString(R.string.text_293);
        items.add(item2);
        adapter.setItems(items);
        // 设置标题文字
        String cancelText = getString(R.string.text_518);
        SpannableString cancelSpan = new SpannableString(cancelText);
        // The clickable span covers characters 3 through 10 (end exclusive at 11), so text_518
        // must be at least 11 characters long or setSpan throws.
        cancelSpan.setSpan(new VipLinkSpan(LCVIPActivity.this), 3, 11, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        title1Tv.setText(cancelSpan);
        // LinkMovementMethod lets the span receive taps; the transparent highlight hides the
        // pressed-state tint.
        title1Tv.setMovementMethod(LinkMovementMethod.getInstance());
        title1Tv.setHighlightColor(Color.TRANSPARENT);
    }

    @Override
    public final void onDestroy() {
        // Unregisters before the superclass teardown, so no broadcast reaches a destroyed
        // activity.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        super.onPause();
        // 收键盘
        LCVIPInfoView view = infoView;
        // Hides the keyboard opened for infoView's surname field whenever the screen leaves the
        // foreground.
        AppUtils.hideKeyboard(view.getContext(), view.surnameEdit);
    }

    /**
     * Writes straight into surname, gender and date, replacing the values that onCreate read from
     * the intent.
     */
    public final ActionHandler dataListener;

    public final class VipBroadcastReceiver extends BroadcastReceiver {
        @Override
        public final void onReceive(Context context, Intent intent) {
            // post queues the update on successView's UI thread, with code 0, instead of running
            // it inside onReceive.
            successView.post(new VipViewUpdater(LCVIPActivity.this, 0));
        }
    }
}
