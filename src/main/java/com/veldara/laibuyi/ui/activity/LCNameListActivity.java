/*
 * Shows a list of names under four tabs (fee, sw, bz, all), set up from the intent extras "type"
 * and "model". onCreate parses the model, sets the header for the type, opens one starting tab,
 * registers seven local broadcast receivers and wires the click listeners. Each tab method creates
 * its fragment on first use, adds it to lc_f_view, hides the previously shown one, records it in
 * currentFragment and highlights the matching button. Back presses go through showExitAlert, which
 * either finishes at once or fills alert2View with a confirmation message. Each receiver looks for
 * the visible fragment and asks it to refresh or reset.
 */
package com.veldara.laibuyi.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import com.google.gson.GsonBuilder;
import com.veldara.laibuyi.R;
import com.veldara.laibuyi.ui.base.LCBaseActivity;
import com.veldara.laibuyi.ui.view.LCAlertView;
import com.veldara.laibuyi.ui.view.LCMWAlert1View;
import app.session.AppConfig;
import app.session.AppConfig2;
import app.device.DeviceUtils;
import app.events.ActivityEventListener;
import app.render.NameListFragment;
import app.render.ViewBindTask;
import app.render.ViewResetTask;
import helper.BuilderHelper;
import app.listener.NameListClickListener;
import app.listener.NameListClickListener2;
import app.listener.NameListRunnable;
import app.listener.NameListSecondClickListener;
import app.model.LotteryDetail;
import androidx.appcompat.content.res.AppCompatResources;
import app.solver.BuilderUtil;
import app.util2.AppUtils;

public class LCNameListActivity extends LCBaseActivity {
    /**
     * The receiver instances are kept in fields so onDestroy can unregister the same objects that
     * onCreate registered.
     */
    public VipReceiver vipReceiver;
    public SwBuyReceiver swBuyReceiver;
    public BzBuyReceiver bzBuyReceiver;
    public AllBuyReceiver allBuyReceiver;
    public MoreReceiver moreReceiver;
    public NiceNameReceiver niceNameReceiver;
    public FeeToAllReceiver feeToAllReceiver;
    public ImageButton moreButton;
    /**
     * Each tab fragment is created lazily the first time its tab is shown and reused afterwards,
     * so null means that tab was never opened; currentFragment is the fragment most recently made
     * visible and is hidden by the next tab switch.
     */
    public NameListFragment feeFragment;
    public NameListFragment swFragment;
    public NameListFragment bzFragment;
    public NameListFragment allFragment;
    public NameListFragment currentFragment;
    /**
     * Read from the intent with a default of 1; values 1 to 4 choose the header layout, the
     * early-finish rules in showExitAlert, the tip text and the arguments given to the fee
     * fragment.
     */
    public int type;
    /**
     * This default is replaced in onCreate by the Gson result, which is null when the "model"
     * extra is absent, because Gson returns null for null input.
     */
    public LotteryDetail.PriceKeys model = new LotteryDetail.PriceKeys();
    public LinearLayout btn1;
    public LinearLayout btn2;
    public LinearLayout btn3;
    public LinearLayout btn4;
    public ImageView btn1Icon;
    public ImageView btn2Icon;
    public ImageView btn3Icon;
    public ImageView btn4Icon;
    public TextView btn1Text;
    public TextView btn2Text;
    public TextView btn3Text;
    public TextView btn4Text;
    public TextView titleText;
    public ImageView titleIcon;
    public View divider;
    public LinearLayout btnView;
    public LinearLayout btnViewOne;
    public LinearLayout btnViewTwo;

