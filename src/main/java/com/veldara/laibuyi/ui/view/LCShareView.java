/*
 * Slides a horizontal share list in and out over a mask. The constructor binds a ShareAdapter to a
 * horizontal RecyclerView and gives listeners built with this view to the mask, the button and the
 * adapter's item clicks. setLcTitleModels replaces the stored list and the adapter's items. toggle
 * animates a value between 0 and the negative content height over 300 ms, adding 20 dp on the
 * opening run. At the end it sets the mask alpha and the visibility.
 */
package com.veldara.laibuyi.ui.view;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.ShareAdapter;
import app.listener.VipDateUpdater;
import app.model.MenuNode;
import app.util2.AppUtils;

import com.google.android.material.datepicker.q_2;
import com.veldara.laibuyi.R;

import java.util.ArrayList;

import app.callback.ActionHandler;

import click.ItemClickListener;

import app.click.ActivityClickListener;
import handler.VipAnimatorUpdater;

public class LCShareView
  extends LinearLayout
{
  public static final int NONE = 0;
  /**
   * Empty until setLcTitleModels replaces it with the caller's list.
   */
  public ArrayList<MenuNode> titleModels = new ArrayList();
  public ShareAdapter adapter;
  public ActionHandler clickCallback;
  public View contentView;
  public boolean expanded;
  /**
   * Raised in onAnimationStart rather than before start(); toggle returns while it is true.
   */
  public boolean animating;
  public View rootView;
  public RecyclerView recyclerView;
  public View maskView;
  
  public LCShareView(Context paramContext, AttributeSet paramAttributeSet)
  {
    super(paramContext, paramAttributeSet);
    this.rootView = LayoutInflater.from(getContext()).inflate(R.layout.view_lc_share, this);
    this.maskView = this.rootView.findViewById(R.id.lc_mask1_view);
    this.contentView = this.rootView.findViewById(R.id.lc_content_view);
    this.recyclerView = findViewById(R.id.lc_rv);
    this.adapter = new ShareAdapter(getContext());
    this.recyclerView.setAdapter(this.adapter);
    
    LinearLayoutManager recyclerViewlayoutManager = new LinearLayoutManager(getContext());
    recyclerViewlayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
    this.recyclerView.setLayoutManager(recyclerViewlayoutManager);
    this.maskView.setOnClickListener(new q_2(21, this));
    this.rootView.findViewById(R.id.lc_btn).setOnClickListener(new ActivityClickListener(22, this));
    this.adapter.itemClickListener = (new ItemClickListener(4, this));
  }
  
  /**
   * Opening animates from 0 to -(H plus 20 dp converted by AppUtils.dpToPx), where H is
   * contentView's current height, and closing starts from -H. With H = 400 px and the 20 dp worth
   * 40 px, opening runs 0 to -440.
   */
  public final void toggle()
  {
    if (animating)
      return;
    ValueAnimator localValueAnimator;
    AppUtils.postRefresh(getContext());
    if (!expanded)
    {
      setVisibility(View.VISIBLE);
      localValueAnimator = ValueAnimator.ofFloat(0.f,-contentView.getHeight() - AppUtils.dpToPx(getContext(), 20));
    }
    else
    {
      localValueAnimator = ValueAnimator.ofFloat(-contentView.getHeight(),0.f);
    }
    // Flipped before the animation ends, so onAnimationEnd reads the target state.
    expanded = (expanded ^ true);
    localValueAnimator.addUpdateListener(new VipAnimatorUpdater(7, this));
    localValueAnimator.setDuration(300L);
    localValueAnimator.addListener(new AnimListener(this)
    {
      public final void onAnimationCancel(Animator animator) {}
      
      public final void onAnimationEnd(Animator animator)
      {
        LCShareView view = LCShareView.this;
        if (expanded)
        {
          maskView.setAlpha(1.f);
        }
        else
        {
          maskView.setAlpha(NONE);
          // A closed panel drops out of layout with GONE, after the mask alpha is reset to 0.
          setVisibility(View.GONE);
        }
        view.post(new VipDateUpdater(13, this));
      }
      
      public final void onAnimationRepeat(Animator animator) {}
      
      public final void onAnimationStart(Animator animator)
      {
        animating = true;
      }
    });
    // Started after the listener is added, so onAnimationStart raises animating.
    localValueAnimator.start();
  }
  
  public ArrayList<MenuNode> getLcTitleModels()
  {
    return this.titleModels;
  }
  
  public void setLcClickCallBack(ActionHandler LCClickCallback)
  {
    this.clickCallback = LCClickCallback;
  }
  
  /**
   * Keeps the caller's list object itself, not a copy, and gives it to the adapter;
   * getLcTitleModels returns that same object.
   */
  public void setLcTitleModels(ArrayList<MenuNode> LCModels)
  {
    this.titleModels = LCModels;
    this.adapter.setItems(LCModels);
  }

  /**
   * End listener of the show/hide animation. The task it posts at the end reads owner to
   * clear animating.
   */
  public abstract static class AnimListener implements Animator.AnimatorListener {
    public final LCShareView owner;

    public AnimListener(LCShareView owner) {
      this.owner = owner;
    }
  }
}
