package handler;

import android.animation.ValueAnimator;
import android.view.View;

import com.veldara.laibuyi.ui.view.LCShareView;

/**
 * Frame listener of the popups' show/hide animators, chosen by kind; the target is the view that
 * started the animator. The animated value is a Float (ValueAnimator.ofFloat).
 */
public final class VipAnimatorUpdater implements ValueAnimator.AnimatorUpdateListener {
    public final int kind;
    public final Object target;

    public VipAnimatorUpdater(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        float value = ((Float) valueAnimator.getAnimatedValue()).floatValue();
        if (kind == 7) {
            // The value is the panel's offset (0 closed, minus its height open); the mask
            // follows it, reaching 1 when the panel is fully up.
            LCShareView shareView = (LCShareView) target;
            shareView.contentView.setTranslationY(value);
            int height = shareView.contentView.getHeight();
            shareView.maskView.setAlpha(height > 0 ? Math.min(1f, -value / height) : 1f);
            return;
        }
        // Every other kind fades its whole view between 0 and 1.
        ((View) target).setAlpha(value);
    }
}
