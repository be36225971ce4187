/*
 * Records event 181 on every tick of a repeating timer and does nothing when the timer stops.
 */
package app.listener;

import app.session.EventTracker;
import app.util2.RepeatingTimer;

public final class SimpleCallback implements RepeatingTimer.TimerListener {
    @Override
    public final void onStop() {
    }

    @Override
    public final void onTick() {
        EventTracker.getInstance().track(181, "");
    }
}
