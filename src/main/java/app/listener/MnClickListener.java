/*
 * Click handler for the LCMNActivity screen. Code 0 closes it. Any other value logs event 90 and
 * posts a d_2 task with code 13 to the UI thread.
 */
package app.listener;

import android.view.View;

import androidx.activity.d_2;
import app.session.EventTracker;
import com.veldara.laibuyi.ui.activity.LCMNActivity;

public final class MnClickListener implements View.OnClickListener {
    public final int action;
    public final LCMNActivity activity;

    public MnClickListener(LCMNActivity activity, int i) {
        this.action = i;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                this.activity.finish();
                return;
            default:
                EventTracker.getInstance().track(90, "");
                this.activity.runOnUiThread(new d_2(13, this.activity));
                return;
        }
    }
}
