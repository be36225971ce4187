/*
 * Runs an order screen with six TextView tabs, a ViewPager2 of pages and a slider view that marks
 * the selected tab. onCreate finds the views, sets up the pager and page callback, fills titles
 * with the six tab labels and attaches click listeners. selectTab logs an event, switches the
 * page, restyles the tabs and moves the slider under the chosen label. Swipes reach selectTab
 * through PageChangeCallback, and the selectingTab flag stops selectTab's own page change from
 * calling it again. The slider's position comes from measuring the titles with the same size and
 * typeface the tabs are given.
 */
package com.veldara.laibuyi.ui.activity;

import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Layout;
import android.text.TextPaint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.d_2;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import app.adapter.MainPagerAdapter;
import app.listener.OrderFilterClickListener;
import app.listener.OrderScrollRunnable;
import app.listener.OrderStatusClickListener;
import app.listener.OrderTabClickListener;
import app.session.EventTracker;
import app.util2.AppUtils;

import com.veldara.laibuyi.R;
import com.veldara.laibuyi.ui.base.LCBaseActivity;

public class LCOrderActivity extends LCBaseActivity {

    public ViewPager2 viewPager;
    public HorizontalScrollView scrollView;
    public LinearLayout contentLayout;
    /**
     * tab1 to tab6 match page indexes 0 to 5 in selectTab, and titles[i] is the label measured for
     * tab i+1.
     */
    public TextView tab1, tab2, tab3, tab4, tab5, tab6;
    /**
     * Moved only through its start margin, so selectTab needs its parent to use
     * LinearLayout.LayoutParams.
     */
    public View sliderView;

