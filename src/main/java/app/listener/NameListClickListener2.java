/*
 * Logs which tab the user opened on the name list screen, together with the current naming query,
 * and then switches to that tab. Both branches build the same comma-separated record from the
 * AppConfig singleton. They differ only in the event number and the fragment shown.
 */
package app.listener;

import android.view.View;

import app.session.AppConfig;
import app.session.EventTracker;
import app.text.TextJoiner;
import com.veldara.laibuyi.ui.activity.LCNameListActivity;

/**
 * Click handler for the name list screen's fee and all buttons. Action 0 logs event 182 and shows
 * the fee tab. Any other value logs event 61 and shows the all tab.
 */
public final class NameListClickListener2 implements View.OnClickListener {
    public final int action;
    public final LCNameListActivity activity;

    public NameListClickListener2(LCNameListActivity activity, int i) {
        this.action = i;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                // The calls are nested, so the fields are read innermost first: surname, gender,
                // nameLength, zi, birthTime, then birthday. Each field is added to the same
                // builder, with "," passed as the separator.
                StringBuilder builder = new StringBuilder();
                // logs the current query fields joined by ","
                EventTracker.getInstance().track(182,
                        builder.append(TextJoiner.appendString(builder,
                        TextJoiner.appendString(builder,
                        TextJoiner.appendValue(builder, TextJoiner.appendValue(builder, TextJoiner.appendString(builder, AppConfig.getInstance().surname, ",").gender, ",").nameLength, ",").zi,
                        ",").birthTime, ",").birthday).toString());
                // The event is logged before the fragment switch, so it records the query as it
                // stood at the tap.
                this.activity.showFeeFragment();
                return;
            default:
                // This builds the same record as the fee branch. If a field is added or reordered,
                // both chains have to change together.
                StringBuilder builder2 = new StringBuilder();
                EventTracker.getInstance().track(61, builder2.append(TextJoiner.appendString(builder2,
                        TextJoiner.appendString(builder2,
                        TextJoiner.appendValue(builder2, TextJoiner.appendValue(builder2, TextJoiner.appendString(builder2, AppConfig.getInstance().surname, ",").gender, ",").nameLength, ",").zi,
                        ",").birthTime, ",").birthday).toString());
                this.activity.showAllFragment();
                return;
        }
    }
}
