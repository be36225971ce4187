/*
 * Moves the write screen's layout when the soft keyboard appears and resets it when the keyboard
 * hides. On show, it measures how much of the window the keyboard covers. It then subtracts the
 * gap between two screen-height readings, stores the result in keyboardShift and passes it to
 * adjustTopMargin. On hide, both the field and the margin go back to 0.
 */
package app.listener;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;

import app.util2.AppUtils;
import app.util2.KeyboardWatcher;
import com.veldara.laibuyi.ui.activity.LCMWriteActivity;

public final class MWriteKeyboardListener implements KeyboardWatcher.KeyboardListener {
    public final LCMWriteActivity activity;

    public MWriteKeyboardListener(LCMWriteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onKeyboardShown() {
        int screenHeight = AppUtils.getScreenHeightPx(this.activity);
        int keyboardHeight = 0;
        int heightPixels;
        if (this.activity != null) {
            WindowManager windowManager = (WindowManager) this.activity.getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics metrics = new DisplayMetrics();
            windowManager.getDefaultDisplay().getMetrics(metrics);
            heightPixels = metrics.heightPixels;
        } else {
            heightPixels = 0;
        }
        if (this.activity != null) {
            View decorView = this.activity.getWindow().getDecorView();
            if (decorView != null) {
                Rect rect = new Rect();
                decorView.getWindowVisibleDisplayFrame(rect);
                // The covered height is the distance between the decor view's bottom and the
                // bottom of the visible frame. Math.abs makes that distance positive whichever
                // edge is lower.
                int abs = Math.abs(decorView.getBottom() - rect.bottom);
                Resources system = Resources.getSystem();
                // If the system has no navigation_bar_height dimension, the identifier is 0 and
                // the threshold drops to 0, so any gap counts as a keyboard.
                int identifier = system.getIdentifier("navigation_bar_height", "dimen", "android");
                // a covered area taller than the navigation bar means the keyboard is open
                if (abs > (identifier != 0 ? system.getDimensionPixelSize(identifier) : 0)) {
                    keyboardHeight = abs + 0;
                }
            }
        }
        // The difference between the two screen height readings, in pixels, is subtracted
        // from the keyboard height. keyboardShift holds the shift last applied.
        this.activity.keyboardShift = keyboardHeight - (screenHeight - heightPixels);
        // Example: screenHeight 2400, heightPixels 2320 and a 900 px gap give 900 − 80 = 820. A
        // gap no taller than the navigation bar gives 0 − 80 = −80.
        this.activity.adjustTopMargin(this.activity.keyboardShift);
    }

    @Override
    public void onKeyboardHidden() {
        this.activity.keyboardShift = 0;
        this.activity.adjustTopMargin(0);
    }
}
