package app.listener;

import android.content.Intent;

import com.veldara.laibuyi.ui.activity.LCSetUpActivity;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import app.callback.ResultCallback;

/**
 * Result of the account generation that the settings screen's "delete account" confirmation
 * starts: the device now holds a new account in place of the old one, so the main screen resets
 * its lists (LC_BROADCAST_LOGIN_2, as after a logout) and the settings screen closes.
 */
public final class AccountCallback implements ResultCallback {
    public final LCSetUpActivity activity;

    public AccountCallback(LCSetUpActivity lCSetUpActivity) {
        this.activity = lCSetUpActivity;
    }

    @Override // app.callback.ResultCallback
    public final void onSuccess(Object obj) {
        LocalBroadcastManager.getInstance(this.activity).sendBroadcast(new Intent("LC_BROADCAST_LOGIN_2"));
        this.activity.finish();
    }

    /**
     * The failure tasks have already closed the loading dialog and shown why; the old account
     * stays and the screen stays open.
     */
    @Override // app.callback.ResultCallback
    public final void onFailure() {
    }
}
