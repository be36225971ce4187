/*
 * Agreement panel with two buttons and a text whose two character ranges are tappable spans, shown
 * and hidden by a 300 ms animation. toggleVisibility flips the visible flag at once and runs a
 * 0-to-1 or 1-to-0 animator. When the animator ends, it fixes alpha, sets the view GONE if it was
 * hidden, and posts a closing task. Callers supply clickCallback through setLcClickCallBack.
 */
package com.veldara.laibuyi.ui.view;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.d_2;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.datepicker.q_2;
import com.veldara.laibuyi.R;

import app.callback.ActionHandler;

import app.view.listener.AgreeLinkSpan;
import app.view.listener.PrivacyLinkSpan;

import handlers.VipAnimatorUpdater2;
import handlers.SettingsBackClickListener;

import app.util2.AppUtils;

public class LCAgreeView extends LinearLayout {

    public View rootView;
    public TextView agreeText;

    public ActionHandler clickCallback;

    /**
     * visible is the target state, flipped as each animation starts. animating blocks new toggles
     * until the task posted at the end runs.
     */
    public boolean visible;
    public boolean animating;

    public void setLcClickCallBack(ActionHandler lcClickCallBack) {
        this.clickCallback = lcClickCallBack;
    }

    public LCAgreeView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.view_lc_agree, this);
        agreeText = rootView.findViewById(R.id.lc_title2_tv);

        rootView.findViewById(R.id.lc_btn1).setOnClickListener(new SettingsBackClickListener(11, this));
        rootView.findViewById(R.id.lc_btn2).setOnClickListener(new q_2(12, this));

        String content = getContext().getString(R.string.text_473);
        SpannableString spanableInfo = new SpannableString(content);
        AgreeLinkSpan agreeSpan = new AgreeLinkSpan(this);
        PrivacyLinkSpan privacySpan = new PrivacyLinkSpan(this);
        // The offsets are character positions in text_473 with exclusive ends, so the spans cover
        // chars 48 to 53 and 55 to 60. A string shorter than 61 chars makes setSpan throw.
        spanableInfo.setSpan(agreeSpan, 48, 54, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanableInfo.setSpan(privacySpan, 55, 61, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        agreeText.setText(spanableInfo);
        // Without LinkMovementMethod the spans would not receive clicks. The transparent highlight
        // hides the pressed-span background.
        agreeText.setMovementMethod(LinkMovementMethod.getInstance());
        agreeText.setHighlightColor(Color.TRANSPARENT);

    }

    public final void toggleVisibility() {
        // A call during a running animation is dropped rather than queued. For example, a second
        // tap within the 300 ms does nothing.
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
        // Flipped before the animation so the end callback sees the target state. Hiding sets it
        // false, and onAnimationEnd then takes the GONE branch.
        visible = !visible;

        animator.addUpdateListener(new VipAnimatorUpdater2(2, this));

        animator.setDuration(300);
        animator.start();
        // Inside this listener, setAlpha, visible and post belong to the view, while this is the
        // listener itself.
        animator.addListener(new AnimListener(this) {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Forces the exact end alpha. GONE frees the layout space and stops touches once
                // the view has faded out.
                if (visible) {
                    setAlpha(1f);
                } else {
                    setAlpha(0f);
                    setVisibility(View.GONE);
                }
                post(new d_2(29, this));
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
     * End listener of the show/hide animation. The task it posts at the end (d_2's default kind)
     * reads owner to clear animating.
     */
    public abstract static class AnimListener implements Animator.AnimatorListener {
        public final LCAgreeView owner;

        public AnimListener(LCAgreeView owner) {
            this.owner = owner;
        }
    }
}
