package app.session;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;

import app.util.ActionTask;

/**
 * Runs tracking actions on a background ActionTask. This happens only after the context is set, on
 * the xiaomi channel, while the base answer's ch_r_status (webViewEnabled) allows it.
 */
public final class EventTracker2 {
    public static EventTracker2 instance;
    public Context context = null;
    public String oaid = null;
    public String userAgent = null;
    public String clientIp = null;

    public final static class TrackingPayload {
        public String oaid;
        public long convTime;
        public String extraParam;
        public String clientIp;
        public long appId;
        public int customerId;
        public String convType;
        public String signKey;
        public String encryptKey;
        public String query;
        public String sign;
        public String info;
        public String url;
    }

    public static synchronized EventTracker2 getInstance() {
        synchronized (EventTracker2.class) {
            if (instance == null) {
                instance = new EventTracker2();
            }
        }
        return instance;
    }

    public final void track(String action) {
        if (context == null) {
            return;
        }
        if (!AppConfig2.getInstance().channel.equals("xiaomi")) {
            return;
        }
        if (!AppConfig2.getInstance().webViewEnabled) {
            return;
        }
        // The user agent is read once from a throwaway WebView and cached.
        if (userAgent == null || userAgent.length() == 0) {
            WebView webView = new WebView(context);
            String ua = webView.getSettings().getUserAgentString();
            new Handler(Looper.getMainLooper()).post(new androidx.activity.h_2(11, webView));
            userAgent = ua;
        }
        // Each call starts its own thread, so the caller is never blocked by the task.
        new Thread(new ActionTask(this, 1, action)).start();
    }
}
