/*
 * Starts a DNS lookup on the owning DnsPrefetcher's shared thread pool and then reports to the
 * prefetcher. The pool is created on first use or after a shutdown, and is stored on the
 * prefetcher so later runs reuse it. The lookup runs asynchronously, so handleResult is called
 * without waiting for it.
 */
package auth;

import app.device.DeviceUtils;
import app.login.DnsLookup;
import app.login.DnsLookupTask;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.FutureTask;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * DNS 预解析
 */
public final class PreFetchDnsTask implements Runnable {
    public final DnsPrefetcher owner;
    public final long startTime;
    public final long timeoutMs;

    public PreFetchDnsTask(DnsPrefetcher owner, long startTime, long timeoutMs) {
        this.owner = owner;
        this.startTime = startTime;
        this.timeoutMs = timeoutMs;
    }

    @Override
    public void run() {
        DnsPrefetcher prefetcher = owner;
        if (prefetcher.pool == null || prefetcher.pool.isShutdown()) {
            // With an unbounded deque the executor queues extra work instead of adding threads, so
            // at most eight threads run lookups.
            prefetcher.pool = new ThreadPoolExecutor(8, Integer.MAX_VALUE,
                    120L, TimeUnit.SECONDS, new LinkedBlockingDeque());
        }
        ExecutorService executor = prefetcher.pool;
        DnsLookup lookup = new DnsLookup();
        FutureTask<?> task = null;
        try {
            task = new FutureTask<>(new DnsLookupTask(lookup));
        } catch (Exception e) {
            DeviceUtils.logWarnIfEnabled("PreFetchDnsLoginTask", "preFetchDns Exception", e);
        }
        executor.execute(task);
        // Raises the calling thread, not the pool thread, to nice value -20 before reporting.
        android.os.Process.setThreadPriority(-20);
        prefetcher.handleResult(1, startTime, timeoutMs);
    }
}
