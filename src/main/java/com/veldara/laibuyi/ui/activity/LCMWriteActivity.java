/*
 * Builds an order-entry screen: onCreate reads a LotteryData model from the "model" intent extra,
 * sets up the toolbar, buttons, a style picker and a calendar, and fills an OrderListAdapter with
 * a fixed sequence of DrawRecord rows. The items list is shared between the adapter and
 * styleCallback, which writes the picked styles into one row's description and has the adapter
 * refresh that row. adjustTopMargin shifts the list container when the keyboard would cover the
 * focused input. It reads listContainer and adapter, so it only works once onCreate has assigned
 * them.
 */
package com.veldara.laibuyi.ui.activity;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.datepicker.q_2;
import com.veldara.laibuyi.R;
import com.veldara.laibuyi.ui.base.LCBaseActivity;
import com.veldara.laibuyi.ui.view.LCCalendarView;
import com.veldara.laibuyi.ui.view.LCMNStyleView;
import com.veldara.laibuyi.ui.view.LCMWAlert1View;

import app.adapter.OrderListAdapter;
import app.events.ListEventListener;
import app.listener.MWriteKeyboardListener;
import app.listener.WriteController;
import app.model.DrawRecord;
import app.model.LotteryData;
import app.util2.AppUtils;
import app.util2.KeyboardWatcher;

import app.callback.ActionHandler;

import app.click.ActivityClickListener;
import handlers.SettingsBackClickListener;

import java.io.Serializable;
import java.util.ArrayList;

public class LCMWriteActivity extends LCBaseActivity {
    /**
     * Null until onCreate parses it; its firstTier, options and bonus feed the style view, the
     * options row and the amount row.
     */
    public LotteryData model;
    /**
     * Flag passed to formatPrice when the initial price text is set.
     */
    public static final int DEFAULT_FLAG = 0;

    public OrderListAdapter adapter;
    public LCMWAlert1View alertView;
    public LCMNStyleView styleView;
    public LCCalendarView calendarView;

    public LinearLayout listContainer;
    public TextView priceText;
    public RecyclerView recyclerView;
    public int keyboardShift;
    /**
     * Captured when the instance is constructed, before onCreate runs.
     */
    public long startTime = System.currentTimeMillis();
    public final int maxItemType = 6;
    public final int maxItemCount = 8;

    /**
     * Row data handed to the adapter, in display order; styleCallback finds its target row by
     * scanning this list.
     */
    public final ArrayList<DrawRecord> items = new ArrayList<>();
    public int pendingCount;

    public final ListEventListener itemListener = new ListEventListener(4, this);
    /**
     * Installed on styleView in onCreate; expects a String array of picked styles, or null.
     */
    public final ActionHandler styleCallback = new ActionHandler() {
        @Override
        public final void onAction(Serializable object) {
            DrawRecord record = null;
            int idx = 0;

            // The last record of type 4 receives the selected styles
            for (int x = 0; x < items.size(); x++) {
                if (items.get(x).count == 4) {
                    record = items.get(x);
                    idx = x;
                }
            }
            // With no matching row nothing is written, but idx stays 0, so row 0 is still
            // refreshed below.
            if (record != null) {
                StringBuilder title = new StringBuilder();
                // A null object leaves the description empty; any non-String[] object throws
                // ClassCastException at the cast.
                if (object != null) {
                    String[] flags = (String[]) object;
                    for (int x = 0; x < flags.length; x++) {
                        String tmp = flags[x];
                        // Joins the elements with single spaces, so {"A","B"} becomes "A B".
                        if (x != 0) {
                            title.append(" ");
                        }
                        title.append(tmp);
                    }
                }
                record.description = title.toString();
            }
            adapter.notifyItemChangedAsync(idx);
        }
    };

    public LCMWriteActivity() {

    }

