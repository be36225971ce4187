/*
 * Slides a panel of up to four vertical lists in and out over a mask; the lists are fed from a
 * MenuNode's children, siblings, parents and links. setLcTitleModel fills each list, shows only
 * the containers that have entries, and sets hasData, and toggle refuses to run until hasData is
 * true. toggle animates a value between 0 and minus the content height over 300 ms and flips
 * expanded. At the end it resets the scroll position and sets the mask alpha, and it hides the
 * whole view with GONE when collapsed. The mask and close button get listeners built with this
 * view.
 */
package com.veldara.laibuyi.ui.view;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.HighlightAdapter;
import app.model.MenuNode;
import app.render.DispatchRunnable;
import app.util2.AppUtils;

import com.google.android.material.datepicker.q_2;
import com.veldara.laibuyi.R;

import handlers.SettingsBackClickListener;
import handlers.VipAnimatorUpdater2;

public class LCNameLNView
  extends LinearLayout
{
  /**
   * Zero, used for the scroll reset coordinates and the hidden mask alpha.
   */
  public static final int NONE = 0;
  public View rootView;
  public LinearLayout contentView;
  public HighlightAdapter adapter1;
  public HighlightAdapter adapter2;
  public HighlightAdapter adapter3;
  public HighlightAdapter adapter4;
  /**
   * Flipped by toggle before the animation runs, so onAnimationEnd sees the target state.
   */
  public boolean expanded;
  public ScrollView scrollView;
  public RelativeLayout container1;
  public RelativeLayout container2;
  public RelativeLayout container3;
  public RelativeLayout container4;
  public RecyclerView recyclerView1;
  public RecyclerView recyclerView2;
  public RecyclerView recyclerView3;
  public RecyclerView recyclerView4;
  public View maskView;
  public boolean animating;
  /**
   * False until setLcTitleModel receives a model with at least one non-empty list; toggle does
   * nothing while it is false.
   */
  public boolean hasData;
  
  public LCNameLNView(Context paramContext, AttributeSet paramAttributeSet)
  {
    super(paramContext, paramAttributeSet);
    new MenuNode();
    this.rootView = LayoutInflater.from(getContext()).inflate(R.layout.view_lc_name_ln, this);
    this.maskView = this.rootView.findViewById(R.id.lc_mask1_view);
    this.contentView = this.rootView.findViewById(R.id.lc_content_view);
    this.scrollView = this.rootView.findViewById(R.id.lc_scroll_view);
    // These lookups run on this view itself, which works because the inflate call attached the
    // layout to it.
    this.container1 = findViewById(R.id.lc_rv1_view);
    this.container2 = findViewById(R.id.lc_rv2_view);
    this.container3 = findViewById(R.id.lc_rv3_view);
    this.container4 = findViewById(R.id.lc_rv4_view);
    this.recyclerView1 = findViewById(R.id.lc_rv1);
    this.recyclerView2 = findViewById(R.id.lc_rv2);
    this.recyclerView3 = findViewById(R.id.lc_rv3);
    this.recyclerView4 = findViewById(R.id.lc_rv4);
    // Each of the four lists gets its own HighlightAdapter and a vertical LinearLayoutManager;
    // setLcTitleModel later shows or hides container n according to list n.
    this.adapter1 = new HighlightAdapter(getContext());
    this.recyclerView1.setAdapter(this.adapter1);
    LinearLayoutManager recyclerView1layoutManager = new LinearLayoutManager(getContext());
    recyclerView1layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
    this.recyclerView1.setLayoutManager(recyclerView1layoutManager);
    this.adapter2 = new HighlightAdapter(getContext());
    this.recyclerView2.setAdapter(this.adapter2);
    LinearLayoutManager recyclerView2layoutManager = new LinearLayoutManager(getContext());
    recyclerView2layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
    this.recyclerView2.setLayoutManager(recyclerView2layoutManager);
    this.adapter3 = new HighlightAdapter(getContext());
    this.recyclerView3.setAdapter(this.adapter3);
    LinearLayoutManager recyclerView3layoutManager = new LinearLayoutManager(getContext());
    recyclerView3layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
    this.recyclerView3.setLayoutManager(recyclerView3layoutManager);
    this.adapter4 = new HighlightAdapter(getContext());
    this.recyclerView4.setAdapter(this.adapter4);
    LinearLayoutManager recyclerView4layoutManager = new LinearLayoutManager(getContext());
    recyclerView4layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
    this.recyclerView4.setLayoutManager(recyclerView4layoutManager);
    this.maskView.setOnClickListener(new SettingsBackClickListener(18, this));
    this.rootView.findViewById(R.id.lc_close_btn).setOnClickListener(new q_2(20, this));
  }
  
  /**
   * Opening animates 0 to -H and closing animates -H to 0 over 300 ms, where H is contentView's
   * height at the moment of the call; with H = 600 px, opening runs 0 to -600.
   */
  public final void toggle()
  {
    // Checked before animating is set, so a call without data leaves both flags unchanged.
    if (!hasData)
      return;
    if (animating)
      return;
    animating = true;
    ValueAnimator localValueAnimator;
    AppUtils.postRefresh(getContext());
    if (!expanded)
    {
      // Made VISIBLE before opening; closing sets GONE only once the animation ends.
      setVisibility(View.VISIBLE);
      localValueAnimator = ValueAnimator.ofFloat(0.f,-contentView.getHeight());
    }
    else
    {
      localValueAnimator = ValueAnimator.ofFloat(-contentView.getHeight(),0.f);
    }
    expanded = (expanded ^ true);
    localValueAnimator.addUpdateListener(new VipAnimatorUpdater2(8, this));
    localValueAnimator.setDuration(300L);
    localValueAnimator.start();
    localValueAnimator.addListener(new AnimListener(this)
    {
      public final void onAnimationCancel(Animator animator) {}
      
      public final void onAnimationEnd(Animator animator)
      {
        LCNameLNView view = LCNameLNView.this;
        // Scrolls the content back to the top after both opening and closing, so each open starts
        // at the top.
        scrollView.scrollTo(NONE, NONE);
        if (expanded)
        {
          maskView.setAlpha(1.f);
        }
        else
        {
          maskView.setAlpha(NONE);
          setVisibility(View.GONE);
        }
        view.post(new DispatchRunnable(14, this));
      }
      
      public final void onAnimationRepeat(Animator animator) {}
      
      public final void onAnimationStart(Animator animator) {}
    });
  }
  
  /**
   * A null model, or one whose four lists are all null or empty, clears hasData and returns
   * without touching adapters or containers, so items from an earlier call stay in the adapters.
   */
  public void setLcTitleModel(MenuNode LCModel)
  {
    if (LCModel == null)
    {
      hasData = false;
      return;
    }
    if ((LCModel.children == null || LCModel.children.size() <= 0) && ((LCModel.siblings == null || LCModel.siblings.size() <= 0) && ((LCModel.parents == null || LCModel.parents.size() <= 0) && (LCModel.links == null || LCModel.links.size() <= 0))))
    {
      hasData = false;
      return;
    }
    hasData = true;
    // Each list follows the same rule: non-empty means setItems and VISIBLE, while null or empty
    // means GONE with the adapter left as it was. For example, a model with two children and no
    // other entries shows only container1.
    if (LCModel.children != null && LCModel.children.size() > 0)
    {
      adapter1.setItems(LCModel.children);
      container1.setVisibility(View.VISIBLE);
    }
    else
    {
      container1.setVisibility(View.GONE);
    }
    if (LCModel.siblings != null && LCModel.siblings.size() > 0)
    {
      adapter2.setItems(LCModel.siblings);
      container2.setVisibility(View.VISIBLE);
    }
    else
    {
      container2.setVisibility(View.GONE);
    }
    if (LCModel.parents != null && LCModel.parents.size() > 0)
    {
      adapter3.setItems(LCModel.parents);
      container3.setVisibility(View.VISIBLE);
    }
    else
    {
      container3.setVisibility(View.GONE);
    }
    if (LCModel.links != null && LCModel.links.size() > 0)
    {
      adapter4.setItems(LCModel.links);
      container4.setVisibility(View.VISIBLE);
    }
    else
    {
      container4.setVisibility(View.GONE);
    }
  }

  /**
   * End listener of the show/hide animation. The task it posts at the end reads owner to
   * clear animating.
   */
  public abstract static class AnimListener implements Animator.AnimatorListener {
    public final LCNameLNView owner;

    public AnimListener(LCNameLNView owner) {
      this.owner = owner;
    }
  }
}
