/*
 * Schedules a one-shot TimeoutTask that reports a timeout failure to the callback after timeout
 * milliseconds. It runs on a shared single-thread executor.
 */
package app.login;

import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import callback.AuthCallbackAdapter;

public final class TimeoutScheduler {
    public static ScheduledThreadPoolExecutor executor = new ScheduledThreadPoolExecutor(1);

    public static void scheduleTimeout(long timeout, long startTime, long endTime, long retryCount, AuthCallbackAdapter callback, String traceId) {
        // A shut-down executor rejects new tasks, so a fresh one replaces it before scheduling.
        if (executor == null || executor.isShutdown()) {
            executor = new ScheduledThreadPoolExecutor(1);
        }
        ScheduledThreadPoolExecutor scheduledThreadPoolExecutor = executor;
        TimeoutTask timeoutTask = new TimeoutTask(timeout, startTime, endTime, retryCount, callback, traceId);
        scheduledThreadPoolExecutor.schedule(timeoutTask, timeout, TimeUnit.MILLISECONDS);
    }
}
