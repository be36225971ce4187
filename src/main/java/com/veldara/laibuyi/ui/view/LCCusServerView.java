/*
 * Shows an overlay with a QR image that Glide loads from a URL, and fades it in or out.
 * toggleAnimated flips shown, records event 163 on show or 164 on hide through EventTracker, and
 * runs a 300 ms alpha animation. The animation's end listener settles the alpha, hides the view
 * when closing, and posts a task that clears animating. Clicks on the mask view go to a q_2
 * listener built with selector 14.
 */
package com.veldara.laibuyi.ui.view;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.android.material.datepicker.q_2;
import com.veldara.laibuyi.R;

import app.util2.AppUtils;

import app.session.EventTracker;

import app.render.DispatchRunnable;

import handlers.VipAnimatorUpdater2;

public class LCCusServerView extends LinearLayout {

    public static final int DEFAULT_INDEX = 0;

    public ImageView qrImageView;
    public View maskView;

    public boolean shown;
    public boolean animating;

    public LCCusServerView(Context context, AttributeSet attrs) {
        super(context, attrs);

        maskView = LayoutInflater.from(getContext()).inflate(R.layout.view_lc_cus_server,this).
                findViewById(R.id.lc_mask1_view);
        qrImageView = findViewById(R.id.lc_iv);

        maskView.setOnClickListener(new q_2(14,this));

    }

    public final void toggleAnimated() {

        // A toggle requested during a running animation is dropped.
        if (animating)
            return;

        animating = true;

        AppUtils.postRefresh(getContext());

        ValueAnimator animator;
        if (!shown) {
            EventTracker.getInstance().track(163, "");
            setVisibility(VISIBLE);
            animator = ValueAnimator.ofFloat(0, 1);
        } else {
            EventTracker.getInstance().track(164, "");
            animator = ValueAnimator.ofFloat(1, 0);
        }
        // The flag flips before the animation starts, so onAnimationEnd sees the target state.
        shown = !shown;
        animator.addUpdateListener(new VipAnimatorUpdater2(5,this));
        animator.setDuration(300);
        animator.start();
        animator.addListener(new AnimListener(this) {

            @Override
            public void onAnimationCancel(Animator animator) {
            }

            @Override
            public void onAnimationEnd(Animator animator) {

                if (shown) {
                    setAlpha(1f);
                } else {
                    // A hidden panel ends fully transparent and GONE, so it takes no touches.
                    setAlpha(0f);
                    setVisibility(GONE);
                }
                post(new DispatchRunnable(9,this));
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }

            @Override
            public void onAnimationStart(Animator animator) {
            }
        });
    }

    /**
     * fitCenter scales the image to fit inside the view while keeping its aspect ratio. Glide
     * loads it asynchronously, and the request follows the lifecycle of the view's context.
     */
    public void setLcCusQrImg(String url) {
        RequestBuilder<Drawable> request = Glide.with(getContext()).load(url);
        request.fitCenter().into(qrImageView);
    }

    /**
     * End listener of the show/hide animation. The task it posts at the end reads owner to
     * clear animating.
     */
    public abstract static class AnimListener implements Animator.AnimatorListener {
        public final LCCusServerView owner;

        public AnimListener(LCCusServerView owner) {
            this.owner = owner;
        }
    }
}
