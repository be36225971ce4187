/*
 * Fading VIP-success panel that inflates its layout, sends clicks on lc_btn to
 * SettingsBackClickListener with this view, and toggles between shown and hidden with a 300 ms
 * ValueAnimator. The toggle steps match the info panel's but have no keyboard step, and while
 * animating is set, further toggles are ignored.
 */
package com.veldara.laibuyi.ui.view;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.veldara.laibuyi.R;

import app.listener.VipDateUpdater;
import app.util2.AppUtils;

import handlers.SettingsBackClickListener;
import handler.VipAnimatorUpdater;

public class LCVIPSuccessView extends LinearLayout {

  public static final int DEFAULT_INDEX = 0;

  /**
   * 蒙层透明度动画时长
   */
  private static final int DURATION_ANIM_MASK_ALPHA = 300;
  /**
   * Flipped at the start of toggleVisibility, so it names the state being entered.
   */
  public boolean shown;
  public boolean animating;

  public LCVIPSuccessView(Context context, AttributeSet attrs) {
    super(context, attrs);
    View rootView = LayoutInflater.from(getContext()).inflate(R.layout.view_lc_vip_success, this);

    rootView.findViewById(R.id.lc_btn).setOnClickListener(new SettingsBackClickListener(20, this));

  }

  public final void toggleVisibility() {
    // A second call during an animation returns at once.
    if (animating) {
      return;
    }
    animating = true;
    AppUtils.postRefresh(getContext());
    ValueAnimator animator;
    if (!shown) {
      // Made visible before the 0-to-1 run so that the fade-in can be seen.
      setVisibility(VISIBLE);
      animator = ValueAnimator.ofFloat(0, 1);
    } else {
      animator = ValueAnimator.ofFloat(1, 0);
    }
    shown = !shown;
    animator.addUpdateListener(new VipAnimatorUpdater(9, this));
    animator.setDuration(DURATION_ANIM_MASK_ALPHA);
    animator.start();
    animator.addListener(new AnimListener(this) {
      @Override
      public void onAnimationStart(Animator animation) {
      }

      @Override
      public void onAnimationEnd(Animator animation) {
        // On hide, the alpha is left at 0 and the view becomes GONE, so it takes no space until it
        // is shown again.
        if (shown) {
          setAlpha(1);
        } else {
          setAlpha(0);
          setVisibility(GONE);
        }
        // animating is not reset in this listener itself; the posted task runs afterwards.
        post(new VipDateUpdater(16, this));
      }

      @Override
      public void onAnimationCancel(Animator animation) {
      }

      @Override
      public void onAnimationRepeat(Animator animation) {
      }
    });

  }

  /**
   * End listener of the show/hide animation. The task it posts at the end reads owner to
   * clear animating.
   */
  public abstract static class AnimListener implements Animator.AnimatorListener {
    public final LCVIPSuccessView owner;

    public AnimListener(LCVIPSuccessView owner) {
      this.owner = owner;
    }
  }
}
