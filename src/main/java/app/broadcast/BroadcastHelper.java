package app.broadcast;

import android.content.Context;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/**
 * The app's broadcasts (login, pay and list refresh actions) stay inside the process, so every
 * sender and receiver goes through the local broadcast manager.
 */
public final class BroadcastHelper {

    public static LocalBroadcastManager getInstance(Context context) {
        return LocalBroadcastManager.getInstance(context);
    }
}
