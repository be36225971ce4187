/*
 * Shows a detail screen for a name. The surname, given name, gender, birthday and two mode flags
 * come from the launching Intent. onCreate binds a large set of views and builds a horizontal tab
 * bar of 1, 9 or 12 titles, chosen by nl_type and VIP state. It then sends one GET request to
 * nick/name/show, name/analysis or unnaming, with a callback that receives this activity. The
 * fields are public, and every listener, adapter and callback created here is handed this
 * activity. selectTab highlights one tab and scrolls the tab bar so that tab sits in the middle of
 * the screen.
 */
package com.veldara.laibuyi.ui.activity;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.NameDescAdapter;
import app.adapter.NameDescAdapter2;
import app.adapter.NameDescThreeAdapter;
import app.adapter.ShortSpecAdapter;
import app.adapter.SpecAdapter;
import app.events.ListEventListener;
import app.listener.DesClickListener;
import app.listener.DesErrorCallback;
import app.listener.DesResultCallback;
import app.listener.DesScrollListener;
import app.model.LotteryDetail;
import app.session.AppConfig2;
import app.util.MapUtils;
import app.util2.AppUtils;
import app.util2.BaziResultParser;
import app.util2.HttpRequests;
import app.util2.LoadingDialog;
import app.util2.NameInfoCallback;
import helper.SharedHelper;

import com.veldara.laibuyi.R;
import com.veldara.laibuyi.ui.base.LCBaseActivity;
import com.veldara.laibuyi.ui.view.LCNameLNView;
import com.veldara.laibuyi.ui.view.LCVIPView;

import androidx.appcompat.content.res.AppCompatResources;

import app.click.ActivityClickListener;
import handlers.SettingsBackClickListener;

import java.util.HashMap;

public class LCDesActivity extends LCBaseActivity {
    /**
     * Read from the "type" extra in onCreate and 0 when the extra is absent. It only matters when
     * nlType is not 3: 1 sends the request to name/analysis, and any other value, 0 included,
     * sends it to unnaming.
     */
    public int type;
    /**
     * Read from the "nl_type" extra and 0 when absent. The value 3 selects the single-tab layout
     * and the nick/name/show request, which carries no birthday. Every other value uses the 9 or
     * 12 tab layout.
     */
    public int nlType;
    /**
     * surname, name and birthday are null when the launching Intent lacks them, and they go into
     * the request map unchanged. gender defaults to 0 and is sent as its decimal string.
     */
    public String surname;
    public String name;
    public int gender;
    public String birthday;

    /**
     * Both arrays are null until onCreate and then have equal length (1, 9 or 12). tabViews[i] is
     * the TextView built from tabTitles[i].
     */
    public String[] tabTitles;
    /**
     * Twelve slots filled in onCreate with line1..line12 in order, so lineViews[i] is line(i+1).
     * The fixed size equals the VIP tab count, not the 9 non-VIP tabs.
     */
    public final View[] lineViews = new View[12];
    public TextView[] tabViews;

    public HorizontalScrollView scrollView1;
    public ScrollView scrollView2;

    /**
     * Each adapter is built with this activity and attached to the RecyclerView of the same
     * number, recyclerView1..recyclerView5.
     */
    public NameDescAdapter adapter1;
    public NameDescAdapter2 adapter2;
    public NameDescThreeAdapter adapter3;
    public SpecAdapter adapter4;
    public ShortSpecAdapter adapter5;

    public SharedHelper sharedHelper;

    // The detail answer (name/analysis, unnaming or nick/name/show) once DesResultCallback has it.
    public LotteryDetail lotteryDetail;

    public ImageView ndImage;

    public LinearLayout btnsView;
    public LinearLayout contentView1;

    public LinearLayout pinyView2;
    public LinearLayout pinyView3;
    public LinearLayout pinyView4;

    public LinearLayout emoView1;
    public LinearLayout emoView2;
    public LinearLayout emoView3;
    public LinearLayout emoView4;

    public LinearLayout fiveView;

    public TextView pinyTv1;
    public TextView pinyTv2;
    public TextView pinyTv3;
    public TextView pinyTv4;

    public TextView wordTv1;
    public TextView wordTv2;
    public TextView wordTv3;
    public TextView wordTv4;

