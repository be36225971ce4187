/*
 * Runs a java.util.Timer that first fires after timeout milliseconds and then every period
 * milliseconds, or fires only once when period is zero or negative. Each firing is forwarded to a
 * Handler, so the work runs on the thread that called start. start does nothing while a timer
 * exists. stop cancels the timer and the task, clears all pending Handler messages and then calls
 * the listener's onStop, after which start can build a fresh timer.
 */
package app.util2;

import android.os.Handler;

import java.util.Timer;
import java.util.TimerTask;

public final class RepeatingTimer {
    public final long timeout;
    public final long period;
    public Timer timer;
    public TimerTask task;
    public Handler handler;
    /**
     * May stay null; stop checks it before calling onStop.
     */
    public TimerListener listener = null;

    public RepeatingTimer(long timeout, long period) {
        this.timeout = timeout;
        this.period = period;
    }

    public interface TimerListener {
        void onStop();

        void onTick();
    }

    public void start() {
        if (timer == null) {
            task = new TickTask() {
                @Override
                public void run() {
                    handler.post(new androidx.activity.d_2(8, this));
                }
            };
            // The Handler is created on the thread that calls start, which therefore needs a
            // Looper.
            handler = new Handler();
            timer = new Timer();
            long period = this.period;
            if (period > 0) {
                timer.schedule(task, timeout, period);
            } else {
                timer.schedule(task, timeout);
            }
        }
    }

    public void stop() {
        Timer timer = this.timer;
        if (timer != null) {
            timer.cancel();
            this.timer = null;
        }
        TimerTask timerTask = task;
        if (timerTask != null) {
            timerTask.cancel();
            task = null;
        }
        Handler handler = this.handler;
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            task = null;
        }
        TimerListener timerListener = this.listener;
        if (timerListener != null) {
            timerListener.onStop();
        }
    }

    /**
     * Base of the timer's task: each tick is posted to the handler as d_2 kind 8, which reads the
     * listener through outer.
     */
    public abstract class TickTask extends TimerTask {
        public final RepeatingTimer outer = RepeatingTimer.this;
    }
}
