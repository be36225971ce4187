/*
 * Fades an LCFilterPop3View by copying the animator's current value onto the view's alpha on every
 * frame.
 */
package app.view.listener;

import android.animation.ValueAnimator;

import com.veldara.laibuyi.ui.view.LCFilterPop3View;

public final class AlphaUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final LCFilterPop3View view;

    public AlphaUpdateListener(LCFilterPop3View lCFilterPop3View) {
        this.view = lCFilterPop3View;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        LCFilterPop3View lCFilterPop3View = this.view;
        lCFilterPop3View.getClass();
        // The animator must produce Float values, as ValueAnimator.ofFloat does; any other type
        // throws ClassCastException.
        lCFilterPop3View.setAlpha(((Float) valueAnimator.getAnimatedValue()).floatValue());
    }
}
