/*
 * Runnable queued by the scheduler. When it runs, it reports a token failure with code 1023 and
 * passes back the trace id, timing values and retry count it was built with.
 */
package app.login;

import com.zalvetia.sdk.listener.LoginAuthCallbacks;

import callback.AuthCallbackAdapter;

public final class TimeoutTask implements Runnable {
    public final LoginAuthCallbacks callback;
    public final long timeoutMillis;
    public final String traceId;
    public final long startTime;
    public final long endTime;
    public final long retryCount;

    public TimeoutTask(long timeoutMsec, long startTime, long endTime, long retryCount, AuthCallbackAdapter callback, String traceId) {
        this.callback = callback;
        this.timeoutMillis = timeoutMsec;
        this.traceId = traceId;
        this.startTime = startTime;
        this.endTime = endTime;
        this.retryCount = retryCount;
    }

    @Override
    public final void run() {
        // The timeout is appended without a separator, so 5000 gives "Request time exceeds5000".
        this.callback.getTokenFailed(1023, 0, "超时", "Request time exceeds" + timeoutMillis, this.traceId, this.startTime, this.endTime, this.retryCount);
    }
}
