/*
 * Second click handler for the name-list screen: kind 0 toggles the first alert view, and any
 * other kind records event 57 with the current query values and then calls showBzFragment.
 */
package app.listener;

import android.view.View;

import com.veldara.laibuyi.ui.activity.LCNameListActivity;
import app.session.AppConfig;
import app.session.EventTracker;
import app.util.MapUtils;

public final class NameListSecondClickListener implements View.OnClickListener {
    public final LCNameListActivity activity;
    public final int kind;

    public NameListSecondClickListener(LCNameListActivity a, int k) {
        this.activity = a;
        this.kind = k;
    }

    @Override
    public final void onClick(View view) {
        LCNameListActivity a = this.activity;
        int k = this.kind;
        switch (k) {
            case 0:
                a.alert1View.toggle();
            return;
            default:
            {
                a.getClass();
                EventTracker eventTracker = EventTracker.getInstance();
                // Event 57 is built from the same comma-joined query string as event 53 in
                // NameListClickListener, so both entry points log identical data.
                StringBuilder builder = new StringBuilder();
                // Joins the current query values as "surname,zi,ziPosition,nameLength,gender,birthday"
                eventTracker.track(57, builder.append(MapUtils.appendValue(builder,
                        MapUtils.appendValue(builder,
                        MapUtils.appendItem(builder, MapUtils.appendItem(builder, MapUtils.appendValue(builder, AppConfig.getInstance().surname, ",").zi, ",").ziPosition, ",").nameLength,
                        ",").gender, ",").birthday).toString());
                a.showBzFragment();
            }
        }
    }
}
