/*
 * Shows a page-by-page list of records whose kind comes from the "type" extra; 1, 2 or 3 pick the
 * title. onCreate wires LCBaseRecyclerView to a RecordAdapter and calls autoRefresh. loadRecords
 * sends type, page and limit to the "name/logs" endpoint, and its callback settles the refresh and
 * load-more state. The fields page and records are shared between requests: page starts at 1, a
 * response read while page is 1 empties the list, and each success moves page forward by one.
 */
package com.veldara.laibuyi.ui.activity;

import android.view.View;
import app.util.ActionTask;
import app.util.MapUtils;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.h_2;
import androidx.activity.i_2;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.datepicker.q_2;
import com.veldara.laibuyi.R;
import com.veldara.laibuyi.ui.base.LCBaseActivity;
import com.veldara.laibuyi.ui.base.LCBaseRecyclerView;

import app.adapter.RecordAdapter;
import app.callback.ResultCallback;
import app.events.ListEventListener;
import app.listener.RecordListener;
import app.model.TimeRecord;
import app.session.AppConfig2;
import app.util2.AppUtils;
import app.util2.HttpRequests;
import app.util2.RecordListResponseListener;

import java.util.HashMap;
import java.util.Map;

public class LCRecordActivity extends LCBaseActivity {

    public int recordType;
    public final java.util.ArrayList<TimeRecord> records = new java.util.ArrayList<>();

    public int page = 1;
    public LCBaseRecyclerView listView;
    public TextView titleTextView;
    public ImageView noDataImageView;
    public RecordAdapter recordAdapter;

    /**
     * Captures type and page when called, so the request carries the page number as it was at that
     * moment, even though the callback reads page again when the answer arrives.
     */
    public final void loadRecords() {
        int type = this.recordType;
        int p = this.page;
        int limit = AppConfig2.getInstance().pageSize;
        RecordCallback callback = new RecordCallback() {
            @Override
            public final void onSuccess(Object result) {
                int currentPage;
                int amount;
                // Only a first-page response clears old rows, so a refresh starts from an empty
                // list.
                if (LCRecordActivity.this.page == 1) {
                    if (LCRecordActivity.this.records.size() > 0) {
                        LCRecordActivity.this.records.clear();
                        LCRecordActivity.this.recordAdapter.clearItemsAsync();
                    }
                }
                Map data = (Map) result;
                amount = MapUtils.getInt(data, "lastPage");
                currentPage = MapUtils.getInt(data, "currentPage");

                // currentPage at or past lastPage ends paging. With lastPage 3, a response for
                // page 3 marks no more data, while page 2 only finishes this load-more so the next
                // one can ask for page 3.
                if (currentPage >= amount) {
                    LCRecordActivity.this.listView.refreshLayout.finishLoadMoreWithNoMoreData();
                }
                else {
                    LCRecordActivity.this.listView.finishLoadMore();
                }
                LCRecordActivity.this.listView.finishRefresh();
                LCRecordActivity.this.listView.post(new ActionTask(this, 8, result));
                // Advanced only on success; onFailure leaves page unchanged, so a later call asks
                // for the same page.
                LCRecordActivity.this.page = LCRecordActivity.this.page + 1;
                LCRecordActivity.this.noDataImageView.post(new h_2(24, this));
            }

            @Override
            public final void onFailure() {
                LCRecordActivity.this.listView.finishRefresh();
                LCRecordActivity.this.listView.finishLoadMore();
                LCRecordActivity.this.noDataImageView.post(new i_2(24, this));
            }
        };

        HashMap map = new HashMap();
        // Values are sent as decimal strings, e.g. page 2 becomes "2".
        map.put("type", "" + type);
        map.put("page", "" + p);
        map.put("limit", "" + limit);
        if (type == 1) {
            map.put("v", "v2");
        }
        HttpRequests.getWithParams(this, MapUtils.buildUrl(new StringBuilder(), "name/logs"),
                map,
                new RecordListResponseListener(this, callback, type));
    }

    @Override
    public final void onCreate(Bundle paramBundle) {
        super.onCreate(paramBundle);
        setContentView(R.layout.activity_lcrecord);
        // Defaults to 0 when no extra is given; 0, or any value other than 1, 2 or 3, leaves the
        // title as the layout set it.
        this.recordType = getIntent().getIntExtra("type", 0);

        // 工具栏顶部留出状态栏高度
        androidx.appcompat.widget.Toolbar toolbar = findViewById(R.id.lc_tb);
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams)toolbar.getLayoutParams();
        params.topMargin = AppUtils.getStatusBarHeight(this);
        toolbar.setLayoutParams(params);

        this.titleTextView = findViewById(R.id.lc_title_tv);
        this.noDataImageView = findViewById(R.id.lc_nd_iv);
        this.listView = findViewById(R.id.lc_rv);

        this.recordAdapter = new RecordAdapter(this, this.recordType);
        this.listView.setUpRecyclerView(this.recordAdapter);
        // The no-data view's button is hidden, so the empty state offers no button.
        this.listView.initNoDataView();
        if (this.listView.noDataView != null) {
            this.listView.noDataView.button.setVisibility(View.GONE);
        }
        this.listView.autoRefresh();
        if (this.recordType == 1) {
            this.titleTextView.setText(getString(R.string.text_133));
        }
        else if (this.recordType == 2) {
            this.titleTextView.setText(getString(R.string.text_134));
        }
        else {
            if (this.recordType == 3) {
                this.titleTextView.setText(getString(R.string.text_572));
            }
        }

        findViewById(R.id.lc_back_btn).setOnClickListener(new q_2(10, this));
        this.recordAdapter.itemClickListener = new ListEventListener(5, this);
        this.listView.bindListeners(new RecordListener(this));
    }

    /**
     * Base of loadRecords' page callback. The tasks it posts (ActionTask 8, the empty-image
     * runnables) reach the screen through outer; RecordListResponseListener takes it as its listener.
     */
    public abstract class RecordCallback implements ResultCallback {
        public final LCRecordActivity outer = LCRecordActivity.this;
    }
}
