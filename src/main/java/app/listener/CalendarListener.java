/*
 * Connects calendar view events to the VIP info activity. Hiding the calendar posts an i_2 task
 * with code 28 to btn5Button's message queue. Showing it posts VipDateUpdater kind 1, which hides
 * that button. A selected text goes to ActionTask kind 9 on the UI thread, and date changes are
 * ignored.
 */
package app.listener;

import com.veldara.laibuyi.ui.activity.LCVIPInfoActivity;
import com.veldara.laibuyi.ui.view.LCCalendarView;

import app.util.ActionTask;

public final class CalendarListener implements LCCalendarView.CalendarListener {
    /**
     * Every handler reaches the screen through this reference, so it must be the activity that
     * owns the calendar view.
     */
    public final LCVIPInfoActivity activity;

    public CalendarListener(LCVIPInfoActivity lCVIPInfoActivity) {
        this.activity = lCVIPInfoActivity;
    }

    @Override // com.veldara.laibuyi.ui.view.LCCalendarView.CalendarListener
    public final void onDateChanged() {
    }

    @Override // com.veldara.laibuyi.ui.view.LCCalendarView.CalendarListener
    public final void onHide() {
        this.activity.btn5Button.post(new androidx.activity.i_2(28, this));
    }

    @Override // com.veldara.laibuyi.ui.view.LCCalendarView.CalendarListener
    public final void onShow() {
        this.activity.btn5Button.post(new VipDateUpdater(1, this));
    }

    @Override // com.veldara.laibuyi.ui.view.LCCalendarView.CalendarListener
    public final void onTextSelected(String str) {
        this.activity.runOnUiThread(new ActionTask(this, 9, str));
    }
}
