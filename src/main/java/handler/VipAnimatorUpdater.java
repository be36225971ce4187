package handler;

import android.animation.ValueAnimator;

import com.veldara.laibuyi.ui.view.LCFilterPop1View;
import com.veldara.laibuyi.ui.view.LCFilterPop2View;
import com.veldara.laibuyi.ui.view.LCNLBuyMoreView;
import com.veldara.laibuyi.ui.view.LCNLBuyTipsView;
import com.veldara.laibuyi.ui.view.LCNLFilter1View;
import com.veldara.laibuyi.ui.view.LCNLFilter2View;
import com.veldara.laibuyi.ui.view.LCShareView;
import com.veldara.laibuyi.ui.view.LCVIPInfoView;
import com.veldara.laibuyi.ui.view.LCVIPSuccessView;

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
        switch (kind) {
            // These fade the whole view between 0 and 1.
            case 1:
                ((LCFilterPop1View) target).setAlpha(value);
                return;
            case 2:
                ((LCFilterPop2View) target).setAlpha(value);
                return;
            case 3:
                ((LCNLBuyMoreView) target).setAlpha(value);
                return;
            case 4:
                ((LCNLBuyTipsView) target).setAlpha(value);
                return;
            case 5:
                ((LCNLFilter1View) target).setAlpha(value);
                return;
            case 6:
                ((LCNLFilter2View) target).setAlpha(value);
                return;
            case 7: {
                // The value is the panel's offset (0 closed, minus its height open); the mask
                // follows it, reaching 1 when the panel is fully up.
                LCShareView shareView = (LCShareView) target;
                shareView.contentView.setTranslationY(value);
                int height = shareView.contentView.getHeight();
                shareView.maskView.setAlpha(height > 0 ? Math.min(1f, -value / height) : 1f);
                return;
            }
            case 8:
                ((LCVIPInfoView) target).setAlpha(value);
                return;
            case 9:
                ((LCVIPSuccessView) target).setAlpha(value);
                return;
        }
    }
}