    public TextView emoTv1;
    public TextView emoTv2;
    public TextView emoTv3;
    public TextView emoTv4;
    public TextView emoTv5;
    public TextView emoTv6;
    public TextView emoTv7;
    public TextView emoTv8;

    public TextView propertyTv1;
    public TextView propertyTv2;
    public TextView propertyTv3;
    public TextView propertyTv4;
    public TextView progressTv1;
    public TextView progressTv2;
    public TextView progressTv3;
    public TextView progressTv4;
    public TextView progressTv5;
    public TextView progressTv6;

    public TextView scoreTv1;
    public TextView scoreTv2;
    public TextView scoreTv3;
    public TextView scoreTv4;
    public TextView desTv1;
    public TextView ylTv1;
    public TextView ylTv2;
    public TextView ylTv3;

    public TextView zi1Tv1;
    public TextView zi1Tv2;
    public TextView zi1Tv3;
    public TextView zi1Tv4;
    public TextView zi2Tv1;
    public TextView zi2Tv2;
    public TextView zi2Tv3;
    public TextView zi2Tv4;
    public TextView zi3Tv1;
    public TextView zi3Tv2;
    public TextView zi3Tv3;
    public TextView zi3Tv4;
    public TextView zi4Tv1;
    public TextView zi4Tv2;
    public TextView zi4Tv3;
    public TextView zi4Tv4;
    public TextView zi5Tv1;

    public TextView ptyTv1;
    public TextView ptyTv2;
    public TextView ptyTv3;

    public LinearLayout zi2View;
    public LinearLayout zi3View;
    public LinearLayout zi4View;
    public TextView sxXhTv;
    public LinearLayout name2View;
    public LinearLayout name3View;
    public LinearLayout extra2View;
    public LinearLayout extra3View;
    public LinearLayout renView;
    public LinearLayout diView;
    public LinearLayout sxView;
    public LinearLayout dyView;
    public LinearLayout lnView;

    public RecyclerView recyclerView1;
    public RecyclerView recyclerView2;
    public RecyclerView recyclerView3;
    public RecyclerView recyclerView4;
    public RecyclerView recyclerView5;

    public View line1;
    public View line2;
    public View line3;
    public View line4;
    public View line5;
    public View line6;
    public View line7;
    public View line8;
    public View line9;
    public View line10;
    public View line11;
    public View line12;

    public TextView five1Tv;
    public TextView five3Tv;
    public TextView five4Tv;
    public TextView five5Tv;
    public TextView five6Tv;
    public TextView five7Tv;
    public TextView five8Tv;
    public TextView five9Tv;
    public TextView fiveName1Tv;
    public TextView fiveName2Tv;
    public TextView fiveName3Tv;

    public TextView sc1Tv1;
    public TextView sc1Tv2;
    public TextView sc2Tv;
    public TextView sc3Tv;
    public TextView sc4Tv;
    public TextView sc5Tv;
    public TextView sc6Tv;
    public TextView sc7Tv;
    public TextView sc8Tv;

    public LCVIPView vipView;
    public LCNameLNView nameLnView;

    public TextView genderTv;
    public TextView sxTv;
    public ImageView sxIv;
    public TextView birthday1Tv;
    public TextView birthday2Tv;
    public TextView birthday3Tv;
    public TextView birthday4Tv;

    public ProgressBar progressBar1;
    public ProgressBar progressBar2;
    public ProgressBar progressBar3;
    public ProgressBar progressBar4;
    public ProgressBar progressBar5;
    public ProgressBar progressBar6;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before every findViewById below. Without the inflated layout each lookup
        // returns null and the casts and setters that follow would throw.
        setContentView(R.layout.activity_lcdes);

        type = getIntent().getIntExtra("type", 0);
        nlType = getIntent().getIntExtra("nl_type", 0);
        surname = getIntent().getStringExtra("surname");
        name = getIntent().getStringExtra("name");
        gender = getIntent().getIntExtra("gender", 0);
        birthday = getIntent().getStringExtra("birthday");

        Toolbar toolbar = findViewById(R.id.lc_tb);
        // The cast assumes the toolbar's parent is a ConstraintLayout. Setting topMargin to the
        // status bar height pushes the toolbar below the status bar, and the params must be set
        // back for the new margin to apply.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) toolbar.getLayoutParams();
        layoutParams.topMargin = AppUtils.getStatusBarHeight(this);
        toolbar.setLayoutParams(layoutParams);

