/*
 * Passes a request's outcome to the description activity's UI thread: failure posts one runnable
 * built with this callback, and success posts another that also carries the response.
 */
package app.listener;

import com.veldara.laibuyi.ui.activity.LCDesActivity;
import androidx.activity.i_2;
import androidx.appcompat.app.s_2;
import app.callback.ResultCallback;

public final class DesErrorCallback implements ResultCallback {
    public final LCDesActivity activity;

    public DesErrorCallback(LCDesActivity a) {
        this.activity = a;
    }

    @Override
    public final void onFailure() {
        LCDesActivity a = this.activity;
        i_2 actionRunnable = new i_2(9, this);
        a.runOnUiThread(actionRunnable);
    }

    @Override
    public final void onSuccess(Object response) {
        LCDesActivity a = this.activity;
        // The response object goes to the posted runnable as it is.
        s_2 appCompatTaskRunnable = new s_2(this, 7, response);
        a.runOnUiThread(appCompatTaskRunnable);
    }
}