    public LCMWAlert1View alert1View;
    public LCAlertView alert2View;
    /**
     * Passed to alert2View in onCreate, so clicks inside the exit alert are reported back through
     * this listener.
     */
    public final ActivityEventListener clickCallback = new ActivityEventListener(3, this);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lcname_list);

        this.type = getIntent().getIntExtra("type", 1);
        String stringExtra = getIntent().getStringExtra("model");
        // With excludeFieldsWithoutExposeAnnotation only @Expose fields of PriceKeys are filled,
        // and setVersion(1.0) skips fields marked @Since with a higher version; pretty printing
        // only affects output and has no effect on this parse.
        this.model = new GsonBuilder()
                .excludeFieldsWithoutExposeAnnotation()
                .enableComplexMapKeySerialization()
                .setPrettyPrinting()
                .setVersion(1.0).create().fromJson(stringExtra, LotteryDetail.PriceKeys.class);

        Toolbar toolbar = findViewById(R.id.lc_tb);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) toolbar.getLayoutParams();
        // The status bar height is added as the toolbar's top margin so the toolbar sits below the
        // status bar.
        layoutParams.topMargin = AppUtils.getStatusBarHeight(this);
        toolbar.setLayoutParams(layoutParams);

        this.moreButton = findViewById(R.id.lc_more_btn);
        this.titleText = findViewById(R.id.lc_title_tv);
        this.titleIcon = findViewById(R.id.lc_iv);
        this.divider = findViewById(R.id.lc_line);
        this.btnView = findViewById(R.id.lc_btn_view);
        this.btnViewOne = findViewById(R.id.lc_btn_view1);
        this.btnViewTwo = findViewById(R.id.lc_btn_view2);

        btn1 = findViewById(R.id.lc_btn1);
        btn2 = findViewById(R.id.lc_btn2);
        btn3 = findViewById(R.id.lc_btn3);
        btn4 = findViewById(R.id.lc_btn4);
        btn1Icon = findViewById(R.id.lc_btn1_iv);
        btn2Icon = findViewById(R.id.lc_btn2_iv);
        btn3Icon = findViewById(R.id.lc_btn3_iv);
        btn4Icon = findViewById(R.id.lc_btn4_iv);
        btn1Text = findViewById(R.id.lc_btn1_tv);
        btn2Text = findViewById(R.id.lc_btn2_tv);
        btn3Text = findViewById(R.id.lc_btn3_tv);
        btn4Text = findViewById(R.id.lc_btn4_tv1);

        this.alert1View = findViewById(R.id.lc_alert1_view);
        this.alert2View = findViewById(R.id.lc_alert2_view);
        // Must run before any back press, since showExitAlert ends by toggling this view.
        this.alert2View.setLcClickCallBack(clickCallback);

        // Types 2, 3 and 4 share the tail of this block: the more button is hidden and the divider
        // is made 6dp tall. Types 2 and 4 hide the title icon and the whole button area; type 3
        // keeps them, hides the first row and shows the second row only when the isAllowedPackage
        // check fails.
        if (this.type == 3 || this.type == 2 || this.type == 4) {
            if (this.type == 2) {
                this.titleText.setText(getString(R.string.text_119));
                this.titleIcon.setVisibility(View.GONE);
                this.btnView.setVisibility(View.GONE);
            } else if (this.type == 4) {
                this.titleText.setText(getString(R.string.text_2));
                this.titleIcon.setVisibility(View.GONE);
                this.btnView.setVisibility(View.GONE);
            } else {
                this.titleText.setText(getString(R.string.text_582));
                this.btnViewOne.setVisibility(View.GONE);
                // When the nice name is already bought (AppConfig2.brandRecords), type 3 hides both the button view
                // and its second row.
                if (AppConfig2.getInstance().isAllowedPackage(AppConfig.getInstance().inputText)) {
                    this.btnView.setVisibility(View.GONE);
                    this.btnViewTwo.setVisibility(View.GONE);
                } else {
                    this.btnView.setVisibility(View.VISIBLE);
                    this.btnViewTwo.setVisibility(View.VISIBLE);
                }
            }
            this.moreButton.setVisibility(View.GONE);
            ConstraintLayout.LayoutParams dividerParams = (ConstraintLayout.LayoutParams) this.divider.getLayoutParams();
            // dpToPx turns the 6dp height into pixels for this screen before it is written back to
            // the layout params.
            dividerParams.height = AppUtils.dpToPx(this, 6);
            this.divider.setLayoutParams(dividerParams);
        } else if (this.type == 1) {
            this.btnViewOne.setVisibility(View.VISIBLE);
            this.btnViewTwo.setVisibility(View.GONE);
        }

        this.alert1View.setLcContent(getString(R.string.text_437));
        // The starting tab follows the model flags in priority all, bz, sw, then fee. For example
        // allPriceChecked false, bzPriceChecked true and swPriceChecked true opens the bz tab; a
        // null model opens fee.
        if (this.model != null) {
            if (this.model.allPriceChecked) {
                showAllFragment();
            } else if (this.model.bzPriceChecked) {
                showBzFragment();
            } else if (this.model.swPriceChecked) {
                showSwFragment();
            } else {
                showFeeFragment();
            }
        } else {
            showFeeFragment();
        }

        // Smaller button labels on screens narrower than 360dp
        float dpi = AppUtils.getScreenDensityDpi(this);
        // Width in dp is pixels divided by dpi/160. For 1080 px at 480 dpi the density is 3.0,
        // giving 360dp, so sizes stay; 1080 px at 540 dpi gives density 3.375 and 320dp, so all
        // four labels drop to 13sp.
        float density = dpi / 160.0f;
        float widthPx = AppUtils.getScreenWidthPx(this);
        int round = Math.round(widthPx / density);
        if (round < 360) {
            btn1Text.setTextSize(13.0f);
            btn2Text.setTextSize(13.0f);
            btn3Text.setTextSize(13.0f);
            btn4Text.setTextSize(13.0f);
        }

        // Every receiver registered here goes through LocalBroadcastManager and must be unregistered
        // through it in onDestroy. Adding a receiver means adding both lines.
        this.vipReceiver = new VipReceiver();
        // Each IntentFilter action string must match the action used by the code that sends the
        // broadcast, otherwise the receiver never fires.
        LocalBroadcastManager.getInstance(this).registerReceiver(this.vipReceiver, new IntentFilter("LC_BROADCAST_NL_VIP"));

        this.swBuyReceiver = new SwBuyReceiver();
        LocalBroadcastManager.getInstance(this).registerReceiver(this.swBuyReceiver, new IntentFilter("LC_BROADCAST_NL_BUY_1"));

        this.bzBuyReceiver = new BzBuyReceiver();
        LocalBroadcastManager.getInstance(this).registerReceiver(this.bzBuyReceiver, new IntentFilter("LC_BROADCAST_NL_BUY_2"));

        this.allBuyReceiver = new AllBuyReceiver();
        LocalBroadcastManager.getInstance(this).registerReceiver(this.allBuyReceiver, new IntentFilter("LC_BROADCAST_NL_BUY_3"));

        this.moreReceiver = new MoreReceiver();
        LocalBroadcastManager.getInstance(this).registerReceiver(this.moreReceiver, new IntentFilter("LC_BROADCAST_NL_MORE"));

        this.niceNameReceiver = new NiceNameReceiver();
        LocalBroadcastManager.getInstance(this).registerReceiver(this.niceNameReceiver, new IntentFilter("LC_BROADCAST_NICE_NAME_1"));

        this.feeToAllReceiver = new FeeToAllReceiver();
        LocalBroadcastManager.getInstance(this).registerReceiver(this.feeToAllReceiver, new IntentFilter("LC_BROADCAST_FEE_TO_ALL"));

        // The three listener classes each take this activity and an integer, and the same class is
        // reused with different integers for different controls, e.g. NameListClickListener gets 0
        // for back, 1 for btn2 and 2 for the second button row.
        findViewById(R.id.lc_back_btn).setOnClickListener(new NameListClickListener(this, 0));
        this.moreButton.setOnClickListener(new NameListSecondClickListener(this, 0));
        btn1.setOnClickListener(new NameListClickListener2(this, 0));
        btn2.setOnClickListener(new NameListClickListener(this, 1));
        btn3.setOnClickListener(new NameListSecondClickListener(this, 1));
        btn4.setOnClickListener(new NameListClickListener2(this, 1));
        this.btnViewTwo.setOnClickListener(new NameListClickListener(this, 2));
    }

    @Override
    public final void onDestroy() {
        // The shared AppConfig singleton, whose fields this class reads for the title check and
        // the exit message, is reset before the receivers are removed.
        AppConfig.getInstance().reset();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(this.vipReceiver);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(this.swBuyReceiver);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(this.bzBuyReceiver);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(this.allBuyReceiver);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(this.moreReceiver);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(this.niceNameReceiver);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(this.feeToAllReceiver);
        // super.onDestroy runs last, after every receiver registered in onCreate has been
        // unregistered.
        super.onDestroy();
    }

    @Override
    public final void onBackPressed() {
        // Back never closes the screen directly; showExitAlert decides between finishing now and
        // showing the alert.
        showExitAlert();
    }

    public final void showExitAlert() {
        // Finish without asking when type 1 and the current fragment has pendingRefresh (set by
        // NiceNameReceiver on the fee tab), when type 3 and it has wideLimit (set by MoreReceiver
        // on sw, bz or all), or always for types 2 and 4.
        if (this.type == 1 && this.currentFragment.pendingRefresh) {
            finish();
            return;
        }
        if (this.type == 3 && this.currentFragment.wideLimit) {
            finish();
            return;
        }
        if (this.type == 2) {
            finish();
            return;
        }
        if (this.type == 4) {
            finish();
            return;
        }
        // perfect2 stays empty and no content is set for a type outside 1 to 4; in that case only
        // toggleVisibility runs at the end.
        String perfect2 = "";
        String divider1;
        // The leading label uses text_21 when the relevant mode equals 1 and text_22 otherwise.
        // Type 1 reads gender and type 3 reads nickGender.
        if (this.type == 1) {
            // divider1 is text_21 when gender equals 1 and text_22 for any other value, including
            // 0.
            divider1 = AppConfig.getInstance().gender != 1 ? getString(R.string.text_22) : getString(R.string.text_21);
        } else if (this.type != 3) {
            divider1 = "";
        } else {
            divider1 = AppConfig.getInstance().nickGender != 1 ? getString(R.string.text_22) : getString(R.string.text_21);
        }
        // text1 and text2 pick between two strings on whether nameLength and ziPosition equal 1;
        // only the type 1 message uses them.
        String text1 = getString(AppConfig.getInstance().nameLength == 1 ? R.string.text_9 : R.string.text_10);
        String text2 = getString(AppConfig.getInstance().ziPosition == 1 ? R.string.text_13 : R.string.text_14);
        StringBuilder builder;
        // For type 1 the pieces go in this order: divider1, surname, zi (only when non-null and
        // non-empty), text1, text2, birthday, with "," given as the separator at each step; zi and
        // birthday are read from the object appendAndGetConfig returns.
        if (this.type == 1) {
            String middle;
            if (AppConfig.getInstance().zi != null && AppConfig.getInstance().zi.length() > 0) {
                builder = BuilderUtil.startBuilder(divider1, ",");
                middle = BuilderHelper.appendAndGetConfig(builder, AppConfig.getInstance().surname, ",").zi;
            } else {
                builder = BuilderUtil.startBuilder(divider1, ",");
                middle = AppConfig.getInstance().surname;
            }
            builder.append(middle);
            builder.append(",");
            builder.append(text1);
            builder.append(",");
            String tail = BuilderHelper.appendAndGetConfig(builder, text2, ",").birthday;
            perfect2 = builder.append(tail).toString();
        } else if (this.type == 3) {
            // Type 3 joins only divider1 and the entered inputText.
            builder = BuilderUtil.startBuilder(divider1, ",");
            perfect2 = builder.append(AppConfig.getInstance().inputText).toString();
        }
        if (this.type == 1) {
            // The message wraps perfect2 between text_596 and a closing string; for type 1 the
            // highlighted part is perfect2 plus a space and the tip text for the visible tab, for
            // type 3 it is perfect2 alone.
            String message = getString(R.string.text_596) + " " + perfect2 + " " + getTipText() + " " + getString(R.string.text_597) + " ";
            this.alert2View.setContent(getString(R.string.text_595), DeviceUtils.highlightText(this, message, BuilderUtil.startBuilder(perfect2, " ").append(getTipText()).toString()));
        } else if (this.type == 3) {
            String message = getString(R.string.text_596) + " " + perfect2 + " " + getString(R.string.text_599) + " ";
            this.alert2View.setContent(getString(R.string.text_595), DeviceUtils.highlightText(this, message, perfect2));
        }
        // Runs for every type that reaches this point, after any content has been set.
        this.alert2View.toggleVisibility();
    }

    /**
     * For type 1 the tip belongs to the first fragment in the order fee, sw, bz, all that exists
     * and is not hidden; isHidden reflects committed transactions, so a just-committed switch may
     * not show yet. Type 3 always gets text_543, and every other case gets an empty string.
     */
    public final String getTipText() {
        if (this.type == 1) {
            if (this.feeFragment != null && !this.feeFragment.isHidden()) {
                return getString(R.string.text_577);
            }
            if (this.swFragment != null && !this.swFragment.isHidden()) {
                return getString(R.string.text_578);
            }
            if (this.bzFragment != null && !this.bzFragment.isHidden()) {
                return getString(R.string.text_579);
            }
            if (this.allFragment != null && !this.allFragment.isHidden()) {
                return getString(R.string.text_580);
            }
        } else if (this.type == 3) {
            return getString(R.string.text_543);
        }
        return "";
    }

    public final void showFeeFragment() {
        if (this.feeFragment == null) {
            AppUtils.postRefresh(this);
            // Every branch passes the same arguments except type 3 when isAllowedPackage fails,
            // where the fourth argument is false; the fee tab never takes prices from the model or
            // AppConfig2.
            if (type == 3) {
                if (AppConfig2.getInstance().isAllowedPackage(AppConfig.getInstance().inputText)) {
                    // The only variant in this branch chain is the fourth argument. It is false
                    // only for type 3 when the nice name is not bought yet.
                    this.feeFragment = new NameListFragment(this.type, "fee", true, true, "", "", 0.0d, 0.0d);
                } else {
                    this.feeFragment = new NameListFragment(this.type, "fee", true, false, "", "", 0.0d, 0.0d);
                }

            } else if (type == 4) {
                this.feeFragment = new NameListFragment(this.type, "fee", true, true, "", "", 0.0d, 0.0d);
            } else if (type == 2) {
                this.feeFragment = new NameListFragment(this.type, "fee", true, true, "", "", 0.0d, 0.0d);
            } else if (type == 1) {
                this.feeFragment = new NameListFragment(this.type, "fee", true, true, "", "", 0.0d, 0.0d);
            } else {
                this.feeFragment = new NameListFragment(this.type, "fee", true, true, "", "", 0.0d, 0.0d);
            }
            FragmentManager fragmentManager = getSupportFragmentManager();

            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            // Both branches add and show the new fragment; hide is only issued when an earlier
            // fragment exists, since on the first tab opened by onCreate currentFragment is still
            // null.
            if (this.currentFragment == null) {
                fragmentTransaction.add(R.id.lc_f_view, this.feeFragment);
                fragmentTransaction.show(this.feeFragment);
            } else {
                fragmentTransaction.add(R.id.lc_f_view, this.feeFragment);
                fragmentTransaction.show(this.feeFragment);
                fragmentTransaction.hide(this.currentFragment);
            }
            fragmentTransaction.commit();
            // currentFragment is updated as soon as commit is called, before the transaction has
            // run, so code checking isHidden() right away may still see the old state.
            this.currentFragment = this.feeFragment;
        } else {
            showFragment(this.feeFragment);
        }
        // The four setBtn calls keep exactly one button highlighted: fee maps to btn1, sw to btn2,
        // bz to btn3 and all to btn4.
        setBtn1Selected(true);
        setBtn2Selected(false);
        setBtn3Selected(false);
        setBtn4Selected(false);
    }

    public final void showSwFragment() {
        if (this.swFragment == null) {
            AppUtils.postRefresh(this);
            // The sw flags and prices from the model and AppConfig2 are passed only here, at first
            // creation; later calls reuse the fragment, so changes to those values afterwards do
            // not reach it through this method.
            this.swFragment = new NameListFragment(this.type, "sw", this.model.swPriceChecked, this.model.swNumChecked, this.model.swPrice, this.model.swNumPrice, AppConfig2.getInstance().swPrice, AppConfig2.getInstance().swNumPrice);

            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            if (this.currentFragment == null) {
                fragmentTransaction.add(R.id.lc_f_view, this.swFragment);
                fragmentTransaction.show(this.swFragment);
            } else {
                fragmentTransaction.add(R.id.lc_f_view, this.swFragment);
                fragmentTransaction.show(this.swFragment);
                fragmentTransaction.hide(this.currentFragment);
            }
            fragmentTransaction.commit();
            this.currentFragment = this.swFragment;
        } else {
            showFragment(this.swFragment);
        }
        setBtn1Selected(false);
        setBtn2Selected(true);
        setBtn3Selected(false);
        setBtn4Selected(false);
    }

    public final void showBzFragment() {
        if (this.bzFragment == null) {
            AppUtils.postRefresh(this);
            // Same creation path as the sw tab, using the bz flags and prices from the model and
            // AppConfig2.
            this.bzFragment = new NameListFragment(this.type, "bz", this.model.bzPriceChecked, this.model.bzNumChecked, this.model.bzPrice, this.model.bzNumPrice, AppConfig2.getInstance().bzPrice, AppConfig2.getInstance().bzNumPrice);

            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            if (this.currentFragment == null) {
                fragmentTransaction.add(R.id.lc_f_view, this.bzFragment);
                fragmentTransaction.show(this.bzFragment);
            } else {
                fragmentTransaction.add(R.id.lc_f_view, this.bzFragment);
                fragmentTransaction.show(this.bzFragment);
                fragmentTransaction.hide(this.currentFragment);
            }
            fragmentTransaction.commit();
            this.currentFragment = this.bzFragment;
        } else {
            showFragment(this.bzFragment);
        }
        setBtn1Selected(false);
        setBtn2Selected(false);
        setBtn3Selected(true);
        setBtn4Selected(false);
    }

    public final void showAllFragment() {
        if (this.allFragment == null) {
            AppUtils.postRefresh(this);
            // Same creation path again, with the all flags and prices; this is also the tab
            // onCreate opens first when allPriceChecked is set.
            this.allFragment = new NameListFragment(this.type, "all", this.model.allPriceChecked, this.model.allNumChecked, this.model.allPrice, this.model.allNumPrice, AppConfig2.getInstance().allPrice, AppConfig2.getInstance().allNumPrice);

            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            if (this.currentFragment == null) {
                fragmentTransaction.add(R.id.lc_f_view, this.allFragment);
                fragmentTransaction.show(this.allFragment);
            } else {
                fragmentTransaction.add(R.id.lc_f_view, this.allFragment);
                fragmentTransaction.show(this.allFragment);
                fragmentTransaction.hide(this.currentFragment);
            }
            fragmentTransaction.commit();
            this.currentFragment = this.allFragment;
        } else {
            showFragment(this.allFragment);
        }
        setBtn1Selected(false);
        setBtn2Selected(false);
        setBtn3Selected(false);
        setBtn4Selected(true);
    }

    /**
     * Selected uses the _g_ background with white text; unselected uses the plain background with
     * c_DB4D34 text. Buttons 1 and 2 share the lc_name icons, button 3 uses lc_bz and button 4
     * lc_dj.
     */
    public final void setBtn1Selected(boolean state) {
        if (state) {
            btn1.setBackground(AppCompatResources.getDrawable(this, R.drawable.lc_view_bg_1acdb4d34_g_r12));
            btn1Icon.setImageDrawable(AppCompatResources.getDrawable(this, R.drawable.lc_name_2));
            btn1Text.setTextColor(getColor(R.color.white));
        } else {
            btn1.setBackground(AppCompatResources.getDrawable(this, R.drawable.lc_view_bg_1acdb4d34_r12));
            btn1Icon.setImageDrawable(AppCompatResources.getDrawable(this, R.drawable.lc_name_1));
            btn1Text.setTextColor(getColor(R.color.c_DB4D34));
        }
    }

    public final void setBtn2Selected(boolean state) {
        if (state) {
            btn2.setBackground(AppCompatResources.getDrawable(this, R.drawable.lc_view_bg_1acdb4d34_g_r12));
            btn2Icon.setImageDrawable(AppCompatResources.getDrawable(this, R.drawable.lc_name_2));
            btn2Text.setTextColor(getColor(R.color.white));
        } else {
            btn2.setBackground(AppCompatResources.getDrawable(this, R.drawable.lc_view_bg_1acdb4d34_r12));
            btn2Icon.setImageDrawable(AppCompatResources.getDrawable(this, R.drawable.lc_name_1));
            btn2Text.setTextColor(getColor(R.color.c_DB4D34));
        }
    }

    public final void setBtn3Selected(boolean state) {
        if (state) {
            btn3.setBackground(AppCompatResources.getDrawable(this, R.drawable.lc_view_bg_1acdb4d34_g_r12));
            btn3Icon.setImageDrawable(AppCompatResources.getDrawable(this, R.drawable.lc_bz_2));
            btn3Text.setTextColor(getColor(R.color.white));
        } else {
            btn3.setBackground(AppCompatResources.getDrawable(this, R.drawable.lc_view_bg_1acdb4d34_r12));
            btn3Icon.setImageDrawable(AppCompatResources.getDrawable(this, R.drawable.lc_bz_1));
            btn3Text.setTextColor(getColor(R.color.c_DB4D34));
        }
    }

    public final void setBtn4Selected(boolean state) {
        if (state) {
            btn4.setBackground(AppCompatResources.getDrawable(this, R.drawable.lc_view_bg_1acdb4d34_g_r12));
            btn4Icon.setImageDrawable(AppCompatResources.getDrawable(this, R.drawable.lc_dj_2));
            btn4Text.setTextColor(getColor(R.color.white));
        } else {
            btn4.setBackground(AppCompatResources.getDrawable(this, R.drawable.lc_view_bg_1acdb4d34_r12));
            btn4Icon.setImageDrawable(AppCompatResources.getDrawable(this, R.drawable.lc_dj_1));
            btn4Text.setTextColor(getColor(R.color.c_DB4D34));
        }
    }

    public final void showFragment(NameListFragment fragment) {
        // A visible fragment is left alone, so tapping the tab already shown does nothing here,
        // not even postRefresh; only the button highlights are reapplied by the caller.
        if (fragment == null || fragment.isHidden()) {
            AppUtils.postRefresh(this);
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.show(fragment);
            fragmentTransaction.hide(this.currentFragment);
            fragmentTransaction.commit();
            this.currentFragment = fragment;
        }
    }

    /**
     * Picks the visible fragment in the order fee, sw, bz, all and returns without action when
     * none is visible; the reset task with argument 1 is then posted to the UI thread of the
     * fragment's activity.
     */
    public final class VipReceiver extends BroadcastReceiver {
        @Override
        public final void onReceive(Context context, Intent intent) {
            NameListFragment fragment;
            if (LCNameListActivity.this.feeFragment != null && !LCNameListActivity.this.feeFragment.isHidden()) {
                fragment = LCNameListActivity.this.feeFragment;
            } else if (LCNameListActivity.this.swFragment != null && !LCNameListActivity.this.swFragment.isHidden()) {
                fragment = LCNameListActivity.this.swFragment;
            } else if (LCNameListActivity.this.bzFragment != null && !LCNameListActivity.this.bzFragment.isHidden()) {
                fragment = LCNameListActivity.this.bzFragment;
            } else if (LCNameListActivity.this.allFragment == null || LCNameListActivity.this.allFragment.isHidden()) {
                return;
            } else {
                fragment = LCNameListActivity.this.allFragment;
            }
            NameListFragment fragment2 = fragment;
            fragment.requireActivity().runOnUiThread(new ViewResetTask(fragment2, 1));
        }
    }

    /**
     * Refreshes the sw fragment only while it is visible; a broadcast that arrives while the sw
     * tab is hidden or not yet created is dropped.
     */
    public final class SwBuyReceiver extends BroadcastReceiver {
        @Override
        public final void onReceive(Context context, Intent intent) {
            if (LCNameListActivity.this.swFragment != null && !LCNameListActivity.this.swFragment.isHidden()) {
                LCNameListActivity.this.swFragment.requestRefresh();
            }
        }
    }

    /**
     * Same rule for the bz tab: no refresh unless bzFragment exists and is visible.
     */
    public final class BzBuyReceiver extends BroadcastReceiver {
        @Override
        public final void onReceive(Context context, Intent intent) {
            if (LCNameListActivity.this.bzFragment != null && !LCNameListActivity.this.bzFragment.isHidden()) {
                LCNameListActivity.this.bzFragment.requestRefresh();
            }
        }
    }

    /**
     * Same rule for the all tab.
     */
    public final class AllBuyReceiver extends BroadcastReceiver {
        @Override
        public final void onReceive(Context context, Intent intent) {
            if (LCNameListActivity.this.allFragment != null && !LCNameListActivity.this.allFragment.isHidden()) {
                LCNameListActivity.this.allFragment.requestRefresh();
            }
        }
    }

    public final class FeeToAllReceiver extends BroadcastReceiver {
        // d_2 kind 16 switches this activity to the "all" tab.
        public final LCNameListActivity outer = LCNameListActivity.this;

        @Override
        public final void onReceive(Context context, Intent intent) {
            // The work is handed to the activity's UI thread rather than done in onReceive.
            LCNameListActivity.this.runOnUiThread(new androidx.activity.d_2(16, this));
        }
    }

    /**
     * Only sw, bz and all are checked, never fee. Setting wideLimit on the visible one lets a type
     * 3 back press finish at once in showExitAlert; the reset task with argument 0 then runs on
     * the UI thread.
     */
    public final class MoreReceiver extends BroadcastReceiver {
        @Override
        public final void onReceive(Context context, Intent intent) {
            if (LCNameListActivity.this.swFragment != null && !LCNameListActivity.this.swFragment.isHidden()) {
                LCNameListActivity.this.swFragment.wideLimit = true;
                LCNameListActivity.this.swFragment.requireActivity().runOnUiThread(new ViewResetTask(LCNameListActivity.this.swFragment, 0));
            } else if (LCNameListActivity.this.bzFragment != null && !LCNameListActivity.this.bzFragment.isHidden()) {
                LCNameListActivity.this.bzFragment.wideLimit = true;
                LCNameListActivity.this.bzFragment.requireActivity().runOnUiThread(new ViewResetTask(LCNameListActivity.this.bzFragment, 0));
            } else if (LCNameListActivity.this.allFragment != null && !LCNameListActivity.this.allFragment.isHidden()) {
                LCNameListActivity.this.allFragment.wideLimit = true;
                LCNameListActivity.this.allFragment.requireActivity().runOnUiThread(new ViewResetTask(LCNameListActivity.this.allFragment, 0));
            }
        }
    }

    public final class NiceNameReceiver extends BroadcastReceiver {
        @Override
        public final void onReceive(Context context, Intent intent) {
            // NameListRunnable is posted every time; the steps below run only when the fee tab is
            // visible.
            LCNameListActivity.this.runOnUiThread(new NameListRunnable(LCNameListActivity.this, 0));
            if (LCNameListActivity.this.feeFragment != null && !LCNameListActivity.this.feeFragment.isHidden()) {
                // pendingRefresh lets a type 1 back press finish without the alert; ViewBindTask
                // with argument 1 is then posted for the fee fragment.
                LCNameListActivity.this.feeFragment.pendingRefresh = true;
                LCNameListActivity.this.feeFragment.requireActivity().runOnUiThread(new ViewBindTask(LCNameListActivity.this.feeFragment, 1));
            }
        }
    }
}
