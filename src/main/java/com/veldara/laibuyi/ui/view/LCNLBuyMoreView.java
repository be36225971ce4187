/*
 * A purchase sheet that shows a price and a buy button over a tappable mask, and fades in or out
 * as other panels do. The constructor looks up the layout's views and gives the mask, the second
 * button and the buy button their own click listeners, each built with this view. setLcNumPrice
 * keeps the raw price and shows it divided by 100 to two decimals. toggle runs a 300 ms
 * ValueAnimator with frames sent to VipAnimatorUpdater, and at the end sets the final alpha and
 * visibility and posts a VipDateUpdater.
 */
package com.veldara.laibuyi.ui.view;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.datepicker.q_2;
import com.veldara.laibuyi.R;

import app.callback.ActionHandler;

import app.model.LotteryDetail;

import app.listener.VipDateUpdater;

import app.util2.AppUtils;

import handlers.SettingsBackClickListener;
import app.click.ActivityClickListener;
import handler.VipAnimatorUpdater;

public class LCNLBuyMoreView extends LinearLayout {
    public static final int DEFAULT_FLAG = 0x0;

    public View rootView;
    public ActionHandler clickCallBack;
    public TextView priceText;
    public Button buyButton;
    /**
     * Raw value kept as passed in; the text shown is this value divided by 100.
     */
    public double price;
    /** 是否展开 */
    public boolean isShow;
    public boolean animating;

    /**
     * Starts as an empty string rather than null and changes only through setLcNumNameID.
     */
    public String numNameId = "";

    public LCNLBuyMoreView(Context context, AttributeSet attrs) {
        super(context, attrs);
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.view_lc_nl_buy_more, this);

        ConstraintLayout view1 = rootView.findViewById(R.id.lc_view1);
        LinearLayout view2 = rootView.findViewById(R.id.lc_view2);
        LinearLayout view3 = rootView.findViewById(R.id.lc_view3);
        TextView priceText1 = rootView.findViewById(R.id.lc_price1_tv);
        TextView priceText2 = rootView.findViewById(R.id.lc_price2_tv);
        // priceText is the one price view kept in a field, and it is the view setLcNumPrice writes
        // to.
        priceText = rootView.findViewById(R.id.lc_price3_tv);
        TextView priceText4 = rootView.findViewById(R.id.lc_price4_tv);
        TextView unit = rootView.findViewById(R.id.lc_unit4_tv);
        buyButton = rootView.findViewById(R.id.lc_btn2);
        View maskView = rootView.findViewById(R.id.lc_mask1_view);

        // Each listener gets this view plus a number, and the listener class together with that
        // number decides what the click does.
        maskView.setOnClickListener(new q_2(17,this));
        rootView.findViewById(R.id.lc_btn1).setOnClickListener(new ActivityClickListener(19,this));
        buyButton.setOnClickListener(new SettingsBackClickListener(16,this));

    }

    /**
     * Opens the sheet when it is hidden and closes it when it is shown; a call made during a
     * running fade returns without effect.
     */
    public final void toggle() {
        if (animating) {
            return;
        }
        animating = true;
        AppUtils.postRefresh(getContext());
        ValueAnimator animator;
        if (!isShow) {
            // Shown before the fade-in, so alpha changes from 0 upward are visible.
            this.setVisibility(VISIBLE);
            animator = ValueAnimator.ofFloat(0, 1);
        } else {
            animator = ValueAnimator.ofFloat(1, 0);
        }
        // Flipped before the fade, so the end listener reads the state being moved to.
        isShow = !isShow;
        animator.addUpdateListener(new VipAnimatorUpdater(3,this));
        animator.setDuration(300);
        animator.start();
        animator.addListener(new AnimListener(this) {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Sets alpha to exactly 1 or 0; after a fade-out, GONE removes the sheet from
                // layout.
                if (isShow) {
                    LCNLBuyMoreView.this.setAlpha(1);
                } else {
                    LCNLBuyMoreView.this.setAlpha(0);
                    LCNLBuyMoreView.this.setVisibility(GONE);
                }
                post(new VipDateUpdater(9,this));
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
    }

    public void setLcNumNameID(String numNameId) {
        this.numNameId = numNameId;
    }

    /**
     * For example, 1299 is shown as ¥12.99 and 50 as ¥0.50; the format rounds to two decimals.
     */
    public void setLcNumPrice(double price) {
        this.price = price;
        priceText.setText(String.format("¥%.2f", (price / 100.0)));
    }

    public void setLcClickCallBack(ActionHandler callBack) {
        clickCallBack = callBack;
    }

    public void setLcType(int type) {

    }

    public void setLcNamePaymentModel(LotteryDetail.PriceKeys priceKeys) {

    }

    /**
     * End listener of the show/hide animation. The task it posts at the end reads owner to
     * clear animating.
     */
    public abstract static class AnimListener implements Animator.AnimatorListener {
        public final LCNLBuyMoreView owner;

        public AnimListener(LCNLBuyMoreView owner) {
            this.owner = owner;
        }
    }
}