        ndImage = findViewById(R.id.lc_nd_iv);
        btnsView = findViewById(R.id.lc_btns_view);
        scrollView1 = findViewById(R.id.lc_scroll_view1);
        scrollView2 = findViewById(R.id.lc_scroll_view2);
        LinearLayout scoreView1 = findViewById(R.id.lc_score_view1);
        LinearLayout scoreView2 = findViewById(R.id.lc_score_view2);
        contentView1 = findViewById(R.id.lc_content_view1);

        LinearLayout pinyView1 = findViewById(R.id.lc_piny_view1);
        pinyView2 = findViewById(R.id.lc_piny_view2);
        pinyView3 = findViewById(R.id.lc_piny_view3);
        pinyView4 = findViewById(R.id.lc_piny_view4);

        emoView1 = findViewById(R.id.lc_emo_view_1);
        emoView2 = findViewById(R.id.lc_emo_view_2);
        emoView3 = findViewById(R.id.lc_emo_view_3);
        emoView4 = findViewById(R.id.lc_emo_view_4);

        fiveView = findViewById(R.id.lc_five_view);

        pinyTv1 = findViewById(R.id.lc_piny_tv1);
        pinyTv2 = findViewById(R.id.lc_piny_tv2);
        pinyTv3 = findViewById(R.id.lc_piny_tv3);
        pinyTv4 = findViewById(R.id.lc_piny_tv4);

        wordTv1 = findViewById(R.id.lc_word_tv1);
        wordTv2 = findViewById(R.id.lc_word_tv2);
        wordTv3 = findViewById(R.id.lc_word_tv3);
        wordTv4 = findViewById(R.id.lc_word_tv4);

        emoTv1 = findViewById(R.id.lc_emo_tv1);
        emoTv2 = findViewById(R.id.lc_emo_tv2);
        emoTv3 = findViewById(R.id.lc_emo_tv3);
        emoTv4 = findViewById(R.id.lc_emo_tv4);
        emoTv5 = findViewById(R.id.lc_emo_tv5);
        emoTv6 = findViewById(R.id.lc_emo_tv6);
        emoTv7 = findViewById(R.id.lc_emo_tv7);
        emoTv8 = findViewById(R.id.lc_emo_tv8);
        propertyTv1 = findViewById(R.id.lc_property_tv1);
        propertyTv2 = findViewById(R.id.lc_property_tv2);
        propertyTv3 = findViewById(R.id.lc_property_tv3);
        propertyTv4 = findViewById(R.id.lc_property_tv4);
        progressTv1 = findViewById(R.id.lc_progress_tv1);
        progressTv2 = findViewById(R.id.lc_progress_tv2);
        progressTv3 = findViewById(R.id.lc_progress_tv3);
        progressTv4 = findViewById(R.id.lc_progress_tv4);
        progressTv5 = findViewById(R.id.lc_progress_tv5);
        progressTv6 = findViewById(R.id.lc_progress_tv6);

        scoreTv1 = findViewById(R.id.lc_score_tv1);
        scoreTv2 = findViewById(R.id.lc_score_tv2);
        scoreTv3 = findViewById(R.id.lc_score_tv3);
        // scoreTv4 is bound to the id lc_score_tv2_1, not lc_score_tv4, so the field number and
        // the id number differ here.
        scoreTv4 = findViewById(R.id.lc_score_tv2_1);
        desTv1 = findViewById(R.id.lc_des1_tv);
        ylTv1 = findViewById(R.id.lc_yl1_tv);
        ylTv2 = findViewById(R.id.lc_yl2_tv);
        ylTv3 = findViewById(R.id.lc_yl3_tv);

