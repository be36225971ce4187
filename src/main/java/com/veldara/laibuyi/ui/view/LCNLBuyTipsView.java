/*
 * A tips panel that shows a title and a block of styled text, picked by type, over a tappable
 * mask. setLcType chooses one of three string sets and passes them to DeviceUtils.applyStyleSpans,
 * which builds the text placed in title2Text. The mask's click listener is built with this view.
 * toggle fades the panel in or out over 300 ms, sends frames to VipAnimatorUpdater, and leaves end
 * handling to TipsAnimatorListener, which gets this view. Unlike the other panels, the end of the
 * fade is handled by that separate listener class rather than an inner class here.
 */
package com.veldara.laibuyi.ui.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.veldara.laibuyi.R;

import app.device.DeviceUtils;
import app.util2.AppUtils;
import app.view.listener.TipsAnimatorListener;

import handler.VipAnimatorUpdater;
import handlers.SettingsBackClickListener;

public class LCNLBuyTipsView extends ConstraintLayout {
    /**
     * Declared here and not read within this class.
     */
    public static final int DEFAULT_FLAG = 0x0;

    public View rootView;
    public TextView title1Text;
    public TextView title2Text;
    /**
     * Flipped by toggle and read, through this view, by TipsAnimatorListener.
     */
    public boolean isShow;
    /**
     * Set to true by toggle; no code in this class clears it, so TipsAnimatorListener receives
     * this view for that purpose.
     */
    public boolean animating;

    /**
     * Only the two title views are kept in fields; the mask is local because only its click
     * listener needs it.
     */
    public LCNLBuyTipsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.view_lc_nl_buy_tip, this);
        title1Text = rootView.findViewById(R.id.lc_title1_tv);
        title2Text = rootView.findViewById(R.id.lc_title2_tv);
        View maskView = rootView.findViewById(R.id.lc_mask1_view);
        // The listener gets this view and a number, and the listener class uses them to decide
        // what the tap does.
        maskView.setOnClickListener(new SettingsBackClickListener(17,this));
    }

    /**
     * Fades the panel in or out over 300 ms; calls during a fade are ignored. isShow flips before
     * the animation, so TipsAnimatorListener reads the target state.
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
            setVisibility(VISIBLE);
            animator = ValueAnimator.ofFloat(0, 1);
        } else {
            animator = ValueAnimator.ofFloat(1, 0);
        }
        isShow = !isShow;
        animator.addUpdateListener(new VipAnimatorUpdater(4, this));
        animator.setDuration(300);
        animator.start();
        // Added after start() on the same thread, so it is attached before the 300 ms run can end.
        animator.addListener(new TipsAnimatorListener(this));
    }

    /**
     * Types 1, 2 and 3 each set both texts; any other value leaves the texts as they were. Each
     * call passes a template string, ten key strings ending in the literal "img", and three int
     * arrays of nine entries each (colors, sizes, flags) that line up with the first nine keys.
     */
    public void setLcType(int type) {

        // Type 1 uses template text_494; keys 1 to 3 and 6 to 7 use color c_DB4D34, and the rest
        // use c_171717.
        if (type == 1) {
            title1Text.setText(getContext().getString(R.string.text_491));
            // All nine sizes are 14, and the flag array sets 1 only in its third entry, the one
            // matching the key text_497.
            title2Text.setText(DeviceUtils.applyStyleSpans(getContext(),
                    getContext().getString(R.string.text_494),
                    new String[]{
                            getContext().getString(R.string.text_495),
                            getContext().getString(R.string.text_496),
                            getContext().getString(R.string.text_497),
                            getContext().getString(R.string.text_498),
                            getContext().getString(R.string.text_499),
                            getContext().getString(R.string.text_500),
                            getContext().getString(R.string.text_501),
                            getContext().getString(R.string.text_502),
                            getContext().getString(R.string.text_503),
                            "img"
                    },
                    new int[]{
                            getContext().getColor(R.color.c_DB4D34),
                            getContext().getColor(R.color.c_DB4D34),
                            getContext().getColor(R.color.c_DB4D34),
                            getContext().getColor(R.color.c_171717),
                            getContext().getColor(R.color.c_171717),
                            getContext().getColor(R.color.c_DB4D34),
                            getContext().getColor(R.color.c_DB4D34),
                            getContext().getColor(R.color.c_171717),
                            getContext().getColor(R.color.c_171717)
                    },
                    new int[]{14,14,14,14,14,14,14,14,14},
                    new int[]{0,0,1,0,0,0,0,0,0}
            ));
        } else if (type == 2) {
            // Type 2 keeps the same color, size and flag layout as type 1 but uses template
            // text_504 and a different set of keys, sharing text_497, text_498 and text_499 with
            // type 1.
            title1Text.setText(getContext().getString(R.string.text_492));
            title2Text.setText(DeviceUtils.applyStyleSpans(getContext(),
                    getContext().getString(R.string.text_504),
                    new String[]{
                            getContext().getString(R.string.text_321),
                            getContext().getString(R.string.text_322),
                            getContext().getString(R.string.text_497),
                            getContext().getString(R.string.text_498),
                            getContext().getString(R.string.text_499),
                            getContext().getString(R.string.text_505),
                            getContext().getString(R.string.text_506),
                            getContext().getString(R.string.text_507),
                            getContext().getString(R.string.text_508),
                            "img"
                    },
                    new int[]{
                            getContext().getColor(R.color.c_DB4D34),
                            getContext().getColor(R.color.c_DB4D34),
                            getContext().getColor(R.color.c_DB4D34),
                            getContext().getColor(R.color.c_171717),
                            getContext().getColor(R.color.c_171717),
                            getContext().getColor(R.color.c_DB4D34),
                            getContext().getColor(R.color.c_DB4D34),
                            getContext().getColor(R.color.c_171717),
                            getContext().getColor(R.color.c_171717)
                    },
                    new int[]{14,14,14,14,14,14,14,14,14},
                    new int[]{0,0,1,0,0,0,0,0,0}
            ));

        } else if (type == 3) {
            // Type 3 uses template text_509 and keeps c_DB4D34 only for the first three keys; keys
            // 4 to 9 all use c_171717.
            title1Text.setText(getContext().getString(R.string.text_493));
            // text_497 is again the third key, so the single flag 1 falls on it here as well.
            title2Text.setText(DeviceUtils.applyStyleSpans(getContext(),
                    getContext().getString(R.string.text_509),
                    new String[]{
                            getContext().getString(R.string.text_510),
                            getContext().getString(R.string.text_511),
                            getContext().getString(R.string.text_497),
                            getContext().getString(R.string.text_512),
                            getContext().getString(R.string.text_513),
                            getContext().getString(R.string.text_514),
                            getContext().getString(R.string.text_515),
                            getContext().getString(R.string.text_516),
                            getContext().getString(R.string.text_517),
                            "img"
                    },
                    new int[]{
                            getContext().getColor(R.color.c_DB4D34),
                            getContext().getColor(R.color.c_DB4D34),
                            getContext().getColor(R.color.c_DB4D34),
                            getContext().getColor(R.color.c_171717),
                            getContext().getColor(R.color.c_171717),
                            getContext().getColor(R.color.c_171717),
                            getContext().getColor(R.color.c_171717),
                            getContext().getColor(R.color.c_171717),
                            getContext().getColor(R.color.c_171717)
                    },
                    new int[]{14,14,14,14,14,14,14,14,14},
                    new int[]{0,0,1,0,0,0,0,0,0}
            ));

        }
    }
}
