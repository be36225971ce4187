/*
 * Passes the main activity to LCMainActivity.initialize when a request succeeds; a failure is
 * ignored.
 */
package app.listener;

import com.veldara.laibuyi.ui.activity.LCMainActivity;

import app.callback.ResultCallback;

public final class MainCallback implements ResultCallback {
    public final LCMainActivity activity;

    public MainCallback(LCMainActivity lCMainActivity) {
        this.activity = lCMainActivity;
    }

    @Override // app.callback.ResultCallback
    public final void onSuccess(Object obj) {
        LCMainActivity.initialize(this.activity);
    }

    @Override // app.callback.ResultCallback
    public final void onFailure() {
    }
}