        zi1Tv1 = findViewById(R.id.lc_zi1_tv1);
        zi1Tv2 = findViewById(R.id.lc_zi1_tv2);
        zi1Tv3 = findViewById(R.id.lc_zi1_tv3);
        zi1Tv4 = findViewById(R.id.lc_zi1_tv4);
        zi2Tv1 = findViewById(R.id.lc_zi2_tv1);
        zi2Tv2 = findViewById(R.id.lc_zi2_tv2);
        zi2Tv3 = findViewById(R.id.lc_zi2_tv3);
        zi2Tv4 = findViewById(R.id.lc_zi2_tv4);
        zi3Tv1 = findViewById(R.id.lc_zi3_tv1);
        zi3Tv2 = findViewById(R.id.lc_zi3_tv2);
        zi3Tv3 = findViewById(R.id.lc_zi3_tv3);
        zi3Tv4 = findViewById(R.id.lc_zi3_tv4);
        zi4Tv1 = findViewById(R.id.lc_zi4_tv1);
        zi4Tv2 = findViewById(R.id.lc_zi4_tv2);
        zi4Tv3 = findViewById(R.id.lc_zi4_tv3);
        zi4Tv4 = findViewById(R.id.lc_zi4_tv4);
        zi5Tv1 = findViewById(R.id.lc_zi5_tv1);

        ptyTv1 = findViewById(R.id.lc_pty_tv1);
        ptyTv2 = findViewById(R.id.lc_pty_tv2);
        ptyTv3 = findViewById(R.id.lc_pty_tv3);

        LinearLayout zi1View = findViewById(R.id.lc_zi1_view);
        zi2View = findViewById(R.id.lc_zi2_view);
        zi3View = findViewById(R.id.lc_zi3_view);
        zi4View = findViewById(R.id.lc_zi4_view);
        sxXhTv = findViewById(R.id.lc_sx_xh_tv);
        name2View = findViewById(R.id.lc_name2_view);
        name3View = findViewById(R.id.lc_name3_view);
        extra2View = findViewById(R.id.lc_extra2_view);
        extra3View = findViewById(R.id.lc_extra3_view);
        renView = findViewById(R.id.lc_ren_view);
        diView = findViewById(R.id.lc_di_view);
        sxView = findViewById(R.id.lc_sx_view);
        dyView = findViewById(R.id.lc_dy_view);
        lnView = findViewById(R.id.lc_ln_view);

        ConstraintLayout lnVipView = findViewById(R.id.lc_ln_vip_view);

        recyclerView1 = findViewById(R.id.lc_rv1);
        recyclerView2 = findViewById(R.id.lc_rv2);
        recyclerView3 = findViewById(R.id.lc_rv3);
        recyclerView4 = findViewById(R.id.lc_rv4);
        recyclerView5 = findViewById(R.id.lc_rv5);

        line1 = findViewById(R.id.lc_line1);
        line2 = findViewById(R.id.lc_line2);
        line3 = findViewById(R.id.lc_line3);
        line4 = findViewById(R.id.lc_line4);
        line5 = findViewById(R.id.lc_line5);
        line6 = findViewById(R.id.lc_line6);
        line7 = findViewById(R.id.lc_line7);
        line8 = findViewById(R.id.lc_line8);
        line9 = findViewById(R.id.lc_line9);
        line10 = findViewById(R.id.lc_line10);
        line11 = findViewById(R.id.lc_line11);
        line12 = findViewById(R.id.lc_line12);

        five1Tv = findViewById(R.id.lc_five1_tv);
        TextView five2Tv = findViewById(R.id.lc_five2_tv);
        five3Tv = findViewById(R.id.lc_five3_tv);
        five4Tv = findViewById(R.id.lc_five4_tv);
        five5Tv = findViewById(R.id.lc_five5_tv);
        five6Tv = findViewById(R.id.lc_five6_tv);
        five7Tv = findViewById(R.id.lc_five7_tv);
        five8Tv = findViewById(R.id.lc_five8_tv);
        five9Tv = findViewById(R.id.lc_five9_tv);
        fiveName1Tv = findViewById(R.id.lc_five_name1_tv);
        fiveName2Tv = findViewById(R.id.lc_five_name2_tv);
        fiveName3Tv = findViewById(R.id.lc_five_name3_tv);

        sc1Tv1 = findViewById(R.id.lc_sc1_tv1);
        sc1Tv2 = findViewById(R.id.lc_sc1_tv2);
        sc2Tv = findViewById(R.id.lc_sc2_tv);
        sc3Tv = findViewById(R.id.lc_sc3_tv);
        sc4Tv = findViewById(R.id.lc_sc4_tv);
        sc5Tv = findViewById(R.id.lc_sc5_tv);
        sc6Tv = findViewById(R.id.lc_sc6_tv);
        sc7Tv = findViewById(R.id.lc_sc7_tv);
        sc8Tv = findViewById(R.id.lc_sc8_tv);

