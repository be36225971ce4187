package app.listener;

import com.veldara.laibuyi.ui.activity.LCMainActivity;
import com.veldara.laibuyi.ui.view.LCCalendarView;

import app.buy.NameFragment;

/**
 * Listener of the main screen's second calendar, which picks the birthday of one entry row of the
 * unnaming page (NameFragment). The row is the one whose birthday label opened the calendar.
 */
public final class Calendar2Listener implements LCCalendarView.CalendarListener {
    public final LCMainActivity activity;

    public Calendar2Listener(LCMainActivity lCMainActivity) {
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
        // The calendar's confirm button calls this on the UI thread. selectedIndex was set by the
        // row's birthday tap (ItemListener kind 1) before the calendar opened.
        NameFragment fragment = this.activity.unnamingFragment;
        fragment.entries.get(fragment.selectedIndex).value = str;
        fragment.refreshEntries(1);
    }
}
