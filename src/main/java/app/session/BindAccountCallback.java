/*
 * Result handler for binding a one-key login number to the current account: on success it wakes a
 * waiting payment login, logs an event and closes the SDK's auth screen.
 */
package app.session;

import android.app.Activity;
import android.content.Intent;

import com.veldara.laibuyi.R;
import com.zalvetia.sdk.OneKeyLoginManager;

import app.callback.ResultCallback;

import app.model.Contact;
import app.util2.AppUtils;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public final class BindAccountCallback implements ResultCallback {
    public final Activity activity;

    public BindAccountCallback(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object payload) {
        // A loginFlow of 2 marks a login started from payment; it is cleared before the broadcast
        // so the payment screen is notified only once.
        if (AppConfig2.getInstance().loginFlow == 2) {
            AppConfig2.getInstance().loginFlow = 0;
            Intent intent = new Intent("LC_BROADCAST_PAY_LOGIN");
            LocalBroadcastManager.getInstance(activity).sendBroadcast(intent);
        }

        EventTracker tracker = EventTracker.getInstance();
        SessionManager manager = SessionManager.getInstance();
        Contact contact = manager.contact;
        // Logs event 160 through EventTracker, which drops it when the contact's enabled flag is
        // false.
        tracker.track(160, contact.phone);

        AppUtils.showToast(activity, activity.getString(R.string.text_539));
        OneKeyLoginManager.getInstance().finishAuthActivity();
    }

    @Override
    public final void onFailure() {
        // Hides only the SDK's loading spinner and leaves its auth screen open, so the user can
        // try again.
        OneKeyLoginManager.getInstance().setLoadingVisibility(false);
    }
}
