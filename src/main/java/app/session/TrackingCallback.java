/*
 * Applies what a successful EventTracker2 report of an action means for stored state. A
 * new-activation report clears the first-run flag in preferences. A first-payment report marks the
 * saved contact verified and saves it. Other actions and failures change nothing.
 */
package app.session;

import android.content.Context;
import android.content.SharedPreferences;

import app.callback.ResultCallback;

import app.model.Contact;
import app.util2.UserPrefs;

public final class TrackingCallback implements ResultCallback {
    public final EventTracker2 tracker;
    public final String action;

    public TrackingCallback(EventTracker2 tracker, String action) {
        this.tracker = tracker;
        this.action = action;
    }

    @Override
    public final void onSuccess(Object response) {
        String action = this.action;
        if (action.equals("APP_ACTIVE_NEW")) {
            EventTracker2 t = this.tracker;
            Context context = t.context;
            SharedPreferences.Editor editor = context.getSharedPreferences("lc_name_data",
                    Context.MODE_PRIVATE).edit();
            editor.putBoolean("lc_is_first", false);
            // commit writes synchronously, so the flag is stored before this callback returns.
            editor.commit();
            return;
        }
        if (action.equals("APP_FIRST_PAY")) {
            SessionManager manager = SessionManager.getInstance();
            Contact contact = manager.contact;
            EventTracker2 t2 = this.tracker;
            Context context = t2.context;
            // The change is made on the shared in-memory contact and then written through
            // UserPrefs, so both hold the verified flag.
            contact.verified = true;
            UserPrefs.saveUser(context, contact);
        }
    }

    @Override
    public final void onFailure() {
    }
}
