package app.listener;

import com.veldara.laibuyi.ui.activity.LCMWriteActivity;
import com.veldara.laibuyi.ui.view.LCCalendarView;

import app.util.ActionTask;

/**
 * Listener of the write screen's calendar. Only the confirmed date is used; showing and hiding
 * change nothing here.
 */
public final class WriteController implements LCCalendarView.CalendarListener {
    public final LCMWriteActivity activity;

    public WriteController(LCMWriteActivity lCMWriteActivity) {
        this.activity = lCMWriteActivity;
    }

    @Override // com.veldara.laibuyi.ui.view.LCCalendarView.CalendarListener
    public final void onShow() {
    }

    @Override // com.veldara.laibuyi.ui.view.LCCalendarView.CalendarListener
    public final void onHide() {
    }

    @Override // com.veldara.laibuyi.ui.view.LCCalendarView.CalendarListener
    public final void onDateChanged() {
    }

    @Override // com.veldara.laibuyi.ui.view.LCCalendarView.CalendarListener
    public final void onTextSelected(String str) {
        // ActionTask kind 5 writes the date into the row at pendingCount and into startTime.
        this.activity.runOnUiThread(new ActionTask(this, 5, str));
    }
}
