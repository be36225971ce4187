/*
 * Calls the main activity's static initialize with that activity when a request succeeds; a
 * failure does nothing here.
 */
package app.listener;

import com.veldara.laibuyi.ui.activity.LCMainActivity;
import app.callback.ResultCallback;

public final class MainResultCallback implements ResultCallback {
    public final LCMainActivity activity;

    public MainResultCallback(LCMainActivity a) {
        this.activity = a;
    }

    @Override
    public final void onFailure() {
    }

    @Override
    public final void onSuccess(Object response) {
        LCMainActivity a = this.activity;
        LCMainActivity.initialize(a);
    }
}