        vipView = findViewById(R.id.lc_vip_view);
        nameLnView = findViewById(R.id.lc_name_ln_view);

        genderTv = findViewById(R.id.lc_gender_tv);
        sxTv = findViewById(R.id.lc_sx_tv);
        sxIv = findViewById(R.id.lc_sx_iv);
        birthday1Tv = findViewById(R.id.lc_birthday1_tv);
        birthday2Tv = findViewById(R.id.lc_birthday2_tv);
        birthday3Tv = findViewById(R.id.lc_birthday3_tv);
        birthday4Tv = findViewById(R.id.lc_birthday4_tv);

        progressBar1 = findViewById(R.id.lc_progress1);
        progressBar2 = findViewById(R.id.lc_progress2);
        progressBar3 = findViewById(R.id.lc_progress3);
        progressBar4 = findViewById(R.id.lc_progress4);
        progressBar5 = findViewById(R.id.lc_progress5);
        progressBar6 = findViewById(R.id.lc_progress6);

        // Both scroll views start INVISIBLE: they keep their layout space but draw nothing.
        // Nothing in onCreate makes them visible again.
        scrollView1.setVisibility(View.INVISIBLE);
        scrollView2.setVisibility(View.INVISIBLE);

        adapter1 = new NameDescAdapter(this);
        recyclerView1.setAdapter(adapter1);
        // Each RecyclerView gets its own LinearLayoutManager. A RecyclerView refuses a layout
        // manager already attached to another one, so one instance cannot be shared.
        LinearLayoutManager layoutManager1 = new LinearLayoutManager(this);
        layoutManager1.setOrientation(RecyclerView.VERTICAL);
        recyclerView1.setLayoutManager(layoutManager1);

        adapter2 = new NameDescAdapter2(this);
        recyclerView2.setAdapter(adapter2);
        LinearLayoutManager layoutManager2 = new LinearLayoutManager(this);
        layoutManager2.setOrientation(RecyclerView.VERTICAL);
        recyclerView2.setLayoutManager(layoutManager2);

        adapter3 = new NameDescThreeAdapter(this);
        recyclerView3.setAdapter(adapter3);
        LinearLayoutManager layoutManager3 = new LinearLayoutManager(this);
        layoutManager3.setOrientation(RecyclerView.VERTICAL);
        recyclerView3.setLayoutManager(layoutManager3);

        adapter4 = new SpecAdapter(this);
        recyclerView4.setAdapter(adapter4);
        LinearLayoutManager layoutManager4 = new LinearLayoutManager(this);
        layoutManager4.setOrientation(RecyclerView.VERTICAL);
        recyclerView4.setLayoutManager(layoutManager4);
        adapter5 = new ShortSpecAdapter(this);
        recyclerView5.setAdapter(adapter5);
        LinearLayoutManager layoutManager5 = new LinearLayoutManager(this);
        layoutManager5.setOrientation(RecyclerView.VERTICAL);
        recyclerView5.setLayoutManager(layoutManager5);

        lineViews[0] = line1;
        lineViews[1] = line2;
        lineViews[2] = line3;
        lineViews[3] = line4;
        lineViews[4] = line5;
        lineViews[5] = line6;
        lineViews[6] = line7;
        lineViews[7] = line8;
        lineViews[8] = line9;
        lineViews[9] = line10;
        lineViews[10] = line11;
        lineViews[11] = line12;

        // Back and more buttons use separate listener classes, each given this activity.
        // DesClickListener is used twice in this class, with 0 for the VIP button and 1 for the
        // shared tab listener.
        findViewById(R.id.lc_back_btn).setOnClickListener(new ActivityClickListener(2, this));
        findViewById(R.id.lc_more_btn).setOnClickListener(new SettingsBackClickListener(1, this));
        findViewById(R.id.lc_ln_vip_btn).setOnClickListener(new DesClickListener(this, 0));

        // Item clicks in the short spec list go to a ListEventListener built with this activity.
        // It is assigned on the adapter field, not through a RecyclerView call.
        adapter5.itemClickListener = new ListEventListener(1, this);

        // Scroll changes in the vertical content view are passed to DesScrollListener with this
        // activity.
        scrollView2.setOnScrollChangeListener(new DesScrollListener(this));

