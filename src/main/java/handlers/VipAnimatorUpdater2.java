package handlers;

import android.animation.ValueAnimator;
import android.view.View;

import com.veldara.laibuyi.ui.view.LCNameLNView;

/**
 * Frame listener of the overlays' show/hide animators, chosen by kind; the target is the view that
 * started the animator. The animated value is a Float (ValueAnimator.ofFloat).
 */
public final class VipAnimatorUpdater2 implements ValueAnimator.AnimatorUpdateListener {
    public final int kind;
    public final Object target;

    public VipAnimatorUpdater2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        float value = ((Float) valueAnimator.getAnimatedValue()).floatValue();
        if (kind == 8) {
            // The value is the panel's offset (0 closed, minus its height open); the mask
            // follows it, reaching 1 when the panel is fully up.
            LCNameLNView nameLnView = (LCNameLNView) target;
            nameLnView.contentView.setTranslationY(value);
            int height = nameLnView.contentView.getHeight();
            nameLnView.maskView.setAlpha(height > 0 ? Math.min(1f, -value / height) : 1f);
            return;
        }
        // Every other kind fades its whole view between 0 and 1.
        ((View) target).setAlpha(value);
    }
}
