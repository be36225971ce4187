/*
 * Settings screen showing five fixed menu rows and two alert views. loadSettingItems rebuilds the
 * rows from scratch in onCreate and again in every onResume, so on first launch it runs twice. The
 * alert views report clicks through accountHandler and baseConfigHandler, which read the event as
 * an Integer. A value of 1 only records a tracking event; any other value records another and
 * starts AccountManager.generateAccount. loadSettingItems and baseConfigHandler dereference
 * SessionManager's contact, so it must be non-null.
 */
package com.veldara.laibuyi.ui.activity;

import android.os.Bundle;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.veldara.laibuyi.R;
import com.veldara.laibuyi.ui.base.LCBaseActivity;
import com.veldara.laibuyi.ui.view.LCAlertView;

import app.adapter.SetupAdapter;
import app.callback.ActionHandler;
import app.events.ActivityEventListener;
import app.listener.AccountCallback;
import app.listener.LoginConfirmListener;
import app.model.Contact;
import app.model.MenuNode;
import androidx.appcompat.content.res.AppCompatResources;
import app.session.AppConfig2;
import app.session.EventTracker;
import app.session.SessionManager;
import app.util2.AccountManager;
import app.util2.AppUtils;

import java.io.Serializable;

public class LCSetUpActivity extends LCBaseActivity {

    public RecyclerView recyclerView;
    public LCAlertView alertView1;
    public LCAlertView alertView2;
    public final java.util.ArrayList<MenuNode> menuNodes = new java.util.ArrayList<>();
    public SetupAdapter setupAdapter;

    /**
     * Must run after setupAdapter exists, which onCreate guarantees by creating it first.
     */
    public final void loadSettingItems() {
        java.util.ArrayList<MenuNode> list = this.menuNodes;
        int prev = list.size();
        // The old count is read before clearing and reported as removed, so the adapter agrees
        // with the now empty list before the new rows are set. For example, after one pass prev is
        // 5, and rows 0 to 4 are removed.
        list.clear();
        setupAdapter.notifyItemRangeRemoved(0, prev);

        Contact contact = SessionManager.getInstance().contact;
        int rank = contact.rank;
        // Row order is fixed by the index: 0 to 4 each get their own icon and label. Adding a row
        // means raising the bound and adding a branch.
        for(int i = 0; i < 5; i = i + 1) {
            MenuNode item = new MenuNode();
            if(i == 0) {
                item.icon = AppCompatResources.getDrawable(this, R.drawable.sz_ys);
                item.text = getString(R.string.text_146);
            }
            else if(i == 1) {
                item.icon = AppCompatResources.getDrawable(this, R.drawable.sz_yh);
                item.text = getString(R.string.text_147);
            }
            else if(i == 2) {
                item.icon = AppCompatResources.getDrawable(this, R.drawable.sz_dq);
                item.text = getString(R.string.text_149);
            }
            else if(i == 3) {
                item.icon = AppCompatResources.getDrawable(this, R.drawable.sz_zx);
                item.text = getString(R.string.text_150);
            }
            else if(i == 4) {
                item.icon = AppCompatResources.getDrawable(this, R.drawable.sz_tc);
                item.text = getString(R.string.text_151);
            }
            list.add(item);
        }

        // setItems receives the same menuNodes list that was just cleared and refilled.
        setupAdapter.setItems(list);
    }

    @Override
    public final void onCreate(Bundle paramBundle) {
        super.onCreate(paramBundle);

        setContentView(R.layout.activity_lcset_up);

        // 工具栏顶部留出状态栏高度
        androidx.appcompat.widget.Toolbar toolbar = findViewById(R.id.lc_tb);
        ConstraintLayout.LayoutParams params =
                (ConstraintLayout.LayoutParams)toolbar.getLayoutParams();
        params.topMargin = AppUtils.getStatusBarHeight(this);
        toolbar.setLayoutParams(params);

        this.recyclerView = findViewById(R.id.lc_rv);
        this.alertView1 = findViewById(R.id.lc_alert1_view);
        this.alertView2 = findViewById(R.id.lc_alert2_view);

        this.setupAdapter = new SetupAdapter(this);
        this.recyclerView.setAdapter(this.setupAdapter);

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        this.recyclerView.setLayoutManager(manager);

        // The handler fields are declared below but are field initializers, so they are already
        // set when onCreate runs.
        this.alertView1.setLcClickCallBack(this.accountHandler);
        this.alertView2.setLcClickCallBack(this.baseConfigHandler);
        // Only alertView2 gets content text here; alertView1 keeps whatever its layout gives it.
        this.alertView2.setLcContent(getString(R.string.text_448));

        findViewById(R.id.lc_back_btn).setOnClickListener(
                new handlers.SettingsBackClickListener(8, this));
        this.setupAdapter.itemClickListener = new ActivityEventListener(5, this);

        loadSettingItems();
    }

    @Override
    public final void onResume() {
        super.onResume();
        loadSettingItems();
    }

    public final ActionHandler accountHandler = new ActionHandler() {
        @Override
        public final void onAction(Serializable event) {
            // Unboxing means a null event throws NullPointerException and a non-Integer throws
            // ClassCastException. 1 only logs event 147; anything else logs 148 and runs
            // generateAccount with an AccountCallback.
            if ((Integer)event == 1) {
                EventTracker.getInstance().track(147, "");
            }
            else {
                EventTracker.getInstance().track(148, "");
                AccountManager.INSTANCE.generateAccount(LCSetUpActivity.this, false, new AccountCallback(LCSetUpActivity.this));
            }
        }
    };

    /**
     * The event must be an Integer. 1 only tracks event 149. Any other value tracks 150 and copies
     * the session contact's name and address into AppConfig2 before generateAccount runs with
     * LoginConfirmListener, which then logs that old session out.
     */
    public final ActionHandler baseConfigHandler = new ActionHandler() {
        @Override
        public final void onAction(Serializable event) {
            if ((Integer)event == 1) {
                EventTracker.getInstance().track(149, "");
            }
            else {
                EventTracker.getInstance().track(150, "");
                AppConfig2 appConfig;
                appConfig = AppConfig2.getInstance();
                Contact contactx = SessionManager.getInstance().contact;
                appConfig.loginToken = contactx.name;
                AppConfig2.getInstance().loginUserId = SessionManager.getInstance().contact.address;
                AccountManager.INSTANCE.generateAccount(LCSetUpActivity.this, false, new LoginConfirmListener(LCSetUpActivity.this));
            }
        }
    };
}