        // nl_type 3 gets a single tab. Otherwise, VIP users get 12 tabs and everyone else
        // gets 9. The first eight titles are the same in both lists, but index 8 is text_340 when
        // VIP and text_341 otherwise, so a tab index only means the same title for
        // indices 0..7.
        if (nlType == 3) {
            // Only text_43 is shown in this mode, so 0 is the only valid tab index and selectTab
            // fails with an index error for any other value.
            tabTitles = new String[1];
            tabViews = new TextView[1];
            tabTitles[0] = getString(R.string.text_43);

        } else {

            // isVip is read here once, and again at the end of onCreate. If VIP state changes
            // between the two reads, the tab list and the hidden sections can disagree.
            if (AppConfig2.getInstance().isVip()) {
                tabTitles = new String[12];
                tabViews = new TextView[12];
                tabTitles[0] = getString(R.string.text_43);
                tabTitles[1] = getString(R.string.text_183);
                tabTitles[2] = getString(R.string.text_358);
                tabTitles[3] = getString(R.string.text_360);
                tabTitles[4] = getString(R.string.text_187);
                tabTitles[5] = getString(R.string.text_188);
                tabTitles[6] = getString(R.string.text_380);
                tabTitles[7] = getString(R.string.text_335);
                tabTitles[8] = getString(R.string.text_340);
                tabTitles[9] = getString(R.string.text_341);
                tabTitles[10] = getString(R.string.text_342);
                tabTitles[11] = getString(R.string.text_343);

            } else {
                tabTitles = new String[9];
                tabViews = new TextView[9];
                tabTitles[0] = getString(R.string.text_43);
                tabTitles[1] = getString(R.string.text_183);
                tabTitles[2] = getString(R.string.text_358);
                tabTitles[3] = getString(R.string.text_360);
                tabTitles[4] = getString(R.string.text_187);
                tabTitles[5] = getString(R.string.text_188);
                tabTitles[6] = getString(R.string.text_380);
                tabTitles[7] = getString(R.string.text_335);
                tabTitles[8] = getString(R.string.text_341);

            }
        }

