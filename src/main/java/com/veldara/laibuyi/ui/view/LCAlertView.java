/*
 * Modal alert view with a mask, a title, content and two buttons, faded in and out over 300 ms.
 * The setters fill the texts and the first button's color, and setContent replaces title and
 * content together. The mask and both buttons get listeners bound to this view. toggleVisibility
 * flips visible, animates, then settles alpha and visibility and posts a closing task.
 */
package com.veldara.laibuyi.ui.view;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.datepicker.q_2;
import com.veldara.laibuyi.R;

import app.callback.ActionHandler;

import handlers.VipAnimatorUpdater2;
import handlers.SettingsBackClickListener;
import app.click.ActivityClickListener;

import app.render.DispatchRunnable;

import app.util2.AppUtils;

public class LCAlertView extends LinearLayout {

    public View rootView;
    public View maskView;
    public TextView titleView;
    public TextView contentView;
    public Button btn1;
    public Button btn2;

    public ActionHandler clickCallback;

    /**
     * visible holds the target state, flipped as each animation starts. animating stays true until
     * the task posted at the end runs.
     */
    public boolean visible;
    public boolean animating;
    public boolean allHide;

    /**
     * With allHide set, a tap on the mask closes the alert too; otherwise only the buttons do.
     */
    public void setAllSHide(boolean allHide) {
        this.allHide = allHide;
    }

    public void setLcClickCallBack(ActionHandler lcClickCallBack) {
        this.clickCallback = lcClickCallBack;
    }

    public LCAlertView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.view_lc_alert, this);
        maskView = rootView.findViewById(R.id.lc_mask1_view);
        titleView = rootView.findViewById(R.id.lc_title1_tv);
        contentView = rootView.findViewById(R.id.lc_title2_tv);
        btn1 = rootView.findViewById(R.id.lc_btn1);
        btn2 = rootView.findViewById(R.id.lc_btn2);

        maskView.setOnClickListener(new ActivityClickListener(15, this));
        btn1.setOnClickListener(new SettingsBackClickListener(12, this));
        btn2.setOnClickListener(new q_2(13, this));
    }

    public void setLcBtn1Title(String title) {
        this.btn1.setText(title);
    }

    public void setLcBtn1Color(@ColorInt int color) {
        this.btn1.setTextColor(color);
    }

    public void setLcTitle(String msgTitle) {
        this.titleView.setText(msgTitle);
    }

    public void setLcBtn2Title(String msgTitle) {
        this.btn2.setText(msgTitle);
    }

    public void setLcContent(String msgContent) {
        this.contentView.setText(msgContent);
    }

    /**
     * Takes a SpannableStringBuilder so that styled spans in the content are shown as built.
     */
    public final void setContent(String msgTitle, SpannableStringBuilder msgContent) {
        titleView.setText(msgTitle);
        contentView.setText(msgContent);
    }

    public final void toggleVisibility() {
        // Calls during an animation are ignored. For example, a mask tap and a button tap within
        // the same 300 ms produce one toggle.
        if (animating) {
            return;
        }
        animating = true;
        AppUtils.postRefresh(getContext());
        ValueAnimator animator;
        if (!visible) {
            setVisibility(View.VISIBLE);//开始之前先显示
            animator = ValueAnimator.ofFloat(0, 1);
        } else {
            animator = ValueAnimator.ofFloat(1, 0);
        }
        // Flipping before the animator runs lets onAnimationEnd branch on the new state: false
        // means hide and set GONE.
        visible = !visible;

        animator.addUpdateListener(new VipAnimatorUpdater2(3, this));

        animator.setDuration(300);
        // The listener is added after start(), but its end callback still fires when the 300 ms
        // run finishes.
        animator.start();
        // Within this listener, this is the listener itself, and that is what the posted task
        // receives. setAlpha, visible and post are the view's.
        animator.addListener(new AnimListener(this) {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Snaps alpha to the exact end value. GONE removes the hidden alert from layout
                // and touch handling.
                if (visible) {
                    setAlpha(1f);
                } else {
                    setAlpha(0f);
                    setVisibility(View.GONE);
                }
                post(new DispatchRunnable(6, this));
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
        public final LCAlertView owner;

        public AnimListener(LCAlertView owner) {
            this.owner = owner;
        }
    }
}
