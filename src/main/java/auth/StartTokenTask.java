/*
 * Starts token retrieval for the device's carrier: it reads the operator, arms a configurable
 * timeout, then picks a login path. CMCC, and CUCC or CTCC when their config flags are on, go
 * straight to the scheduler's operator login; CUCC first lets LoginRouter.route claim the request.
 * The remaining cases either schedule a retry or dispatch type 4 through LoginRouter. An exception
 * is reported as failure 1014, and LoginCounters.inFlight is reset to 0 after every run.
 */
package auth;

import app.device.DeviceUtils;
import app.login.ConfigReader;
import app.login.PermissionUtils;
import app.login.TimeoutScheduler;
import network.NetworkUtils;
import state.LoginCounters;

public final class StartTokenTask implements Runnable {
    public final LoginTaskScheduler owner;
    public final long startTime;
    public final long timeoutMs;
    public final long deadline;
    public final int type;

    public StartTokenTask(LoginTaskScheduler owner, long startTime, long timeoutMs, long deadline) {
        this.owner = owner;
        this.startTime = startTime;
        this.timeoutMs = timeoutMs;
        this.deadline = deadline;
        this.type = 4;
    }

    @Override
    public void run() {
        try {
            LoginTaskScheduler scheduler = owner;
            long now = startTime;
            long timeout = timeoutMs;
            long remain = deadline;
            String operator = BuildInfo.getInstance().getOperator(scheduler.context);
            // Delay is config key cl_jm_e8 in seconds, default 4, so the timeout is armed at 4000
            // ms unless overridden.
            int delaySec = ConfigReader.getInt(scheduler.context, "cl_jm_e8", 4);
            // 内置超时
            TimeoutScheduler.scheduleTimeout(delaySec * 1000L, now, timeout, now, scheduler.callback, operator);
            DeviceUtils.logDebugIfEnabled("ProcessLoginLogger", "startGetToken operator", operator, "delay", delaySec);
            loginWithOperator(remain, scheduler, operator, now, timeout);
        } catch (Exception e) {
            e.printStackTrace();
            DeviceUtils.logWarnIfEnabled("ExceptionLoginTask", "startGetToken Exception", e);
            // The operator is local to the try block, so the failure is reported under a fixed
            // unknown-operator label.
            owner.callback.getTokenFailed(1014, 1014, "异常",
                    "SDK ExceptionstartGetToken--Exception_e=" + e, "Unknown_Operator",
                    startTime, timeoutMs, deadline);
        } finally {
            // Runs after both normal completion and an exception, so the in-flight counter is
            // cleared whenever this run ends.
            LoginCounters.inFlight.set(0);
        }
    }

    private void loginWithOperator(long remain, LoginTaskScheduler scheduler, String operator, long now, long timeout) {
        boolean skipNetwork = false;
        // 移动
        if ("CMCC".equals(operator)) {
            skipNetwork = true;
        }
        // 联通
        else if ("CUCC".equals(operator)) {
            // A true result means the router took the request, and nothing else runs here.
            if (LoginRouter.getInstance().route(type, now, timeout, remain, operator)) {
                return;
            }
            // Both must hold: cl_jm_d5 equal to 1 (default 0) and cl_jm_e4 nonzero (default 1), so
            // with no config CUCC takes the network path.
            if (ConfigReader.getInt(scheduler.context, "cl_jm_d5", 0) == 1
                    && ConfigReader.getInt(scheduler.context, "cl_jm_e4", 1) != 0) {
                skipNetwork = true;
            }
        }
        // 电信
        else if ("CTCC".equals(operator)) {
            if (ConfigReader.getInt(scheduler.context, "cl_jm_d6", 0) == 1
                    && ConfigReader.getInt(scheduler.context, "cl_jm_e5", 1) != 0) {
                skipNetwork = true;
            }
        }

        // Any other operator string, including null, or an unmet flag check leaves skipNetwork
        // false.
        if (skipNetwork) {
            scheduler.loginWithOperator(operator, now, timeout, remain);
            return;
        }

        int count = LoginCounters.activeCount.get();
        boolean networkOk = NetworkUtils.getInstance().isNetworkAvailable(scheduler.context);
        DeviceUtils.logDebugIfEnabled("ProcessLoginLogger", "startGetToken status", count, networkOk);
        String label = ConfigReader.getString(scheduler.context, "cl_jm_f7", "");
        // A retry is scheduled only if a login is active (nonzero count), the network is up and
        // the cl_jm_f7 label passes the non-empty check; failing any of these sends type 4
        // straight to LoginRouter.dispatch.
        if (count != 0 && networkOk && !PermissionUtils.isEmptyString(label)) {
            scheduler.scheduleRetry(LoginCounters.defaultType, now, timeout, remain);
        } else {
            LoginRouter.getInstance().dispatch(type, operator, now, timeout);
        }
    }
}
