/*
 * A style-picker panel that lays out TagStyleAdapter tags in a four-column staggered grid with one
 * action button and a tappable mask behind them. Tag taps go to ActivityEventListener, and the
 * mask and button have their own click listeners, each built with this view. toggle fades the
 * panel in or out over 300 ms, sends frames to VipAnimatorUpdater2, and posts a DispatchRunnable
 * at the end. When hidden, the panel becomes INVISIBLE rather than GONE, so it keeps its place in
 * the parent's layout.
 */
package com.veldara.laibuyi.ui.view;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.veldara.laibuyi.R;

import app.events.ActivityEventListener;

import java.util.ArrayList;

import app.callback.ActionHandler;

import app.model.MenuNode;

import app.adapter.TagStyleAdapter;

import app.util2.AppUtils;

import app.render.DispatchRunnable;

import decoration.VipInfoProvider;

import handlers.VipAnimatorUpdater2;
import handlers.SettingsBackClickListener;
import app.click.ActivityClickListener;

public class LCMNStyleView extends LinearLayout {
    /**
     * Declared here and not read within this class.
     */
    public static final int DEFAULT_FLAG = 0x0;
    public View rootView;
    public ActionHandler clickCallBack;
    public View maskView;
    public TextView button;
    public RecyclerView recyclerView;

    public TagStyleAdapter adapter;


    public Activity activity;
    /** 是否展开 */
    public boolean isShow;
    public boolean animating;


    /**
     * Starts as an empty list and is not filled anywhere in this class.
     */
    public ArrayList<MenuNode> items =  new ArrayList<>();

    public LCMNStyleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.view_lc_mn_style, this);
        maskView = rootView.findViewById(R.id.lc_mask1_view);
        button = rootView.findViewById(R.id.lc_btn);
        // Looked up on this rather than rootView; both give the same result, because inflating
        // with this as root returns this.
        recyclerView = findViewById(R.id.lc_rv);
        adapter = new TagStyleAdapter(getContext(), 1);
        recyclerView.setAdapter(adapter);
        // The four spans must match the column count given to VipInfoProvider below.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // Grid spacing is 14 dp converted to pixels; the column count passed here must stay 4 to
        // match the layout manager.
        recyclerView.addItemDecoration(new VipInfoProvider(4, AppUtils.dpToPx(getContext(), 14)));

        maskView.setOnClickListener(new ActivityClickListener(18,this));


        button.setOnClickListener(new SettingsBackClickListener(15,this));

        adapter.itemClickListener = new ActivityEventListener(7,this) ;
    }

    /**
     * Unlike the filter panels, this toggle takes no position; calls made during a fade return
     * without any effect.
     */
    public final void toggle() {
        if (animating) {
            return;
        }
        animating = true;
        AppUtils.postRefresh(getContext());
        ValueAnimator animator;
        if (!isShow) {
            // Shown before the fade-in starts, so the frames from 0 to 1 are visible.
            this.setVisibility(VISIBLE);
            animator = ValueAnimator.ofFloat(0, 1);
        } else {
            animator = ValueAnimator.ofFloat(1, 0);
        }
        // Flipped before the animation, so the end listener reads the state being moved to.
        isShow = !isShow;
        animator.addUpdateListener(new VipAnimatorUpdater2(6,this));
        animator.setDuration(300);
        animator.start();
        animator.addListener(new AnimListener(this) {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (isShow) {
                    LCMNStyleView.this.setAlpha(1);
                } else {
                    LCMNStyleView.this.setAlpha(0);
                    // INVISIBLE keeps the panel's space in the parent layout, while the other
                    // panels use GONE and give the space up.
                    LCMNStyleView.this.setVisibility(INVISIBLE);
                }
                post(new DispatchRunnable(12,this));
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
    }

    public void setLcActivity(Activity activity) {
        this.activity = activity;
    }

    public void setLcClickCallBack(ActionHandler callBack) {
        clickCallBack = callBack;
    }

    /**
     * End listener of the show/hide animation. The task it posts at the end reads owner to
     * clear animating.
     */
    public abstract static class AnimListener implements Animator.AnimatorListener {
        public final LCMNStyleView owner;

        public AnimListener(LCMNStyleView owner) {
            this.owner = owner;
        }
    }
}
