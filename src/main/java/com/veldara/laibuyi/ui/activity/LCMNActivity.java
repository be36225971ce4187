/*
 * Detail screen for a LotteryData parsed from the "model" string extra. It fills the header
 * (avatar through Glide, name, description, rating, tag list) and sets up a ViewPager2 with two
 * tab headers and a sliding indicator. selectTab is the one place that keeps the page, tab styles
 * and indicator position in step. It is called from the pager's page-change callback, which
 * onDestroy unregisters.
 */
package com.veldara.laibuyi.ui.activity;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.h_2;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.adapter.DetailPagerAdapter;
import app.adapter.TagAdapter;
import app.click.ActivityClickListener;
import app.listener.MnClickListener;
import app.model.LotteryData;
import app.session.EventTracker;
import app.util2.AppUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.android.material.datepicker.q_2;
import com.google.android.material.imageview.ShapeableImageView;
import com.veldara.laibuyi.R;
import com.veldara.laibuyi.ui.base.LCBaseActivity;
import com.veldara.laibuyi.vender.LCStarView;


public class LCMNActivity extends LCBaseActivity {
    public LotteryData model;

    public ShapeableImageView avatarImageView;

    public TextView nameTextView;
    public TextView desTextView;
    public TextView tab1TextView;
    public TextView tab2TextView;

    public RecyclerView recyclerView;

    public LinearLayout tab1Layout;
    public LinearLayout tab2Layout;

    public View indicatorView;

    public LCStarView starView;

    public TagAdapter infoAdapter;
    public ViewPager2 viewPager;

    // 页面变换监听器
    public final ViewPager2.OnPageChangeCallback pageChangeListener = new ViewPager2.OnPageChangeCallback() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            selectTab(position);
        }
    };

    /**
     * 根据选中的位置更新标签样式和底部指示条位置
     *
     * @param position 选中的标签位置
     */
    public final void selectTab(int position) {
        // The tracked event id is the position plus 88: page 0 sends 88 and page 1 sends 89.
        EventTracker.getInstance().track(position + 88, "");
        // 设置当前页
        viewPager.setCurrentItem(position);

        // 更新底部指示条布局参数
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) indicatorView.getLayoutParams();

        // 第一个标签选中
        if (position == 0) {

            // 计算指示条位置：标签1位置 + (标签1宽度/2 - 指示条宽度/2)
            int translationX = (tab1Layout.getWidth() / 2) - (indicatorView.getWidth() / 2);
            params.setMarginStart(tab1Layout.getLeft() + translationX);

            // 设置标签样式
            tab1TextView.setTextSize(16);
            tab2TextView.setTextSize(14);
            tab1TextView.setTextColor(getColor(R.color.c_171717));
            tab2TextView.setTextColor(getColor(R.color.c_626262));
            // Style 1 is Typeface.BOLD and style 0 is Typeface.NORMAL, so the selected tab is bold
            // at 16sp and the other is normal at 14sp.
            tab1TextView.setTypeface(Typeface.defaultFromStyle(1));
            tab2TextView.setTypeface(Typeface.defaultFromStyle(0));

        }
        // 第二个标签选中
        else if (position == 1) {

            // 计算指示条位置：标签2位置 + (标签2宽度/2 - 指示条宽度/2)
            int translationX = (tab2Layout.getWidth() / 2) - (indicatorView.getWidth() / 2);
            params.setMarginStart(tab2Layout.getLeft() + translationX);

            // 设置标签样式
            tab1TextView.setTextSize(14);
            tab2TextView.setTextSize(16);
            tab1TextView.setTextColor(getColor(R.color.c_626262));
            tab2TextView.setTextColor(getColor(R.color.c_171717));
            tab1TextView.setTypeface(Typeface.defaultFromStyle(0));
            tab2TextView.setTypeface(Typeface.defaultFromStyle(1));
        }

        // 应用布局参数更新
        indicatorView.setLayoutParams(params);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lcmn);

        // Every header field and the page adapter below read from this parsed model.
        model = LotteryData.parse(getIntent().getStringExtra("model"));

        Toolbar toolbar = findViewById(R.id.lc_tb);
        ConstraintLayout.LayoutParams toolbarParams = (ConstraintLayout.LayoutParams) toolbar.getLayoutParams();
        toolbarParams.topMargin = AppUtils.getStatusBarHeight(this);
        toolbar.setLayoutParams(toolbarParams);

        avatarImageView = findViewById(R.id.lc_avatar_iv);

        nameTextView = findViewById(R.id.lc_name_tv);
        desTextView = findViewById(R.id.lc_des_tv);
        tab1TextView = findViewById(R.id.lc_btn1_tv);
        tab2TextView = findViewById(R.id.lc_btn2_tv);

        tab1Layout = findViewById(R.id.lc_btn1);
        tab2Layout = findViewById(R.id.lc_btn2);

        indicatorView = findViewById(R.id.lc_slider_view);

        starView = findViewById(R.id.lc_start_view);

        recyclerView = findViewById(R.id.lc_rv1);
        viewPager = findViewById(R.id.lc_vp2);

        infoAdapter = new TagAdapter(this);
        recyclerView.setAdapter(infoAdapter);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);

        // Child 0 is ViewPager2's internal RecyclerView; mode 2 is View.OVER_SCROLL_NEVER, which
        // removes the edge glow.
        View recyclerViewChild = viewPager.getChildAt(0);
        recyclerViewChild.setOverScrollMode(2);
        // A limit of 2 keeps pages next to the visible one built, so switching tabs does not
        // recreate them.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setUserInputEnabled(true);


        DetailPagerAdapter adapter = new DetailPagerAdapter(this, model);
        viewPager.setAdapter(adapter);

        viewPager.registerOnPageChangeCallback(pageChangeListener);

        tab1Layout.post(new h_2(16, this));

        findViewById(R.id.lc_back_btn).setOnClickListener(new MnClickListener(this, 0));
        tab1Layout.setOnClickListener(new q_2(3, this));
        tab2Layout.setOnClickListener(new ActivityClickListener(6, this));
        findViewById(R.id.lc_write_btn).setOnClickListener(new MnClickListener(this, 1));

        // The image path comes from model.date via resolveImageDensityPath and is drawn
        // center-cropped.
        RequestBuilder<Drawable> binders = Glide.with(this).load(AppUtils.resolveImageDensityPath(this, model.date));
        RequestBuilder<Drawable> glideWithOptions = binders.centerCrop();
        glideWithOptions.into(avatarImageView);

        // title holds the master's ds_id (the key the order sends); the name is in code.
        nameTextView.setText(model.code);
        // The description is text_197, then remark, then text_17, joined with no separators.
        desTextView.setText(getString(R.string.text_197) + model.remark + getString(R.string.text_17));
        // For example, a total of 12 shows text_66 followed by "(12)".
        tab2TextView.setText(getString(R.string.text_66) + "(" + model.total + ")");
        starView.setRating(model.type);

        infoAdapter.setItems(model.secondTier);
    }

    @Override
    public final void onDestroy() {
        // Unregistering before super.onDestroy stops the pager from calling selectTab on an
        // activity that is being destroyed.
        viewPager.unregisterOnPageChangeCallback(pageChangeListener);

        super.onDestroy();
    }
}
