/*
 * Settles an LCNLBuyTipsView when its animation ends. If isShow is set the view becomes fully
 * opaque; otherwise it becomes transparent and GONE so it takes no space. Either way
 * VipDateUpdater 10 is then posted to the view. Start, repeat and cancel do nothing themselves,
 * though Animator also calls onAnimationEnd after a cancel.
 */
package app.view.listener;

import android.view.View;
import android.animation.Animator;

import com.veldara.laibuyi.ui.view.LCNLBuyTipsView;

import app.listener.VipDateUpdater;

public final class TipsAnimatorListener implements Animator.AnimatorListener {
    public final LCNLBuyTipsView view;

    public TipsAnimatorListener(LCNLBuyTipsView lCNLBuyTipsView) {
        this.view = lCNLBuyTipsView;
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
    }

    @Override
    public final void onAnimationStart(Animator animator) {
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        LCNLBuyTipsView lCNLBuyTipsView = this.view;
        if (lCNLBuyTipsView.isShow) {
            lCNLBuyTipsView.setAlpha(1.0f);
        } else {
            lCNLBuyTipsView.setAlpha(0.0f);
            lCNLBuyTipsView.setVisibility(View.GONE);
        }
        lCNLBuyTipsView.post(new VipDateUpdater(10, this));
    }
}
