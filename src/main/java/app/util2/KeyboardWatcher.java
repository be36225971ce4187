/*
 * Reports the soft keyboard appearing or disappearing. It compares the height of the decor view's
 * visible display frame on each global layout pass. A HeightHolder kept by the listener stores the
 * last accepted height. A drop of more than 200 pixels reports shown, and a rise of more than 200
 * reports hidden. The listener is never removed.
 */
package app.util2;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

public final class KeyboardWatcher {


    public interface KeyboardListener {

        void onKeyboardShown();
        void onKeyboardHidden();
    }

    public static void watchKeyboard(Activity activity, KeyboardListener listener) {

        View rootView = activity.getWindow().getDecorView();

        HeightHolder holder = new HeightHolder();

        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {

                Rect r = new Rect();

                rootView.getWindowVisibleDisplayFrame(r);

                int newHeight = r.height();

                // With 0 stored, as on the first pass, the height is only recorded and no event
                // fires.
                if (holder.height != 0) {

                    int heightDiff = holder.height - newHeight;

                    // Example: 1900 is stored and 1100 is measured, so the difference is 800 and
                    // shown fires, then 1100 is stored. Going back to 1900 gives -800, so hidden
                    // fires.
                    if (heightDiff > 200) {

                        if (listener != null)
                            listener.onKeyboardShown();

                    }
                    else if (heightDiff < -200) {

                        if (listener != null)
                            listener.onKeyboardHidden();
                    }
                    else {

                        // 高度变化不大时不更新记录的高度
                        return;
                    }
                }

                holder.height = newHeight;
            }
        });
    }

    /**
     * A mutable box that lets the anonymous listener keep the height between layout passes.
     */
    public static final class HeightHolder {

        public int height;
    }
}
