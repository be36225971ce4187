/*
 * A popup list: a RecyclerView of MenuNode rows served by PopupListAdapter, shown over a mask
 * view. Item clicks go to an ItemClickListener with selector 3, mask clicks go to an
 * ActivityClickListener with selector 16, and setLcClickCallBack stores the ActionHandler in
 * clickCallback. showAt optionally moves the content panel, then toggles a 300 ms fade whose end
 * listener settles alpha and visibility and posts a task that clears animating.
 */
package com.veldara.laibuyi.ui.view;

import app.util.ActionTask;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.veldara.laibuyi.R;

import java.util.ArrayList;

import app.model.MenuNode;

import app.adapter.PopupListAdapter;

import app.render.DispatchRunnable;

import app.util2.AppUtils;

import app.callback.ActionHandler;

import click.ItemClickListener;

import app.click.ActivityClickListener;

import handler.VipAnimatorUpdater;

public class LCFilterPop1View extends ConstraintLayout {

    public static final int DEFAULT_INDEX = 0;

    public View maskView;
    public LinearLayout contentView;
    public RecyclerView recyclerView;

    public PopupListAdapter adapter;
    public ActionHandler clickCallback;

    public boolean expanded;
    public boolean animating;

    public int anchorX;
    public int anchorY;

    public View rootView;

    public LCFilterPop1View(Context context, AttributeSet attrs) {
        super(context, attrs);

        rootView = LayoutInflater.from(getContext()).inflate(R.layout.view_lc_filter_pop_1,this);
        maskView = rootView.findViewById(R.id.lc_p_mask_view);
        contentView = rootView.findViewById(R.id.lc_content_view);
        recyclerView = rootView.findViewById(R.id.lc_rv);


        adapter = new PopupListAdapter(getContext());
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(this.adapter);

        maskView.setOnClickListener(new ActivityClickListener(16,this));

        adapter.itemClickListener = new ItemClickListener(3,this);
    }

    public void setLcClickCallBack(ActionHandler callback) {
        this.clickCallback = callback;
    }

    /**
     * width and height are stored as anchorX and anchorY before the animating check, so they are
     * kept even when the call is dropped. A call while the popup is shown hides it, whatever
     * coordinates are passed.
     */
    public final void showAt(int x, int y, int width, int height) {

        anchorX = width;
        anchorY = height;

        if (animating)
            return;

        animating = true;

        AppUtils.postRefresh(getContext());

        // The panel is moved only when both x and y are non-zero. For example, x 0 with y 120
        // leaves the panel where it was last placed.
        if (x != 0 && y != 0) {
            // This cast needs the content view's parent to be a ConstraintLayout, which gives it
            // ConstraintLayout.LayoutParams.
            ViewGroup.MarginLayoutParams layoutParams = (ConstraintLayout.LayoutParams) contentView.getLayoutParams();
            layoutParams.setMarginStart(x);
            layoutParams.topMargin = y;
            contentView.setLayoutParams(layoutParams);
        }

        ValueAnimator animator;
        if (!expanded) {
            setVisibility(VISIBLE);
            animator = ValueAnimator.ofFloat(0, 1);
        } else {
            animator = ValueAnimator.ofFloat(1, 0);
        }
        // The flag flips before the animation starts, so the end listener reads the state being
        // reached.
        expanded = !expanded;
        animator.addUpdateListener(new VipAnimatorUpdater(1,this));
        animator.setDuration(300);
        animator.start();
        animator.addListener(new AnimListener(this) {

            @Override
            public void onAnimationCancel(Animator animator) {
            }

            @Override
            public void onAnimationEnd(Animator animator) {

                if (expanded) {
                    setAlpha(1f);
                } else {
                    setAlpha(0f);
                    // Hiding ends with alpha 0 and GONE, so the mask stops catching touches.
                    setVisibility(GONE);
                }
                post(new DispatchRunnable(10,this));
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }

            @Override
            public void onAnimationStart(Animator animator) {
            }
        });

    }

    public void setLcTitleText(String title) {
        throw null;
    }

    public void setLcBg(Drawable drawable) {
        recyclerView.setBackground(drawable);
    }

    public void setLcTitleModels(ArrayList<MenuNode> models) {
        // The adapter gets the list first. The task posted to the RecyclerView carries the same
        // list and runs on the UI thread after the current work finishes.
        adapter.setItems(models);
        recyclerView.post(new ActionTask(this,13,models));
    }

    /**
     * End listener of the show/hide animation. The task it posts at the end reads owner to
     * clear animating.
     */
    public abstract static class AnimListener implements Animator.AnimatorListener {
        public final LCFilterPop1View owner;

        public AnimListener(LCFilterPop1View owner) {
            this.owner = owner;
        }
    }
}