    // Shifts the list up so the focused input stays above the keyboard
    public final void adjustTopMargin(int height) {
        ViewGroup.MarginLayoutParams layout = (ConstraintLayout.LayoutParams) listContainer.getLayoutParams();
        // A height of zero or less, or an input without focus, resets the margin to 0;
        // adapter.focusedEdit must be non-null here.
        if (height > 0 && adapter.focusedEdit.hasFocus()) {
            int loc[] = new int[2];
            adapter.focusedEdit.getLocationOnScreen(loc);
            // Gap between the input's bottom edge and the screen bottom. With a 2000 px screen and
            // an input at y 1500 that is 100 px tall, this gives 400. A height of 800 then sets
            // the margin to -400, lifting the list so the input sits at the keyboard's top edge.
            int keyboardTop = AppUtils.getScreenHeightPx(this) - loc[1] - adapter.focusedEdit.getHeight();

            // When the input already clears the keyboard, the previous margin is kept as it was.
            if (keyboardTop < height) {
                int margin = keyboardTop - height;
                layout.topMargin = margin;
            }
        } else {
            layout.topMargin = 0;
        }
        // Reassigning the params makes the container apply the changed margin.
        listContainer.setLayoutParams(layout);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_lcmwrite);
        String modelJson = getIntent().getStringExtra("model");
        model = LotteryData.parse(modelJson);

        Toolbar toolbar = findViewById(R.id.lc_tb);
        ConstraintLayout.LayoutParams toobarLayout = (ConstraintLayout.LayoutParams) toolbar.getLayoutParams();
        // Pushes the toolbar below the status bar.
        toobarLayout.topMargin = AppUtils.getStatusBarHeight(this);
        toolbar.setLayoutParams(toobarLayout);

        priceText = findViewById(R.id.lc_price_tv);
        listContainer = findViewById(R.id.lc_rv_view);
        recyclerView = findViewById(R.id.lc_rv);
        alertView = findViewById(R.id.lc_alert1_view);

        styleView = findViewById(R.id.lc_style_view);
        calendarView = findViewById(R.id.lc_calendar_view);
        adapter = new OrderListAdapter(this, itemListener);

        LinearLayoutManager layout = new LinearLayoutManager(this);
        layout.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layout);
        recyclerView.setAdapter(adapter);
        styleView.setLcClickCallBack(styleCallback);
        styleView.setLcActivity(this);
        calendarView.resetToToday();

        findViewById(R.id.lc_back_btn).setOnClickListener(new ActivityClickListener(7, this));
        findViewById(R.id.lc_order_btn).setOnClickListener(new SettingsBackClickListener(4, this));
        findViewById(R.id.lc_tb).setOnClickListener(new q_2(4, this));
        calendarView.setOnDateChangedListener(new WriteController(this));

        // Populate data
        ArrayList styleItems = styleView.items = model.firstTier;
        styleView.adapter.setItems(styleItems);

        // The count value sets how the adapter treats each row. The rows are a titled group,
        // hidden rows with count 2 and varying level, another title, the options row with count 6,
        // and a final amount row with count 7.
        DrawRecord record = new DrawRecord();
        record.title = getString(R.string.text_83);
        record.count = 1;
        items.add(record);

        record = new DrawRecord();
        record.hidden = true;
        record.title = getString(R.string.text_84);
        record.subtitle = getString(R.string.text_85);
        record.count = 2;
        items.add(record);

        record = new DrawRecord();
        record.hidden = true;
        record.title = getString(R.string.text_86);
        record.tags = new String[]{getString(R.string.text_87), getString(R.string.text_88)};
        record.count = 2;
        record.level = 2;
        items.add(record);

        record = new DrawRecord();
        record.hidden = true;
        record.title = getString(R.string.text_89);
        record.tags = new String[]{getString(R.string.text_13), getString(R.string.text_14)};
        record.count = 2;
        record.level = 2;
        items.add(record);

        record = new DrawRecord();
        record.hidden = true;
        record.title = getString(R.string.text_90);
        record.count = 2;
        record.level = 3;
        items.add(record);

        record = new DrawRecord();
        record.title = getString(R.string.text_103);
        record.count = 1;
        items.add(record);

        record = new DrawRecord();
        record.count = 6;
        record.order = 0;
        record.options = model.options;
        items.add(record);

        record = new DrawRecord();
        record.title = getString(R.string.text_105);
        record.count = 1;
        items.add(record);

        record = new DrawRecord();
        record.title = getString(R.string.text_105);
        // The bonus is divided by 100 and shown with two decimals, so 1234 becomes "¥12.34".
        record.description = String.format("¥%.2f", Double.valueOf(model.bonus / 100.0));
        record.count = 7;
        items.add(record);

        adapter.setItems(items);

        // The price text is only set when there is at least one option; otherwise the layout's
        // text stays as it is.
        if (model.options.size() > 0) {
            priceText.setText(model.formatPrice(DEFAULT_FLAG, false));
        }

        // Registered last, after listContainer and adapter have been assigned.
        KeyboardWatcher.watchKeyboard(this, new MWriteKeyboardListener(this));
    }
}