        if (tabTitles != null && tabTitles.length > 0) {

            // Each tab is tagged with tabIdBase + its index so the shared click listener can tell them apart
            for (int i = 0; i < tabTitles.length; i++) {
                String data = tabTitles[i];
                // Each tab is a plain TextView created in code, not inflated. Its text, size,
                // gravity, click listener, padding and layout params are all set here.
                TextView tv = new TextView(this);
                // The tag is boxed to an Integer. With tabIdBase = 10001, tab 0 is tagged 10001
                // and tab 8 is tagged 10009.
                tv.setTag(tabIdBase + i);
                tv.setText(data);
                tv.setTextSize(14f);
                tv.setGravity(Gravity.CENTER);
                // tabClickListener is a field initialised where it is declared. Java runs field
                // initialisers in the constructor, before onCreate, so it is already non-null here
                // even though it is declared at the end of the class.
                tv.setOnClickListener(tabClickListener);
                // addView must come before getLayoutParams. Added without params, the view gets
                // its parent LinearLayout's default LinearLayout.LayoutParams, which is what makes
                // the cast below valid. Before that the params are null.
                btnsView.addView(tv);
                tv.setPadding(AppUtils.dpToPx(this, 12), 0, AppUtils.dpToPx(this, 12), 0);

                LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) tv.getLayoutParams();
                // Wrap the text width and fill the bar height, so tabs of different title lengths
                // line up in one row inside the horizontal scroll view.
                layoutParams1.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                layoutParams1.height = ViewGroup.LayoutParams.MATCH_PARENT;
                tv.setLayoutParams(layoutParams1);
                tabViews[i] = tv;
            }
        }

        if (tabViews != null && tabViews.length > 0) {
            // Fires the shared tab listener for the first tab as if it were tapped. This runs
            // synchronously, before the request below is sent, so the first tab is the initial
            // selection.
            tabViews[0].performClick();
        }


        if (nlType == 3) {
            String xing = surname;
            String ming = name;
            int gen = gender;
            DesErrorCallback callback2 = new DesErrorCallback(this);
            // LoadingDialog is a shared instance. Checking isShowing first keeps a second show
            // call off an already visible dialog.
            if (!LoadingDialog.getInstance().isShowing()) {
                LoadingDialog.getInstance().show(this);
            }

            // The nick/name/show request sends only surname, name and gender. For example, gender
            // 1 goes as "1". The response passes through NameInfoCallback, which wraps a
            // DesErrorCallback for this activity.
            HashMap<String, String> params = new HashMap<>();
            params.put("surname", xing);
            params.put("name", ming);
            params.put("gender", gen + "");

            // buildPath is given a fresh StringBuilder each time, so paths from separate calls do
            // not accumulate in one builder.
            String url = MapUtils.buildPath(new StringBuilder(), "nick/name/show");
            HttpRequests.getWithParams(this, url, params, new NameInfoCallback(this, callback2));

        } else {
            String xing = surname;
            String ming = name;
            int gen = gender;
            String backir = birthday;
            int tter = type;
            DesResultCallback callback2 = new DesResultCallback(this);
            if (!LoadingDialog.getInstance().isShowing()) {
                LoadingDialog.getInstance().show(this);
            }

            HashMap<String, String> params = new HashMap<>();
            params.put("surname", xing);
            params.put("name", ming);
            params.put("gender", gen + "");
            // Only the name/analysis and unnaming requests include birthday, and it is null when
            // the extra is missing. For example, nl_type 0 with type 1 goes to name/analysis, and
            // type 2 goes to unnaming.
            params.put("birthday", backir);
            String url;
            if (tter == 1) {
                url = MapUtils.buildPath(new StringBuilder(), "name/analysis");
            } else {
                url = MapUtils.buildPath(new StringBuilder(), "unnaming");
            }
            // BaziResultParser wraps DesResultCallback. The existing note on lotteryDetail covers
            // what DesResultCallback receives.
            HttpRequests.getWithParams(this, url, params, new BaziResultParser(this, callback2));
        }

        // VIP state is read once, at creation. onResume does not check it again, so these
        // sections keep whatever visibility they had when the screen was built.
        if (!AppConfig2.getInstance().isVip()) {
            // GONE removes the three sections from layout entirely, so the content below them
            // moves up rather than leaving a blank gap.
            sxView.setVisibility(View.GONE);
            dyView.setVisibility(View.GONE);
            lnView.setVisibility(View.GONE);
        }
    }

    /**
     * Precondition: v is in 0..tabViews.length-1, so only 0 in nl_type 3 mode. First every tab is
     * reset to the null background and dark text, then tab v gets the rounded background and white
     * text, so exactly one tab looks selected.
     */
    public final void selectTab(int v) {
        for (int vi = 0; vi < tabViews.length; vi++) {
            TextView tv1 = tabViews[vi];
            tv1.setBackground(AppCompatResources.getDrawable(this, R.drawable.lc_view_null));
            tv1.setTextColor(getColor(R.color.c_171717));
        }

        tabViews[v].setBackground(AppCompatResources.getDrawable(this, R.drawable.lc_view_bg_cdb4d34_r1000));
        tabViews[v].setTextColor(getColor(R.color.white));

        // Scroll the tab bar so the selected tab is centred on screen
        int[] locations = new int[2];
        tabViews[v].getLocationOnScreen(locations);
        // offsetV is the distance from the tab's centre to the screen centre. For example, a tab
        // at screen x 900 with width 100 on a 1080 px screen gives 900 + 50 - 540 = 410, so the
        // bar scrolls 410 px further right. A negative value scrolls left.
        int offsetV = locations[0] + (tabViews[v].getWidth() / 2) - (AppUtils.getScreenWidthPx(this) / 2);
        // The target is the current scroll plus the offset, because getLocationOnScreen already
        // reflects the present scroll. Only the horizontal axis moves.
        scrollView1.smoothScrollTo(scrollView1.getScrollX() + offsetV, 0);
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    public int[] locationCache = null;
    /**
     * Evaluates to 10001, the tag of tab 0. Tab i is tagged 10001 + i.
     */
    public final int tabIdBase = 10000 + 1;
    /**
     * One listener instance shared by every tab. It tells tabs apart by their tags, and it is
     * built with mode 1, where the VIP button uses 0.
     */
    public final DesClickListener tabClickListener = new DesClickListener(this, 1);
}