    /**
     * Holds one label per tab, in tab order; selectTab reads entries 0 through the selected index,
     * so all six must be filled before it runs.
     */
    public final String[] titles = new String[6];
    /**
     * Kept in a field so onDestroy can unregister the same instance that onCreate registered.
     */
    public final PageChangeCallback pageChangeCallback = new PageChangeCallback();
    /**
     * Is true only while selectTab is inside setCurrentItem; onPageSelected checks it and does
     * nothing while it is set.
     */
    private boolean selectingTab;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lcorder);
        Toolbar toolbar = findViewById(R.id.lc_tb);
        // The cast needs the toolbar's parent to be a ConstraintLayout; a different parent would
        // throw ClassCastException here.
        ConstraintLayout.LayoutParams toolbarLp = (ConstraintLayout.LayoutParams) toolbar.getLayoutParams();
        // Moves the toolbar down by the status bar height that AppUtils reports for this activity.
        toolbarLp.topMargin = AppUtils.getStatusBarHeight(this);
        toolbar.setLayoutParams(toolbarLp);
        scrollView = findViewById(R.id.lc_scroll_view);
        contentLayout = findViewById(R.id.lc_content_view1);
        tab1 = findViewById(R.id.lc_btn1);
        tab2 = findViewById(R.id.lc_btn2);
        tab3 = findViewById(R.id.lc_btn3);
        tab4 = findViewById(R.id.lc_btn4);
        tab5 = findViewById(R.id.lc_btn5);
        tab6 = findViewById(R.id.lc_btn6);
        sliderView = findViewById(R.id.lc_slider_view);
        viewPager = findViewById(R.id.lc_vp2);
        // 取消滑动到边缘的阴影
        viewPager.getChildAt(0).setOverScrollMode(View.OVER_SCROLL_NEVER);
        // 预加载其余页面
        viewPager.setOffscreenPageLimit(5);
        // 允许用户滑动
        viewPager.setUserInputEnabled(true);
        MainPagerAdapter adapter = new MainPagerAdapter(this);
        viewPager.setAdapter(adapter);
        viewPager.registerOnPageChangeCallback(pageChangeCallback);
        // View.post runs the task later on the main thread, so it runs after the titles are filled
        // below.
        tab1.post(new d_2(17, this));
        titles[0] = getString(R.string.text_216);
        titles[1] = getString(R.string.text_217);
        titles[2] = getString(R.string.text_218);
        titles[3] = getString(R.string.text_219);
        titles[4] = getString(R.string.text_573);
        titles[5] = getString(R.string.text_619);
        // The back button and the six tabs each get a listener made from one of three classes and
        // an int; the effect of each click is decided in those classes.
        findViewById(R.id.lc_back_btn).setOnClickListener(new OrderTabClickListener(this, 0));
        tab1.setOnClickListener(new OrderFilterClickListener(this, 0));
        tab2.setOnClickListener(new OrderStatusClickListener(this, 0));
        tab3.setOnClickListener(new OrderTabClickListener(this, 1));
        tab4.setOnClickListener(new OrderFilterClickListener(this, 1));
        tab5.setOnClickListener(new OrderStatusClickListener(this, 1));
        tab6.setOnClickListener(new OrderTabClickListener(this, 2));
    }



    /**
     * The position passed to onPageSelected is forwarded to selectTab, keeping tab styling and the slider in
     * step with swipes.
     */
    private final class PageChangeCallback extends ViewPager2.OnPageChangeCallback {

        @Override
        public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public final void onPageSelected(int position) {
            if (!selectingTab) {
                LCOrderActivity.this.selectTab(position);
            }
        }

    }

    /**
     * 选中指定 Tab
     */
    public final void selectTab(int index) {

        // Runs on every call, swipe-driven ones included, before the guard; index 0 logs event 121
        // and index 5 logs event 126.
        EventTracker.getInstance().track(121 + index, "");

        // selectTab is also reached from the page callback below. The selectingTab flag keeps the
        // callback fired by this request from running selectTab a second time.
        selectingTab = true;
        viewPager.setCurrentItem(index);
        selectingTab = false;
        // Each case gives the selected tab 16sp, color c_171717 and bold, and gives the other five
        // 14sp, c_626262 and normal. An index outside 0 to 5 matches no case and leaves the styles
        // as they were.
        switch (index) {
            case 0:
                tab1.setTextSize(16f);
                tab2.setTextSize(14f);
                tab3.setTextSize(14f);
                tab4.setTextSize(14f);
                tab5.setTextSize(14f);
                tab6.setTextSize(14f);
                tab1.setTextColor(getColor(R.color.c_171717));
                tab2.setTextColor(getColor(R.color.c_626262));
                tab3.setTextColor(getColor(R.color.c_626262));
                tab4.setTextColor(getColor(R.color.c_626262));
                tab5.setTextColor(getColor(R.color.c_626262));
                tab6.setTextColor(getColor(R.color.c_626262));
                tab1.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                tab2.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                tab3.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                tab4.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                tab5.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                tab6.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                break;
            case 1:
                tab1.setTextSize(14f);
                tab2.setTextSize(16f);
                tab3.setTextSize(14f);
                tab4.setTextSize(14f);
                tab5.setTextSize(14f);
                tab6.setTextSize(14f);
                tab1.setTextColor(getColor(R.color.c_626262));
                tab2.setTextColor(getColor(R.color.c_171717));
                tab3.setTextColor(getColor(R.color.c_626262));
                tab4.setTextColor(getColor(R.color.c_626262));
                tab5.setTextColor(getColor(R.color.c_626262));
                tab6.setTextColor(getColor(R.color.c_626262));
                tab1.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                tab2.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                tab3.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                tab4.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                tab5.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                tab6.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                break;
            case 2:
                tab1.setTextSize(14f);
                tab2.setTextSize(14f);
                tab3.setTextSize(16f);
                tab4.setTextSize(14f);
                tab5.setTextSize(14f);
                tab6.setTextSize(14f);
                tab1.setTextColor(getColor(R.color.c_626262));
                tab2.setTextColor(getColor(R.color.c_626262));
                tab3.setTextColor(getColor(R.color.c_171717));
                tab4.setTextColor(getColor(R.color.c_626262));
                tab5.setTextColor(getColor(R.color.c_626262));
                tab6.setTextColor(getColor(R.color.c_626262));
                tab1.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                tab2.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                tab3.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                tab4.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                tab5.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                tab6.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                break;
            case 3:
                tab1.setTextSize(14f);
                tab2.setTextSize(14f);
                tab3.setTextSize(14f);
                tab4.setTextSize(16f);
                tab5.setTextSize(14f);
                tab6.setTextSize(14f);
                tab1.setTextColor(getColor(R.color.c_626262));
                tab2.setTextColor(getColor(R.color.c_626262));
                tab3.setTextColor(getColor(R.color.c_626262));
                tab4.setTextColor(getColor(R.color.c_171717));
                tab5.setTextColor(getColor(R.color.c_626262));
                tab6.setTextColor(getColor(R.color.c_626262));
                tab1.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                tab2.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                tab3.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                tab4.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                tab5.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                tab6.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                break;
            case 4:
                tab1.setTextSize(14f);
                tab2.setTextSize(14f);
                tab3.setTextSize(14f);
                tab4.setTextSize(14f);
                tab5.setTextSize(16f);
                tab6.setTextSize(14f);
                tab1.setTextColor(getColor(R.color.c_626262));
                tab2.setTextColor(getColor(R.color.c_626262));
                tab3.setTextColor(getColor(R.color.c_626262));
                tab4.setTextColor(getColor(R.color.c_626262));
                tab5.setTextColor(getColor(R.color.c_171717));
                tab6.setTextColor(getColor(R.color.c_626262));
                tab1.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                tab2.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                tab3.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                tab4.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                tab5.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                tab6.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                break;
            case 5:
                tab1.setTextSize(14f);
                tab2.setTextSize(14f);
                tab3.setTextSize(14f);
                tab4.setTextSize(14f);
                tab5.setTextSize(14f);
                tab6.setTextSize(16f);
                tab1.setTextColor(getColor(R.color.c_626262));
                tab2.setTextColor(getColor(R.color.c_626262));
                tab3.setTextColor(getColor(R.color.c_626262));
                tab4.setTextColor(getColor(R.color.c_626262));
                tab5.setTextColor(getColor(R.color.c_626262));
                tab6.setTextColor(getColor(R.color.c_171717));
                tab1.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                tab2.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                tab3.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                tab4.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                tab5.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                tab6.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                break;
        }

        // 累加选中标签之前各标签的文字宽度，加上选中标签文字宽度的一半
        TextView measureTextView;
        // Widths are cast to int after each step, so the fractional part of every width is dropped
        // as the sum grows.
        int textWidthsSum = 0;
        for (int i = 0; i <= index; i++) {
            // A fresh, unattached TextView is used only to get a TextPaint set to the same sp size
            // and typeface as the live tab, so measured widths match what the tab draws.
            measureTextView = new TextView(this);
            TextPaint textPaint = measureTextView.getPaint();
            measureTextView.setText(titles[i]);
            if (i == index) {
                // The selected tab is measured bold at 16sp, the way the switch above styles it,
                // and only half its width is added, so the sum ends at the middle of its text.
                measureTextView.setTextSize(16);
                measureTextView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                textWidthsSum = (int) (textWidthsSum + (Layout.getDesiredWidth(measureTextView.getText().toString(),
                        0, measureTextView.getText().length(), textPaint) / 2));
            } else {
                measureTextView.setTextSize(14);
                measureTextView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                textWidthsSum = (int) (textWidthsSum + Layout.getDesiredWidth(measureTextView.getText().toString(),
                        0, measureTextView.getText().length(), textPaint));
            }
        }

        // offSet is the 12dp start of the first label; padding adds 12dp for each tab before the
        // selected one, converted as one value, index*12 dp.
        int offSet = AppUtils.dpToPx(this, 12);
        int padding = AppUtils.dpToPx(this, index * 12);
        // Example: labels 40px and 50px wide at 14sp, a selected label 60px wide at 16sp bold,
        // index 2: sum 40+50+30=120; if dpToPx gives 36 for 12 and 72 for 24, moveDistance is 228.
        int moveDistance = textWidthsSum + offSet + padding;
        LinearLayout.LayoutParams slidLp = (LinearLayout.LayoutParams) sliderView.getLayoutParams();
        // Subtracting half the slider's width centers it on moveDistance; with a 30px slider and
        // 228, the start margin is 213. getWidth returns 0 before the slider has been laid out,
        // and then the margin equals moveDistance.
        slidLp.setMarginStart(moveDistance - sliderView.getWidth() / 2);
        sliderView.setLayoutParams(slidLp);

        // Posting makes this runnable run after the current main-thread message ends, so the new
        // slider margin and current page are already set when it gets moveDistance.
        new Handler(Looper.getMainLooper()).post(new OrderScrollRunnable(this, moveDistance));
    }

    @Override public final void onDestroy() {
        // Unregistering before super.onDestroy stops callbacks into this activity;
        // PageChangeCallback is an inner class and holds a reference to it.
        viewPager.unregisterOnPageChangeCallback(pageChangeCallback);
        super.onDestroy();
    }

}
