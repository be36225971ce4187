/*
 * Click handler for the main activity that uses its stored action code to choose between a page
 * runnable and a tab runnable, run on the UI thread.
 */
package app.listener;

import android.view.View;

import com.veldara.laibuyi.ui.activity.LCMainActivity;

public final class MainTabListener implements View.OnClickListener {
    public final int action;

    public MainTabListener(LCMainActivity lcMainActivity, int i) {
        this.action = i;
        this.activity = lcMainActivity;
    }

    public final LCMainActivity activity;

    @Override
    public final void onClick(View view) {
        // Action 0 maps to the page runnable with argument 1; any other code, such as 5, maps to
        // the tab runnable with argument 3.
        switch (this.action) {
            case 0:
                this.activity.runOnUiThread(new MainPageRunnable(this.activity, 1));
                return;
            default:
                this.activity.runOnUiThread(new MainTabRunnable(this.activity, 3));
                return;
        }
    }
}
