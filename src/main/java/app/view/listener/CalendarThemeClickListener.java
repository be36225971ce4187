/*
 * Handles two LCCalendarView clicks chosen by mode. Mode 0 posts DelayedAction 0, which plays the
 * toggle animation on a later pass of the view's message queue. Any other value switches to the
 * calendar type selected by false with accentColor and styles button2 as selected.
 */
package app.view.listener;

import android.view.View;

import com.veldara.laibuyi.R;
import com.veldara.laibuyi.ui.view.LCCalendarView;

import androidx.appcompat.content.res.AppCompatResources;
import app.util2.AppUtils;

public final class CalendarThemeClickListener implements View.OnClickListener {
    public final int mode;
    public final LCCalendarView calendarView;

    public CalendarThemeClickListener(LCCalendarView lCCalendarView, int mode) {
        this.mode = mode;
        this.calendarView = lCCalendarView;
    }

    @Override
    public final void onClick(View view) {
        int mode = this.mode;
        LCCalendarView lCCalendarView = this.calendarView;
        switch (mode) {
            case 0:
                lCCalendarView.getClass();
                // Unlike CalendarModeClickListener mode 0, the toggle is deferred by posting
                // instead of called at once.
                lCCalendarView.post(new DelayedAction(0, lCCalendarView));
                return;
            default:
                AppUtils.postRefresh(lCCalendarView.getContext());
                lCCalendarView.setThemeColor(lCCalendarView.accentColor);
                lCCalendarView.switchCalendarType(false);
                // The reverse of CalendarModeClickListener: button2 is filled with white text,
                // while button1 is empty with grey text.
                lCCalendarView.button1.setBackground(AppCompatResources.getDrawable(lCCalendarView.getContext(), R.drawable.lc_view_null));
                lCCalendarView.button2.setBackground(AppCompatResources.getDrawable(lCCalendarView.getContext(), R.drawable.lc_view_bg_cdb4d34_r1000));
                lCCalendarView.button1.setTextColor(lCCalendarView.getContext().getColor(R.color.c_626262));
                lCCalendarView.button2.setTextColor(lCCalendarView.getContext().getColor(R.color.white));
                return;
        }
    }
}
