/*
 * Runs the app's five-tab main screen. onCreate fills the AppConfig2 and AppConfig singletons,
 * adds five fragments to one container with only nicknameFragment shown, wires tab buttons,
 * calendars and the share and update panels, registers five local broadcast receivers, and then
 * either loads the base config or generates an account, depending on whether the session contact
 * is enabled. switchTab maps tab ids 0 to 4 to fragments and restyles the tab bar, while
 * switchFragment only swaps visibility. The static initialize works on a built activity: it logs
 * device info, sets intro visibility by VIP status, starts the polling timer and creates
 * ChannelManager once. onDestroy undoes the timer and receivers.
 */
package com.veldara.laibuyi.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.s_2;
import androidx.fragment.app.Fragment;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import app.buy.BuyFragment;
import app.buy.LcFragment;
import app.buy.LcFragment2;
import app.buy.NameFragment;
import app.buy.ResultFragment;
import app.callback.ActionHandler;
import app.security.ChannelManager;
import androidx.appcompat.content.res.AppCompatResources;
import app.listener.Calendar1Listener;
import app.listener.Calendar2Listener;
import app.listener.MainLoadRunnable;
import app.listener.MainCallback;
import app.listener.MainClickListener;
import app.listener.MainNavListener;
import app.listener.MainResultCallback;
import app.listener.MainTabListener;
import app.listener.MainTabRunnable;
import app.listener.SimpleCallback;
import app.model.Contact;
import app.model.MenuNode;
import app.session.AppConfig;
import app.session.AppConfig2;
import app.session.EventTracker;
import app.session.EventTracker2;
import app.session.SessionManager;
import app.util.ActionTask;
import app.util2.AccountManager;
import app.util2.AppUtils;
import app.util2.RepeatingTimer;
import app.util2.UserPrefs;

import com.github.gzuliyujiang.oaid.DeviceIdentifier;
import com.veldara.laibuyi.R;
import com.veldara.laibuyi.ui.app.LCApplication;
import com.veldara.laibuyi.ui.base.LCBaseActivity;
import com.veldara.laibuyi.ui.view.LCCalendarView;
import com.veldara.laibuyi.ui.view.LCCusServerView;
import com.veldara.laibuyi.ui.view.LCShareView;
import com.veldara.laibuyi.ui.view.LCUpdateView;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONObject;

public class LCMainActivity extends LCBaseActivity {

    public ImageView tabIcon1, tabIcon2, tabIcon3, tabIcon4, tabIcon5;
    public TextView tabText1, tabText2, tabText3, tabText4, tabText5;
    public ImageButton customerServiceButton;

    public BuyFragment calendarFragment;
    public NameFragment unnamingFragment;
    public ResultFragment serviceFragment;
    public LcFragment mineFragment;
    public LcFragment2 nicknameFragment;

    public LCShareView shareView;

    public LCUpdateView updateView;

    public LCCalendarView calendar1View, calendar2View;

    public LCCusServerView cusServerView;

    /**
     * The fragment that switchFragment hides on the next switch. It must always be one of the five
     * fragments added in onCreate.
     */
    public Fragment currentFragment;

    /**
     * The int default is 0, which matches nicknameFragment being shown first. switchTab returns
     * early for the tab that is already current, so switchTab(0) right after start does nothing at
     * all.
     */
    public int currentTab;

    public PageSwitchReceiver pageSwitchReceiver;
    public ResetListReceiver resetListReceiver;
    public RefreshReceiver refreshReceiver;
    public ResultReceiver resultReceiver;
    public LoginResultReceiver loginResultReceiver;

    public IWXAPI wxApi;

    /**
     * Started by initialize and stopped in onDestroy. onCreate replaces its listener before either
     * of those runs.
     */
    public final RepeatingTimer pollingTimer = new RepeatingTimer(5000L, 30000L);

