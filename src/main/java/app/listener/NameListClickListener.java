/*
 * Handles three clicks on the name-list screen by kind. Kind 0 records an exit event chosen by the
 * list type and shows the exit alert; kind 1 records the current query as a comma-joined event and
 * calls showSwFragment; any other kind records the nickname gender and text and posts a kind-1
 * NameListRunnable, which starts payment.
 */
package app.listener;

import android.view.View;

import com.veldara.laibuyi.ui.activity.LCNameListActivity;
import app.session.AppConfig;
import app.session.EventTracker;
import app.util.MapUtils;

public final class NameListClickListener implements View.OnClickListener {
    public final LCNameListActivity activity;
    public final int kind;

    public NameListClickListener(LCNameListActivity a, int k) {
        this.activity = a;
        this.kind = k;
    }

    @Override
    public final void onClick(View view) {
        LCNameListActivity a = this.activity;
        int k = this.kind;
        switch (k) {
            case 0:
            {
                // List types 1 to 4 each map to their own event id: 16, 128, 194 and 200. Any
                // other type records no event but still shows the alert.
                int i2 = a.type;
                if (i2 == 1) {
                    EventTracker.getInstance().track(16, "");
                } else if (i2 == 2) {
                    EventTracker.getInstance().track(128, "");
                } else if (i2 == 3) {
                    EventTracker.getInstance().track(194, "");
                } else if (i2 == 4) {
                    EventTracker.getInstance().track(200, "");
                }
                a.showExitAlert();
            }
            return;
            case 1:
            {
                a.getClass();
                EventTracker eventTracker = EventTracker.getInstance();
                StringBuilder builder = new StringBuilder();
                // Joins the current query values as "surname,zi,ziPosition,nameLength,gender,birthday"
                eventTracker.track(53, builder.append(MapUtils.appendValue(builder,
                        MapUtils.appendValue(builder,
                        MapUtils.appendItem(builder, MapUtils.appendItem(builder, MapUtils.appendValue(builder, AppConfig.getInstance().surname, ",").zi, ",").ziPosition, ",").nameLength,
                        ",").gender, ",").birthday).toString());
                a.showSwFragment();
            }
            return;
            default:
            {
                a.getClass();
                EventTracker eventTracker = EventTracker.getInstance();
                StringBuilder builder = new StringBuilder();
                // Event 183 carries the nickname gender and input text from AppConfig, joined with
                // a comma.
                eventTracker.track(183, builder.append(MapUtils.appendValue(builder, AppConfig.getInstance().nickGender, ",").inputText).toString());
                // Click handlers run on the UI thread, so runOnUiThread runs the payment runnable
                // at once, before onClick returns.
                a.runOnUiThread(new NameListRunnable(a, 1));
            }
        }
    }
}
