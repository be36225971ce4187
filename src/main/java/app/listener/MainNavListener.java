/*
 * Click handler for the main activity that uses its stored action code to pick either a page
 * runnable or a load runnable and runs it on the UI thread.
 */
package app.listener;

import android.view.View;

import com.veldara.laibuyi.ui.activity.LCMainActivity;

public final class MainNavListener implements View.OnClickListener {
    public final int action;

    public MainNavListener(LCMainActivity lcMainActivity, int i) {
        this.action = i;
        this.activity = lcMainActivity;
    }

    public final LCMainActivity activity;

    @Override
    public final void onClick(View view) {
        // Action 0 maps to the page runnable with argument 2; any other value maps to the load
        // runnable with argument 1.
        switch (this.action) {
            case 0:
                this.activity.runOnUiThread(new MainPageRunnable(this.activity, 2));
                return;
            default:
                this.activity.runOnUiThread(new MainLoadRunnable(this.activity, 1));
                return;
        }
    }
}
