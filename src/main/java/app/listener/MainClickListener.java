/*
 * Click handler for the main activity that uses the action code fixed at construction to choose a
 * runnable and schedules it on the activity's UI thread.
 */
package app.listener;

import android.view.View;

import com.veldara.laibuyi.ui.activity.LCMainActivity;

public final class MainClickListener implements View.OnClickListener {
    public final int action;

    public MainClickListener(LCMainActivity lcMainActivity, int i) {
        this.action = i;
        this.activity = lcMainActivity;
    }

    public final LCMainActivity activity;

    @Override
    public final void onClick(View view) {
        // Only action 0 gets the page runnable; every other code, negatives included, falls to the
        // tab runnable with argument 2.
        switch (this.action) {
            case 0:
                this.activity.runOnUiThread(new MainPageRunnable(this.activity, 0));
                return;
            default:
                this.activity.runOnUiThread(new MainTabRunnable(this.activity, 2));
                return;
        }
    }
}
