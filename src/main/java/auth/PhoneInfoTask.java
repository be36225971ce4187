/*
 * Runnable that asks the LoginRouter singleton to dispatch request type 3, with no operator and
 * the start time and timeout given at construction, then logs that this step began.
 */
package auth;

import app.device.DeviceUtils;

public final class PhoneInfoTask implements Runnable {
    public final int type;
    public final long startTime;
    public final long timeoutMs;

    public PhoneInfoTask(long now, long timeout) {
        this.type = 3;
        this.startTime = now;
        this.timeoutMs = timeout;
    }

    @Override
    public void run() {
        LoginRouter.getInstance().dispatch(type, null, startTime, timeoutMs);
        DeviceUtils.logDebugIfEnabled("ProcessLoginLogger", "getPhoneInfoMethod start ");
    }
}
