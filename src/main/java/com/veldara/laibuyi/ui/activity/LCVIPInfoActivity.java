/*
 * Collects a surname of up to two characters, a gender choice and a date for the VIP details.
 * onCreate reads the action, gender, surname and date extras and offsets the toolbar below the
 * status bar. It then wires the back, plan, submit and date views to listener objects that take
 * the activity and a code, and attaches a text watcher and a calendar listener. Gender is forced
 * to 1 or 2, and the chosen option's layout gets the highlighted background. A parsable intent
 * date replaces the default dateMillis, while the label always shows the raw string.
 */
package com.veldara.laibuyi.ui.activity;

import android.os.Bundle;
import android.text.InputFilter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.veldara.laibuyi.R;
import com.veldara.laibuyi.ui.base.LCBaseActivity;
import com.veldara.laibuyi.ui.view.LCCalendarView;

import app.listener.CalendarListener;
import app.listener.VipFirstPlanListener;
import app.listener.VipInfoClickListener;
import app.listener.VipInfoTextWatcher;
import app.listener.VipSecondPlanListener;
import androidx.appcompat.content.res.AppCompatResources;
import app.util2.AppUtils;

/*
 * VIP 详情页
 */
public class LCVIPInfoActivity extends LCBaseActivity {
    public static final int DEFAULT_VALUE = 0;
    public EditText nameInput;
    public LinearLayout btn2Layout, btn3Layout;
    public LCCalendarView calendarView;
    public Button btn5Button;
    public TextView title1Tv;
    public TextView btn4Tv;
    public TextView title3Tv;
    public ScrollView scrollView;
    public int vipAction;

    // 性别
    public int selectedOption;
    // 日期
    public String date;
    /**
     * Defaults to the time the activity was created; it is replaced only by an intent date that
     * parses to a positive value.
     */
    public long dateMillis = System.currentTimeMillis();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lcvipinfo);

        vipAction = getIntent().getIntExtra("vip_action", DEFAULT_VALUE);

        // 处理状态栏
        Toolbar toolbar = this.findViewById(R.id.lc_tb);
        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) toolbar.getLayoutParams();
        lp.topMargin = AppUtils.getStatusBarHeight(this);
        toolbar.setLayoutParams(lp);

        // 姓
        nameInput = this.findViewById(R.id.lc_et1);
        title1Tv = this.findViewById(R.id.lc_title1_tv);
        TextView title2Tv = this.findViewById(R.id.lc_title2_tv);
        title3Tv = this.findViewById(R.id.lc_title3_tv);

        btn2Layout = this.findViewById(R.id.lc_btn2);
        btn3Layout = this.findViewById(R.id.lc_btn3);
        btn4Tv = this.findViewById(R.id.lc_btn4);
        btn5Button = this.findViewById(R.id.lc_btn5);
        // 日历
        calendarView = this.findViewById(R.id.lc_calendar_view);
        scrollView = this.findViewById(R.id.lc_scroll_view);

        // Caps the name at two characters; the filter also applies to setText, so an intent
        // surname of three characters is shortened to two.
        nameInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(2)});
        // Runs before setOnDateChangedListener, so no CalendarListener is registered yet when the
        // calendar resets.
        calendarView.resetToToday();

        // 返回按钮回调
        this.findViewById(R.id.lc_back_btn).setOnClickListener(new VipInfoClickListener(LCVIPInfoActivity.this, 0));

        // Each plan listener type is shared by a content view (code 0) and its matching button
        // layout (code 1).
        this.findViewById(R.id.lc_content_view1).setOnClickListener(new VipFirstPlanListener(LCVIPInfoActivity.this, 0));
        this.findViewById(R.id.lc_content_view2).setOnClickListener(new VipSecondPlanListener(LCVIPInfoActivity.this, 0));
        btn5Button.setOnClickListener(new VipInfoClickListener(this, 1));
        btn2Layout.setOnClickListener(new VipFirstPlanListener(LCVIPInfoActivity.this, 1));
        btn3Layout.setOnClickListener(new VipSecondPlanListener(LCVIPInfoActivity.this, 1));
        // 日期点击
        btn4Tv.setOnClickListener(new VipInfoClickListener(LCVIPInfoActivity.this, 2));

        // 监听姓名
        nameInput.addTextChangedListener(new VipInfoTextWatcher(LCVIPInfoActivity.this));
        // 监听日期
        calendarView.setOnDateChangedListener(new CalendarListener(LCVIPInfoActivity.this));

        int gender2 = getIntent().getIntExtra("gender", -1);
        // Only 1 and 2 are kept; for example -1 (no extra) or 3 both become 1.
        gender2 = (gender2 == 1 || gender2 == 2) ? gender2 : 1;
        // selectedOption mirrors the chosen gender, and the chosen layout gets the 14db4d34
        // background while the other gets f2f4f7.
        if (gender2 == 1) {
            selectedOption = 1;
            btn2Layout.setBackground(AppCompatResources.getDrawable(LCVIPInfoActivity.this, R.drawable.lc_view_bg_14db4d34_r6));
            btn3Layout.setBackground(AppCompatResources.getDrawable(LCVIPInfoActivity.this, R.drawable.lc_view_bg_f2f4f7_r6));
        } else {
            selectedOption = 2;
            btn2Layout.setBackground(AppCompatResources.getDrawable(LCVIPInfoActivity.this, R.drawable.lc_view_bg_f2f4f7_r6));
            btn3Layout.setBackground(AppCompatResources.getDrawable(LCVIPInfoActivity.this, R.drawable.lc_view_bg_14db4d34_r6));
        }

        String surname2 = getIntent().getStringExtra("surname");
        // An empty or missing surname leaves the input blank.
        if (surname2 != null && surname2.length() != 0) {
            nameInput.setText(surname2);
        }
        String date2 = getIntent().getStringExtra("date");
        if (date2 != null && date2.length() != 0) {
            long millis = AppUtils.parseDateToMillis(date2);
            // A non-positive result keeps the creation-time default, but date and the label still
            // take the raw string.
            if (millis > 0) {
                dateMillis = AppUtils.parseDateToMillis(date2);
            }
            date = date2;
            btn4Tv.setText(date);
        }
    }
}
