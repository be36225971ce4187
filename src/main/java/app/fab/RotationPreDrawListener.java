/*
 * Pre-draw hook that watches the button's rotation and calls m on the wrapped
 * FloatingActionButtonImpl only when the rotation has changed since the last frame.
 */
package app.fab;

import android.view.ViewTreeObserver;

import com.google.android.material.floatingactionbutton.FloatingActionButtonImpl;

public final class RotationPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public final FloatingActionButtonImpl fab;

    public RotationPreDrawListener(FloatingActionButtonImpl floatingActionButtonImpl) {
        this.fab = floatingActionButtonImpl;
    }

    @Override
    public final boolean onPreDraw() {
        FloatingActionButtonImpl floatingActionButtonImpl = this.fab;
        float rotation = floatingActionButtonImpl.q.getRotation();
        // Exact float comparison against the cached j; returning true lets the frame draw in
        // either case.
        if (floatingActionButtonImpl.j != rotation) {
            floatingActionButtonImpl.j = rotation;
            floatingActionButtonImpl.m();
        }
        return true;
    }
}
