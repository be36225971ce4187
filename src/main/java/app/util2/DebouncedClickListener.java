/*
 * Forwards a click to onDebouncedClick only when more than 900 ms have passed since the last
 * forwarded click; dropped clicks don't restart the window.
 */
package app.util2;

import android.view.View;

import java.util.Calendar;

public abstract class DebouncedClickListener implements View.OnClickListener {

    /**
     * Starts at 0, so the first click always passes.
     */
    public long lastClickTime = 0;

    public abstract void onDebouncedClick(View view);

    @Override
    public final void onClick(View view) {
        long currentTime = Calendar.getInstance().getTimeInMillis();
        if (currentTime - lastClickTime > 900) {
            lastClickTime = currentTime;
            onDebouncedClick(view);
        }
    }
}