    public static final int DEFAULT_TAB = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lcmain);
        // 初始化全局配置
        AppConfig2 appConfig2 = AppConfig2.getInstance();
        // The activity is set first because tagUrl, pageSize and appVersion below are all read
        // through appConfig2.activity.
        appConfig2.activity = this;
        appConfig2.channel = getString(R.string.channel);
        appConfig2.tagUrl = appConfig2.activity.getString(R.string.lc_http_url_r);
        // parseInt throws NumberFormatException if lc_page_limit is not a plain decimal integer,
        // which would end onCreate here.
        appConfig2.pageSize = Integer.parseInt(appConfig2.activity.getString(R.string.lc_page_limit));
        Context context = appConfig2.activity;
        int versionCode;
        try {
            versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            // With the catch, a failed package lookup makes appVersion the string "0" rather than
            // leaving it unset.
            versionCode = 0;
        }
        appConfig2.appVersion = String.valueOf(versionCode);
        // Sent as android-id and equipment with every request, so it is set before the first one.
        appConfig2.deviceId = AppUtils.getDeviceId(this);
        // 重置配置的默认值
        AppConfig appConfig = AppConfig.getInstance();
        appConfig.gender = 1;
        appConfig.surname = "";
        appConfig.zi = "";
        appConfig.ziPosition = 1;
        appConfig.nameLength = 1;
        appConfig.birthday = "";
        appConfig.birthTime = "";
        // Each of the four filters gets a fresh JSONObject. All four then go through prepareParams
        // before any of them goes through completeParams.
        appConfig.feeFilter = new JSONObject();
        appConfig.swFilter = new JSONObject();
        appConfig.bzFilter = new JSONObject();
        appConfig.allFilter = new JSONObject();
        AppConfig.prepareParams(appConfig.feeFilter);
        AppConfig.prepareParams(appConfig.swFilter);
        AppConfig.prepareParams(appConfig.bzFilter);
        AppConfig.prepareParams(appConfig.allFilter);
        AppConfig.completeParams(appConfig.feeFilter);
        AppConfig.completeParams(appConfig.swFilter);
        AppConfig.completeParams(appConfig.bzFilter);
        AppConfig.completeParams(appConfig.allFilter);
        appConfig.unnamingGender = 1;
        appConfig.nameThree = "";
        appConfig.nameFour = "";
        appConfig.extraThree = "";
        appConfig.extraFour = "";
        appConfig.nickGender = 1;
        appConfig.inputText = "";
        appConfig.inputFlag = 0;
        // SessionManager 单例
        SessionManager.getInstance();

        // Assigned before any EventTracker2.track call this class makes, such as the
        // APP_ACTIVE_NEW event in initialize.
        EventTracker2.getInstance().context = this;

        // 小米渠道注册 OAID
        LCApplication application = (LCApplication) getApplicationContext();
        // Compares against the channel string read from resources a few lines above, so OAID
        // registration depends only on that build resource.
        if (AppConfig2.getInstance().channel.equals("xiaomi")) {
            DeviceIdentifier.register(application);
        }

        UserPrefs.getOaid(this);

        tabIcon1 = findViewById(R.id.lc_tb_iv1);
        tabIcon2 = findViewById(R.id.lc_tb_iv2);
        tabIcon3 = findViewById(R.id.lc_tb_iv3);
        tabIcon4 = findViewById(R.id.lc_tb_iv4);
        tabIcon5 = findViewById(R.id.lc_tb_iv5);

        tabText1 = findViewById(R.id.lc_tb_tv1);
        tabText2 = findViewById(R.id.lc_tb_tv2);
        tabText3 = findViewById(R.id.lc_tb_tv3);
        tabText4 = findViewById(R.id.lc_tb_tv4);
        tabText5 = findViewById(R.id.lc_tb_tv5);

        customerServiceButton = findViewById(R.id.lc_cus_btn);

        shareView = findViewById(R.id.lc_share_view);

        updateView = findViewById(R.id.lc_update_view);

        cusServerView = findViewById(R.id.lc_cus_server_view);

        calendar1View = findViewById(R.id.lc_calendar1_view);
        calendar2View = findViewById(R.id.lc_calendar2_view);
        calendarFragment = new BuyFragment(0);
        unnamingFragment = new NameFragment();
        serviceFragment = new ResultFragment();
        mineFragment = new LcFragment();
        nicknameFragment = new LcFragment2();
        // All five fragments are added to the same container exactly once, and only nicknameFragment
        // starts visible. switchFragment relies on this, because it only toggles visibility and
        // does nothing for a fragment that was never added.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.lc_f_view, nicknameFragment)
                .show(nicknameFragment)
                .add(R.id.lc_f_view, calendarFragment)
                .hide(calendarFragment)
                .add(R.id.lc_f_view, unnamingFragment)
                .hide(unnamingFragment)
                .add(R.id.lc_f_view, serviceFragment)
                .hide(serviceFragment)
                .add(R.id.lc_f_view, mineFragment)
                .hide(mineFragment)
                .commit();
        // Must name the fragment shown in the transaction above, because switchFragment hides
        // whatever currentFragment holds.
        currentFragment = nicknameFragment;

        // These two callbacks let the fragments push a picked time in milliseconds into
        // calendar1View and calendar2View.
        calendarFragment.viewHelper = calendar1DateCallback;
        unnamingFragment.client = calendar2DateCallback;
        // Marks tab 0's icon to match the fragment that starts visible. Tab text colors are left
        // as the layout sets them until the first switchTab.
        tabIcon1.setSelected(true);
        mineFragment.actionHandler = shareCallback;
        shareView.setLcClickCallBack(tabClickCallback);
        updateView.setLcClickCallBack(updateClickCallback);

        calendar1View.resetToToday();
        calendar2View.resetToToday();

        pageSwitchReceiver = new PageSwitchReceiver();
        // Each receiver listens for its own action string and is unregistered in onDestroy. A
        // sender must use exactly these strings to reach them.
        LocalBroadcastManager.getInstance(this).registerReceiver(pageSwitchReceiver, new IntentFilter("LC_BROADCAST_LOGIN_0"));
        refreshReceiver = new RefreshReceiver();
        LocalBroadcastManager.getInstance(this).registerReceiver(refreshReceiver, new IntentFilter("LC_BROADCAST_LOGIN_1"));
        resetListReceiver = new ResetListReceiver();
        LocalBroadcastManager.getInstance(this).registerReceiver(resetListReceiver, new IntentFilter("LC_BROADCAST_LOGIN_2"));
        resultReceiver = new ResultReceiver();
        LocalBroadcastManager.getInstance(this).registerReceiver(resultReceiver, new IntentFilter("rchenk_res"));
        loginResultReceiver = new LoginResultReceiver();
        LocalBroadcastManager.getInstance(this).registerReceiver(loginResultReceiver, new IntentFilter("LC_BROADCAST_LOGIN_4"));

        // The six buttons share three listener classes, in pairs that differ only by the second
        // argument, 0 or 1.
        findViewById(R.id.lc_tb_btn1).setOnClickListener(new MainClickListener(this, 0));
        findViewById(R.id.lc_tb_btn2).setOnClickListener(new MainTabListener(this, 0));
        findViewById(R.id.lc_tb_btn3).setOnClickListener(new MainNavListener(this, 0));
        findViewById(R.id.lc_tb_btn4).setOnClickListener(new MainClickListener(this, 1));
        findViewById(R.id.lc_tb_btn5).setOnClickListener(new MainTabListener(this, 1));
        customerServiceButton.setOnClickListener(new MainNavListener(this, 1));
        // 设置定时器回调
        pollingTimer.listener = new SimpleCallback();

        calendar1View.setOnDateChangedListener(new Calendar1Listener(this));
        calendar2View.setOnDateChangedListener(new Calendar2Listener(this));

        // Both branches pass true and a callback that holds this activity. The contact's enabled
        // flag chooses between loading the base config and generating an account first.
        if (SessionManager.getInstance().contact.enabled) {
            AccountManager.INSTANCE.loadBaseConfig(this, true, new MainResultCallback(this));
        } else {
            AccountManager.INSTANCE.generateAccount(this, true, new MainCallback(this));
        }

        // wxApi must exist before generateShareData runs at the end of onCreate, because that
        // method asks wxApi for its supported API level.
        wxApi = WXAPIFactory.createWXAPI(this, getString(R.string.wx_pay_appid), true);
        wxApi.registerApp(getString(R.string.wx_pay_appid));

        shareView.setLcTitleModels(generateShareData());
    }

    /**
     * Assigned to mineFragment.actionHandler. The payload is cast to Integer and unboxed, so null
     * throws NullPointerException and a non-Integer throws ClassCastException. Only the value 1
     * queues work on the UI thread.
     */
    public final ActionHandler shareCallback = new ActionHandler() {
        @Override
        public void onAction(Serializable serializable) {
            if ((int) serializable == 1) {
                runOnUiThread(new androidx.activity.i_2(14, LCMainActivity.this));
            }
        }
    };

    /**
     * Set as shareView's click callback. The values 0, 1 and 2 that ShareHandler tracks match the
     * level values generateShareData gives its three share rows.
     */
    public final ActionHandler tabClickCallback = new ShareHandler();

    /**
     * The share panel's row callback. ActionTask kind 7 reads the activity through outer.
     */
    public final class ShareHandler implements ActionHandler {
        public final LCMainActivity outer = LCMainActivity.this;

        @Override
        public void onAction(Serializable serializable) {
            if ((int) serializable == 0) {
                // Values outside 0 to 2 are not tracked, but they still reach ActionTask below.
                EventTracker.getInstance().track(156, "");
            } else if ((int) serializable == 1) {
                EventTracker.getInstance().track(157, "");
            } else if ((int) serializable == 2) {
                EventTracker.getInstance().track(158, "");
            }
            // Tracking happens first, and only then is the UI-thread task queued.
            runOnUiThread(new ActionTask(this, 7, serializable));
        }
    }

    /**
     * post queues the work on updateView's UI thread, so it runs after the current click dispatch
     * returns.
     */
    public final ActionHandler updateClickCallback = new ActionHandler() {
        @Override
        public void onAction(Serializable serializable) {
            LCMainActivity mainActivity = LCMainActivity.this;
            mainActivity.updateView.post(new s_2(mainActivity, 9, serializable));
        }
    };

    /**
     * Wired to calendarFragment.viewHelper. The payload must be a Long of epoch milliseconds, read
     * into a Calendar in the device's default time zone. A null or non-Long payload throws.
     */
    public final ActionHandler calendar1DateCallback = new ActionHandler() {
        @Override
        public void onAction(Serializable serializable) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis((Long) serializable);
            LCMainActivity mainActivity = LCMainActivity.this;
            // The date is set before the post, so the queued task runs after calendar1View already
            // holds the new date.
            mainActivity.calendar1View.setDate(calendar);
            mainActivity.calendar1View.post(new androidx.activity.h_2(17, mainActivity));
        }
    };

    /**
     * Same steps as calendar1DateCallback, applied to calendar2View and wired to
     * unnamingFragment.client.
     */
    public final ActionHandler calendar2DateCallback = new ActionHandler() {
        @Override
        public void onAction(Serializable serializable) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis((Long) serializable);
            LCMainActivity mainActivity = LCMainActivity.this;
            mainActivity.calendar2View.setDate(calendar);
            mainActivity.calendar2View.post(new androidx.activity.i_2(16, mainActivity));
        }
    };

    @Override
    public final void onDestroy() {
        // Stops the timer and unregisters all five receivers from onCreate before super.onDestroy,
        // so none of them reach this activity after it is destroyed.
        pollingTimer.stop();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(pageSwitchReceiver);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(refreshReceiver);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(resetListReceiver);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(resultReceiver);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(loginResultReceiver);
        super.onDestroy();
    }

    /**
     * Static and takes the activity explicitly. It reads fragments and views created in onCreate,
     * so it must run after onCreate. It starts pollingTimer, which onDestroy stops.
     */
    public static void initialize(LCMainActivity activity) {
        EventTracker.getInstance().track(159, "");
        EventTracker eventTracker = EventTracker.getInstance();
        String deviceInfo;
        try {
            // If building this string throws, the message is tracked under 180 and event 179 still
            // goes out, carrying an empty string.
            deviceInfo = Build.VERSION.RELEASE + "," + Build.MODEL + "," + Build.BRAND + "," + AppUtils.getDeviceId(activity);
        } catch (Exception e) {
            EventTracker.getInstance().track(180, e.getMessage());
            deviceInfo = "";
        }
        eventTracker.track(179, deviceInfo);

        // Only a contact whose rank is exactly 1 starts a login here, with the arguments true and
        // false.
        if (SessionManager.getInstance().contact.rank == 1) {
            SessionManager.getInstance().startLogin(activity, true, false);
        }

        activity.calendarFragment.updateIntroVisibility();
        NameFragment nameFragment = activity.unnamingFragment;
        // introText can be null before the fragment's view exists, hence the check. When it is
        // present, it is visible only for VIP users.
        if (nameFragment.introText != null) {
            boolean isVip = AppConfig2.getInstance().isVip();
            nameFragment.introText.setVisibility(isVip ? View.VISIBLE : View.GONE);
        }
        LcFragment2 lcFragment2 = activity.nicknameFragment;
        if (lcFragment2.introText != null) {
            boolean isVip = AppConfig2.getInstance().isVip();
            lcFragment2.introText.setVisibility(isVip ? View.VISIBLE : View.GONE);
        }
        activity.unnamingFragment.addEntry();

        activity.pollingTimer.start();

        // Queued on updateView and customerServiceButton, so both runnables run on the UI thread
        // after the current work. The second one is queued only for VIP users.
        activity.updateView.post(new MainLoadRunnable(activity, 3));

        if (AppConfig2.getInstance().isVip()) {
            activity.customerServiceButton.post(new MainTabRunnable(activity, 1));
        }

        String tagUrl = AppConfig2.getInstance().tagUrl;
        String versionCode = AppConfig2.getInstance().appVersion;
        activity.getString(R.string.channel);
        // ChannelManager is built at most once per process. Later calls skip init, client start
        // and the cachedSign read. cachedSign falls back to an empty string when "r_apk_sign" was
        // never stored.
        synchronized (ChannelManager.class) {
            synchronized (ChannelManager.class) {
                if (ChannelManager.instance == null) {
                    (ChannelManager.instance = new ChannelManager()).init(activity, versionCode);
                    ChannelManager.instance.client.start();
                    ChannelManager.cachedSign = activity.getSharedPreferences("r_name_data", 0).getString("r_apk_sign", "");
                }
            }
        }

        SharedPreferences spf = activity.getSharedPreferences("lc_name_data", MODE_PRIVATE);
        // The flag defaults to true when it was never stored. Nothing in this method writes it, so
        // the event fires on every call until other code stores false.
        boolean isFirst = spf.getBoolean("lc_is_first", true);
        if (isFirst) {
            EventTracker2.getInstance().track("APP_ACTIVE_NEW");
        }
    }

    /**
     * For ids 0 to 3, and for 4 with an enabled contact, each branch sets currentTab, selects
     * exactly one icon, gives its text c_090909 and the rest c_8D8D8D, and hides the keyboard for
     * the inputs of other tabs. Any id other than the current one triggers postRefresh first. For
     * example, switchTab(7) from tab 0 refreshes and then returns with nothing else changed.
     */
    public final void switchTab(int tabId) {
        if (currentTab == tabId) {
            return;
        }
        AppUtils.postRefresh(this);

        Fragment targetFragment = null;

        if (tabId == 0) {
            EventTracker.getInstance().track(169, "");
            currentTab = tabId;
            tabIcon1.setSelected(true);
            tabIcon2.setSelected(false);
            tabIcon3.setSelected(false);
            tabIcon4.setSelected(false);
            tabIcon5.setSelected(false);
            tabText1.setTextColor(getColor(R.color.c_090909));
            tabText2.setTextColor(getColor(R.color.c_8D8D8D));
            tabText3.setTextColor(getColor(R.color.c_8D8D8D));
            tabText4.setTextColor(getColor(R.color.c_8D8D8D));
            tabText5.setTextColor(getColor(R.color.c_8D8D8D));
            targetFragment = nicknameFragment;
            // Closes the keyboard for the calendar and unnaming inputs, because their fragments
            // are about to be hidden.
            AppUtils.hideKeyboard(calendarFragment.getContext(), calendarFragment.inputField);
            AppUtils.hideKeyboard(unnamingFragment.entryAdapter.context, unnamingFragment.entryAdapter.editText);
        } else if (tabId == 1) {
            EventTracker.getInstance().track(1, "");
            currentTab = tabId;
            tabIcon1.setSelected(false);
            tabIcon2.setSelected(true);
            tabIcon3.setSelected(false);
            tabIcon4.setSelected(false);
            tabIcon5.setSelected(false);
            tabText1.setTextColor(getColor(R.color.c_8D8D8D));
            tabText2.setTextColor(getColor(R.color.c_090909));
            tabText3.setTextColor(getColor(R.color.c_8D8D8D));
            tabText4.setTextColor(getColor(R.color.c_8D8D8D));
            tabText5.setTextColor(getColor(R.color.c_8D8D8D));
            targetFragment = calendarFragment;
            AppUtils.hideKeyboard(unnamingFragment.entryAdapter.context, unnamingFragment.entryAdapter.editText);
            AppUtils.hideKeyboard(nicknameFragment.getContext(), nicknameFragment.extraInput);
        } else if (tabId == 2) {
            EventTracker.getInstance().track(2, "");
            currentTab = tabId;
            tabIcon1.setSelected(false);
            tabIcon2.setSelected(false);
            tabIcon3.setSelected(true);
            tabIcon4.setSelected(false);
            tabIcon5.setSelected(false);
            tabText1.setTextColor(getColor(R.color.c_8D8D8D));
            tabText2.setTextColor(getColor(R.color.c_8D8D8D));
            tabText3.setTextColor(getColor(R.color.c_090909));
            tabText4.setTextColor(getColor(R.color.c_8D8D8D));
            tabText5.setTextColor(getColor(R.color.c_8D8D8D));
            targetFragment = unnamingFragment;
            AppUtils.hideKeyboard(calendarFragment.getContext(), calendarFragment.inputField);
            AppUtils.hideKeyboard(nicknameFragment.getContext(), nicknameFragment.extraInput);
        } else if (tabId == 3) {
            EventTracker.getInstance().track(3, "");
            currentTab = tabId;
            tabIcon1.setSelected(false);
            tabIcon2.setSelected(false);
            tabIcon3.setSelected(false);
            tabIcon4.setSelected(true);
            tabIcon5.setSelected(false);
            tabText1.setTextColor(getColor(R.color.c_8D8D8D));
            tabText2.setTextColor(getColor(R.color.c_8D8D8D));
            tabText3.setTextColor(getColor(R.color.c_8D8D8D));
            tabText4.setTextColor(getColor(R.color.c_090909));
            tabText5.setTextColor(getColor(R.color.c_8D8D8D));
            targetFragment = serviceFragment;
            this.switchFragment(targetFragment);
            runOnUiThread(new MainLoadRunnable(this, 2));
            return;
        } else if (tabId == 4) {
            // A disabled contact does not change tabs. It sets loginFlow 1 and refreshes the
            // session, and currentTab and the icons stay as they were.
            Contact contact = SessionManager.getInstance().contact;
            if (!contact.enabled) {
                AppConfig2.getInstance().loginFlow = 1;
                SessionManager.getInstance().startLogin(this, false, false);
                return;
            } else {
                EventTracker.getInstance().track(4, "");
                // 更新当前tab状态
                currentTab = tabId;
                // 设置底部导航图标状态
                tabIcon1.setSelected(false);
                tabIcon2.setSelected(false);
                tabIcon3.setSelected(false);
                tabIcon4.setSelected(false);
                tabIcon5.setSelected(true);
                // 设置底部导航文字颜色
                tabText1.setTextColor(getColor(R.color.c_8D8D8D));
                tabText2.setTextColor(getColor(R.color.c_8D8D8D));
                tabText3.setTextColor(getColor(R.color.c_8D8D8D));
                tabText4.setTextColor(getColor(R.color.c_8D8D8D));
                tabText5.setTextColor(getColor(R.color.c_090909));
                targetFragment = mineFragment;
            }
        } else {
            return;
        }
        // Reached only by tabs 0, 1, 2 and an enabled tab 4. Each of those has set targetFragment
        // to a non-null fragment.
        switchFragment(targetFragment);
    }

    /**
     * Shows the target and hides the previous fragment in one transaction. If the target was never
     * added, it returns with currentFragment unchanged, even though switchTab has already changed
     * currentTab and the tab styling.
     */
    public final void switchFragment(Fragment targetFragment) {
        if (!targetFragment.isAdded()) {
            return;
        }
        Fragment hideFragment = currentFragment;
        getSupportFragmentManager().beginTransaction()
                .show(targetFragment)
                .hide(hideFragment)
                .commit();
        currentFragment = targetFragment;
    }

    public final class RefreshReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // 在主线程执行
            runOnUiThread(new MainTabRunnable(LCMainActivity.this, 0));
        }
    }

    /**
     * Calls refreshEntries(1) directly in onReceive, unlike the other receivers, which queue their
     * work with runOnUiThread.
     */
    public final class PageSwitchReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            unnamingFragment.refreshEntries(1);
        }
    }

    public final class LoginResultReceiver extends BroadcastReceiver {

        // d_2 kind 15 opens the sign-in screen from this activity.
        public final LCMainActivity outer = LCMainActivity.this;

        @Override
        public void onReceive(Context context, Intent intent) {
            runOnUiThread(new androidx.activity.d_2(15, this));
        }
    }

    /**
     * Sends the r_value extra to the tracker under 1000001. If the intent lacks that extra,
     * getStringExtra returns null and null is tracked.
     */
    public final class ResultReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            intent.getStringExtra("r_value");
            EventTracker.getInstance().track(1000001, intent.getStringExtra("r_value"));
        }
    }

    public final class ResetListReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Replaces the records with an empty array rather than null. It does this before
            // queuing MainLoadRunnable kind 0, so the array is already empty when that runnable
            // runs.
            AppConfig2.getInstance().nameRecords = new String[0];
            runOnUiThread(new MainLoadRunnable(LCMainActivity.this, 0));
        }
    }

    /**
     * Always adds the first row. It adds the second and third rows only when wxApi reports an API
     * level at or above each threshold. Levels stay fixed per row, so if the reported level falls
     * between the two thresholds, the list holds two rows with levels 0 and 1.
     */
    private ArrayList<MenuNode> generateShareData() {
        ArrayList<MenuNode> cusShareModels = new ArrayList<>();
        MenuNode lcTitleModel = new MenuNode();
        lcTitleModel.icon = AppCompatResources.getDrawable(this, R.drawable.wx);
        lcTitleModel.text = getString(R.string.text_523);
        lcTitleModel.level = 0;
        cusShareModels.add(lcTitleModel);

        int wxSdkVersion = wxApi.getWXAppSupportAPI();
        if (wxSdkVersion >= 0x21020001) {
            MenuNode lcTitleModel2 = new MenuNode();
            lcTitleModel2.icon = AppCompatResources.getDrawable(this, R.drawable.wx_pyq);
            lcTitleModel2.text = getString(R.string.text_524);
            lcTitleModel2.level = 1;
            cusShareModels.add(lcTitleModel2);
        }

        if (wxSdkVersion >= 0x22000001) {
            MenuNode lcTitleModel3 = new MenuNode();
            lcTitleModel3.icon = AppCompatResources.getDrawable(this, R.drawable.wx_sc);
            lcTitleModel3.text = getString(R.string.text_525);
            lcTitleModel3.level = 2;
            cusShareModels.add(lcTitleModel3);
        }
        return cusShareModels;
    }
}
