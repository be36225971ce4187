/*
 * Passes list paging events to the record activity. Refresh resets page to 1 and then calls
 * loadRecords. Load more calls loadRecords with the current page, and start is ignored.
 */
package app.listener;

import com.veldara.laibuyi.ui.activity.LCRecordActivity;

import app.callback.OrderPageCallback;

public final class RecordListener implements OrderPageCallback {
    public final LCRecordActivity activity;

    public RecordListener(LCRecordActivity lCRecordActivity) {
        this.activity = lCRecordActivity;
    }

    @Override // app.callback.OrderPageCallback
    public final void onStart() {
    }

    @Override // app.callback.OrderPageCallback
    public final void onRefresh() {
        LCRecordActivity lCRecordActivity = this.activity;
        // The reset must come before the load so a refresh asks for the first page; how page moves
        // on after each load is left to loadRecords.
        lCRecordActivity.page = 1;
        lCRecordActivity.loadRecords();
    }

    @Override // app.callback.OrderPageCallback
    public final void onLoadMore() {
        this.activity.loadRecords();
    }
}
