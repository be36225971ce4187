/*
 * Passes a request's outcome to the description activity's UI thread: failure posts a runnable
 * built with this callback, and success posts an ActivityTask carrying this callback and the
 * response.
 */
package app.listener;

import com.veldara.laibuyi.ui.activity.LCDesActivity;
import app.async.ActivityTask;
import androidx.activity.d_2;
import app.callback.ResultCallback;

public final class DesResultCallback implements ResultCallback {
    public final LCDesActivity activity;

    public DesResultCallback(LCDesActivity a) {
        this.activity = a;
    }

    @Override
    public final void onFailure() {
        LCDesActivity a = this.activity;
        d_2 activityTaskRunnable = new d_2(9, this);
        a.runOnUiThread(activityTaskRunnable);
    }

    @Override
    public final void onSuccess(Object response) {
        LCDesActivity a = this.activity;
        // The response object goes to the ActivityTask as it is.
        ActivityTask activityTask = new ActivityTask(this, 4, response);
        a.runOnUiThread(activityTask);
    }
}
