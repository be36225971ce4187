/*
 * A tag-picker panel that shows a MenuNode's children as selectable tags in a seven-column
 * staggered grid, behind a tappable mask and two buttons. setLcTitleModel loads the children into
 * a TagStyleAdapter, and tag taps reach ListEventListener through the adapter's itemClickListener.
 * toggle fades the panel over 300 ms in the same way as the other filter panels, with frames sent
 * to AlphaUpdateListener and a DelayedAction posted when the fade ends. clearSelection turns off
 * the selected flag on every loaded tag and refreshes the grid once.
 */
package com.veldara.laibuyi.ui.view;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.google.android.material.datepicker.q_2;
import com.veldara.laibuyi.R;

import app.events.ListEventListener;

import java.util.List;

import app.model.MenuNode;

import app.adapter.TagStyleAdapter;

import app.util2.AppUtils;

import app.view.listener.AlphaUpdateListener;
import app.view.listener.DelayedAction;

import handlers.SettingsBackClickListener;
import app.click.ActivityClickListener;

import decoration.VipInfoProvider;

import app.callback.ActionHandler;

public class LCFilterPop3View extends ConstraintLayout {
    public View rootView;
    public ActionHandler clickCallBack;
    public View maskView;
    public RecyclerView recyclerView;
    /** 是否展开 */
    public boolean isShow;
    /**
     * Set only by toggle and blocks any new toggle until the posted end task runs.
     */
    public boolean animating;
    public int type;
    /**
     * Holds the argument of the last toggle call, even one ignored because a fade was running.
     */
    public int selectedIndex;

    public TagStyleAdapter adapter;

    public LCFilterPop3View(Context context, AttributeSet attrs) {
        super(context, attrs);
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.view_lc_filter_pop_3, this);
        maskView = rootView.findViewById(R.id.lc_mask1_view);
        recyclerView = rootView.findViewById(R.id.lc_rv);

        // Each tag's selected flag lives on the MenuNode held by this adapter, which
        // clearSelection resets.
        adapter = new TagStyleAdapter(getContext(), 1);
        recyclerView.setAdapter(adapter);
        // The seven spans must match the column count given to VipInfoProvider below.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(7, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // Spacing is 10 dp turned into pixels for the current screen density.
        recyclerView.addItemDecoration(new VipInfoProvider( 7, AppUtils.dpToPx(getContext(), 10)));

        // Each of the three click sources is given this view and a number used inside its listener
        // class.
        maskView.setOnClickListener(new ActivityClickListener(17,this));

        rootView.findViewById(R.id.lc_f3_btn1).setOnClickListener(new SettingsBackClickListener(14,this));
        rootView.findViewById(R.id.lc_f3_btn2).setOnClickListener(new q_2(15,this));

        // Assigned straight to the adapter field, so it replaces any listener set earlier.
        adapter.itemClickListener = new ListEventListener(7,this);
    }

    /**
     * A null or empty item list returns at once; otherwise every node's selected flag becomes
     * false and the adapter is refreshed once, after the loop, not once per item.
     */
    public final void clearSelection() {
        List<MenuNode> nodes = adapter.items;
        if (nodes == null || nodes.size() == 0) {
            return;
        }
        for (int i = 0; i < adapter.items.size(); i++) {
            adapter.items.get(i).selected = false;
        }
        adapter.refreshAsync();
    }

    public final void toggle(int pos) {
        // Stored before the animating check, so a value passed during a fade is kept even though
        // no fade starts.
        selectedIndex = pos;
        if (animating) {
            return;
        }
        animating = true;
        AppUtils.postRefresh(getContext());
        ValueAnimator animator;
        if (!isShow) {
            // Made visible first so the fade from alpha 0 to 1 can be seen.
            this.setVisibility(VISIBLE);
            animator = ValueAnimator.ofFloat(0, 1);
        } else {
            animator = ValueAnimator.ofFloat(1, 0);
        }
        // Flipped before the animation, so the end listener's isShow check reads the state being
        // moved to.
        isShow = !isShow;
        animator.addUpdateListener(new AlphaUpdateListener(this));
        animator.setDuration(300);
        animator.start();
        animator.addListener(new AnimListener(this) {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Sets alpha to its exact final value; after a fade-out, GONE removes the panel
                // from layout.
                if (isShow) {
                    LCFilterPop3View.this.setAlpha(1);
                } else {
                    LCFilterPop3View.this.setAlpha(0);
                    LCFilterPop3View.this.setVisibility(GONE);
                }
                post(new DelayedAction(2,this));
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
    }

    public void setLcType(int type) {
        this.type = type;
    }

    public void setLcTitleModel(MenuNode menuNode) {
        // The children list is handed to the adapter as it is, and the follow-up task runs later
        // on the UI thread through recyclerView.post.
        adapter.setItems(menuNode.children);
        recyclerView.post(new DelayedAction(1,this));
    }

    public void setLcClickCallBack(ActionHandler callBack) {
        clickCallBack = callBack;
    }

    /**
     * End listener of the show/hide animation. The task it posts at the end (DelayedAction 2)
     * reads owner to clear animating.
     */
    public abstract static class AnimListener implements Animator.AnimatorListener {
        public final LCFilterPop3View owner;

        public AnimListener(LCFilterPop3View owner) {
            this.owner = owner;
        }
    }
}
