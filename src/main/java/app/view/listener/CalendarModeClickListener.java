/*
 * Handles two LCCalendarView clicks chosen by mode. Mode 0 plays the view's toggle animation at
 * once. Any other value switches to the calendar type selected by true, applies themeColor and
 * styles button1 as selected. CalendarThemeClickListener mirrors the second case for the other
 * type, so the two must keep the button styles opposite.
 */
package app.view.listener;

import android.view.View;

import com.veldara.laibuyi.R;
import com.veldara.laibuyi.ui.view.LCCalendarView;

import androidx.appcompat.content.res.AppCompatResources;
import app.util2.AppUtils;

public final class CalendarModeClickListener implements View.OnClickListener {
    public final int mode;
    public final LCCalendarView calendarView;

    public CalendarModeClickListener(LCCalendarView lCCalendarView, int mode) {
        this.mode = mode;
        this.calendarView = lCCalendarView;
    }

    @Override
    public final void onClick(View view) {
        int mode = this.mode;
        LCCalendarView lCCalendarView = this.calendarView;
        switch (mode) {
            case 0:
                lCCalendarView.animateToggle();
                return;
            default:
                AppUtils.postRefresh(lCCalendarView.getContext());
                // postRefresh runs before the theme and type change. button1 gets the filled
                // background and white text, button2 the empty background and grey text.
                lCCalendarView.setThemeColor(lCCalendarView.themeColor);
                lCCalendarView.switchCalendarType(true);
                lCCalendarView.button1.setBackground(AppCompatResources.getDrawable(lCCalendarView.getContext(), R.drawable.lc_view_bg_cdb4d34_r1000));
                lCCalendarView.button2.setBackground(AppCompatResources.getDrawable(lCCalendarView.getContext(), R.drawable.lc_view_null));
                lCCalendarView.button1.setTextColor(lCCalendarView.getContext().getColor(R.color.white));
                lCCalendarView.button2.setTextColor(lCCalendarView.getContext().getColor(R.color.c_626262));
                return;
        }
    }
}
