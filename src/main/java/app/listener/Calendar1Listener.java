package app.listener;

import com.veldara.laibuyi.ui.activity.LCMainActivity;
import com.veldara.laibuyi.ui.view.LCCalendarView;

import app.util.ActionTask;

/**
 * Listener of the main screen's first calendar, which picks the birthday of the naming page
 * (BuyFragment). Only the confirmed date is used; showing and hiding change nothing here.
 */
public final class Calendar1Listener implements LCCalendarView.CalendarListener {
    public final LCMainActivity activity;

    public Calendar1Listener(LCMainActivity lCMainActivity) {
        this.activity = lCMainActivity;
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
        // ActionTask kind 6 writes the date into the page's label, startTime and AppConfig.
        this.activity.runOnUiThread(new ActionTask(this, 6, str));
    }
}
