/*
 * A small alert panel that shows one line of text over a mask that can be tapped. A tap on the
 * mask goes to a q_2 listener built with this view. toggle fades the alert in or out over 300 ms,
 * sends frames to VipAnimatorUpdater2, and at the end sets the final alpha, hides the view with
 * GONE after a fade-out, and posts a DispatchRunnable. setLcContent changes the text only when it
 * is given a non-empty string.
 */
package com.veldara.laibuyi.ui.view;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.datepicker.q_2;
import com.veldara.laibuyi.R;

import app.util2.AppUtils;

import app.render.DispatchRunnable;

import handlers.VipAnimatorUpdater2;

public class LCMWAlert1View extends LinearLayout {
    public static final int DEFAULT_FLAG = 0x0;

    public View rootView;
    public View maskView;
    /**
     * 是否展开
     */
    public boolean isShow;
    /**
     * Set only in toggle; while true, later toggle calls do nothing until the posted end task
     * runs.
     */
    public boolean animating;
    public TextView titleText;

    public LCMWAlert1View(Context context, AttributeSet attrs) {
        super(context, attrs);
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.view_lc_alert1, this);
        maskView = rootView.findViewById(R.id.lc_mask_view);
        titleText = rootView.findViewById(R.id.lc_title_tv);

        maskView.setOnClickListener(new q_2(16,this));
    }

    /**
     * Each call opens the alert if it is hidden and closes it if it is shown, provided no fade is
     * already running.
     */
    public final void toggle() {
        if (animating) {
            return;
        }
        animating = true;
        AppUtils.postRefresh(getContext());
        ValueAnimator animator;
        if (!isShow) {
            // Made visible first so the fade from 0 to 1 can be seen.
            this.setVisibility(VISIBLE);
            animator = ValueAnimator.ofFloat(0, 1);
        } else {
            animator = ValueAnimator.ofFloat(1, 0);
        }
        // Flipped before the fade starts, so the end listener's check reads the state being moved
        // to.
        isShow = !isShow;
        animator.addUpdateListener(new VipAnimatorUpdater2(7,this));
        animator.setDuration(300);
        animator.start();
        animator.addListener(new AnimListener(this) {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Sets alpha to exactly 1 or 0; after a fade-out, GONE removes the alert from
                // layout.
                if (isShow) {
                    LCMWAlert1View.this.setAlpha(1);
                } else {
                    LCMWAlert1View.this.setAlpha(0);
                    LCMWAlert1View.this.setVisibility(GONE);
                }
                post(new DispatchRunnable(13,this));
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
    }

    public void setLcContent(String content) {
        // A null or empty content keeps the text already shown, so the alert never ends up showing
        // a blank title.
        if (content == null || content.length() == 0) {
            return;
        }
        titleText.setText(content);
    }

    /**
     * End listener of the show/hide animation. The task it posts at the end reads owner to
     * clear animating.
     */
    public abstract static class AnimListener implements Animator.AnimatorListener {
        public final LCMWAlert1View owner;

        public AnimListener(LCMWAlert1View owner) {
            this.owner = owner;
        }
    }
}
