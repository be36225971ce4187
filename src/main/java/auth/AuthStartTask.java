/*
 * Runs the start of an authentication attempt on whatever thread executes it. It first requests
 * network and phone-state permissions, then branches on the shared init status in LoginCounters.
 * With status 0, a config flag either disables login and reports failure 1032 through the
 * dispatcher's callback, or a DNS prefetch is started instead. Any other status hands off to the
 * dispatcher singleton's token flow. Any exception becomes failure 1014.
 */
package auth;

import android.content.Context;

import app.events.AuthCallback;
import app.device.DeviceUtils;
import app.login.ConfigReader;
import app.login.PermissionUtils;

import app.state.LoginCounters;

public final class AuthStartTask implements Runnable {
    public final AuthDispatcher helper;
    public final long startTime;
    public final long timeout;
    public final long seqId;
    public final int type;

    public AuthStartTask(AuthDispatcher authDispatcher, long startTime, long timeout, long seqId) {
        this.helper = authDispatcher;
        // The request type is fixed at 11 and travels with every callback and downstream call made
        // by run.
        this.type = 11;
        this.startTime = startTime;
        this.timeout = timeout;
        this.seqId = seqId;
    }

    @Override
    public final void run() {
        AuthDispatcher authDispatcher = this.helper;
        try {
            String[] permissions = {
                    "android.permission.ACCESS_NETWORK_STATE",
                    "android.permission.ACCESS_WIFI_STATE",
                    "android.permission.CHANGE_NETWORK_STATE",
                    "android.permission.CHANGE_WIFI_STATE",
                    "android.permission.READ_PHONE_STATE"
            };
            PermissionUtils.requestPermissions(authDispatcher.context, permissions);

            DeviceUtils.logDebugIfEnabled("ProcessLoginLogger", "authStart processName", this.type, "INIT_STATUS", LoginCounters.initStatus.get());

            // Only status 0 takes this branch; any other value goes straight to the token flow.
            if (LoginCounters.initStatus.get() == 0) {
                // Only a stored value of exactly 1 disables login; a missing key reads as the
                // default 0 and lets the prefetch run.
                if (1 == ConfigReader.getInt(authDispatcher.context, "cl_jm_a6", 0)) {
                    // The shared flag is cleared before the failure callback, so code reacting to
                    // that callback already sees login disabled.
                    LoginCounters.loginEnabled = false;
                    AuthCallback authCallback = authDispatcher.callback;
                    int type = this.type;
                    BuildInfo instance = BuildInfo.getInstance();
                    Context context = authDispatcher.context;
                    instance.getClass();
                    
                    authCallback.authFailed(1032, 1032, "禁用", "Account Disabled", type, BuildInfo.getBuildKey(context), this.startTime, this.timeout, this.seqId);
                } else {
                    DnsPrefetcher.getInstance().prefetch(this.type, this.startTime, this.timeout);
                }
            } else {
                AuthDispatcher.getInstance().startTokenFlow(this.type, this.startTime, this.timeout, this.seqId);
            }
        } catch (Exception e) {
            e.printStackTrace();
            DeviceUtils.logWarnIfEnabled("ExceptionLoginTask", "authStart Exception", e);
            AuthCallback authCallback = authDispatcher.callback;
            String message = "SDK Exception:authStart--Exception_e=" + e;
            int type = this.type;
            BuildInfo instance = BuildInfo.getInstance();
            Context context = authDispatcher.context;
            instance.getClass();
            
            authCallback.authFailed(1014, 1014, "异常", message, type, BuildInfo.getBuildKey(context), this.startTime, this.timeout, this.seqId);
        }
    }
}
