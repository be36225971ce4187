package handlers;

import android.animation.ValueAnimator;

import com.veldara.laibuyi.ui.view.LCAgreeView;
import com.veldara.laibuyi.ui.view.LCAlertView;
import com.veldara.laibuyi.ui.view.LCCalendarView;
import com.veldara.laibuyi.ui.view.LCCusServerView;
import com.veldara.laibuyi.ui.view.LCMNStyleView;
import com.veldara.laibuyi.ui.view.LCMWAlert1View;
import com.veldara.laibuyi.ui.view.LCNameLNView;
import com.veldara.laibuyi.ui.view.LCUnnameBuy1View;
import com.veldara.laibuyi.ui.view.LCVIPView;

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
        switch (kind) {
            // These fade the whole view between 0 and 1.
            case 2:
                ((LCAgreeView) target).setAlpha(value);
                return;
            case 3:
                ((LCAlertView) target).setAlpha(value);
                return;
            case 4:
                ((LCCalendarView) target).setAlpha(value);
                return;
            case 5:
                ((LCCusServerView) target).setAlpha(value);
                return;
            case 6:
                ((LCMNStyleView) target).setAlpha(value);
                return;
            case 7:
                ((LCMWAlert1View) target).setAlpha(value);
                return;
            case 8: {
                // The value is the panel's offset (0 closed, minus its height open); the mask
                // follows it, reaching 1 when the panel is fully up.
                LCNameLNView nameLnView = (LCNameLNView) target;
                nameLnView.contentView.setTranslationY(value);
                int height = nameLnView.contentView.getHeight();
                nameLnView.maskView.setAlpha(height > 0 ? Math.min(1f, -value / height) : 1f);
                return;
            }
            case 9:
                ((LCUnnameBuy1View) target).setAlpha(value);
                return;
            case 10:
                ((LCVIPView) target).setAlpha(value);
                return;
        }
    }
}
