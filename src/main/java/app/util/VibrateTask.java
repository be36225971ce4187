/*
 * Gives a one-millisecond vibration when run, provided a context is set and the device has a
 * vibrator.
 */
package app.util;

import android.content.Context;
import android.os.Vibrator;

public final class VibrateTask implements Runnable {
    public final int kind;
    public final Context context;

    public VibrateTask(Context context, int kind) {
        this.kind = kind;
        this.context = context;
    }

    @Override
    public final void run() {
        // kind is ignored; every value takes the single default branch.
        switch (this.kind) {
            default:
                // A null context makes run a no-op.
                if (this.context != null) {
                    Vibrator vibrator = (Vibrator) this.context.getSystemService(Context.VIBRATOR_SERVICE);
                    if (vibrator.hasVibrator()) {
                        vibrator.vibrate(1);
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
