/*
 * Shows a filter panel with two tag grids, filled from the first and second filter arrays in
 * AppConfig2, and an unlock prompt that quotes the surname, gender and birthday stored in
 * AppConfig. The constructor inflates the layout, sets up adapters, grids and click listeners,
 * then builds both item lists once. toggle animates the panel between shown and hidden over 300
 * ms. The animating flag blocks overlapping calls, and the shown flag records the target state.
 * setVip_info switches the unlock prompt, while setLcClickCallBack and setLcNLType only store
 * values on public fields.
 */
package com.veldara.laibuyi.ui.view;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.adapter.TagStyleAdapter;
import app.device.DeviceUtils;
import app.events.ActivityEventListener;
import app.events.ListEventListener;
import app.listener.VipDateUpdater;
import app.model.MenuNode;
import app.session.AppConfig;
import app.session.AppConfig2;
import app.util2.AppUtils;
import viewlistener.ViewClickListener;

import com.google.android.material.datepicker.q_2;
import com.veldara.laibuyi.R;

import androidx.appcompat.content.res.AppCompatResources;

import decoration.VipInfoProvider;

import java.util.ArrayList;

import app.callback.ActionHandler;

import app.click.ActivityClickListener;
import handler.VipAnimatorUpdater;

public class LCNLFilter2View
  extends LinearLayout
{
  /**
   * Zero, used as a float end point of the toggle animator and as the alpha of the hidden panel.
   */
  public static final int NONE = 0;
  public ActionHandler clickCallback;
  public TagStyleAdapter adapter1;
  public TagStyleAdapter adapter2;
  public View rootView;
  
  /**
   * Target visibility: toggle flips it before the animation runs, so it already holds the new
   * state when the animation ends.
   */
  public boolean shown;
  public View maskView;
  public LinearLayout unlockView;
  public TextView unlockText;
  public LinearLayout vipButton;
  public RecyclerView recyclerView1;
  /**
   * Built once by the constructor and handed to adapter1; it stays empty if either filter array in
   * AppConfig2 is null.
   */
  public final ArrayList<MenuNode> firstItems = new ArrayList();
  public RecyclerView recyclerView2;
  public final ArrayList<MenuNode> secondItems = new ArrayList();
  /**
   * Set to true by toggle, which returns at once while it is true; this class never sets it back
   * to false itself.
   */
  public boolean animating;
  public String type;
  
  public LCNLFilter2View(Context paramContext, AttributeSet paramAttributeSet)
  {
    super(paramContext, paramAttributeSet);
    this.rootView = LayoutInflater.from(getContext()).inflate(R.layout.view_lc_filter_2, this);
    this.maskView = this.rootView.findViewById(R.id.lc_mask1_view);
    this.vipButton = (LinearLayout)this.rootView.findViewById(R.id.lc_vip_btn);
    this.unlockView = (LinearLayout)this.rootView.findViewById(R.id.lc_unlock_view);
    this.unlockText = (TextView)this.rootView.findViewById(R.id.lc_unlock_tv);
    this.recyclerView1 = (RecyclerView)this.rootView.findViewById(R.id.lc_rv1);
    this.recyclerView2 = (RecyclerView)this.rootView.findViewById(R.id.lc_rv2);
    this.adapter1 = new TagStyleAdapter(getContext(), 2);
    this.recyclerView1.setAdapter(this.adapter1);
    // Three columns for the first grid; its decoration receives the same count 3, together with a
    // 9 dp value converted by AppUtils.dpToPx.
    RecyclerView.LayoutManager recyclerView1layoutManager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
    this.recyclerView1.setLayoutManager(recyclerView1layoutManager);
    this.recyclerView1.addItemDecoration(new VipInfoProvider(3, AppUtils.dpToPx(getContext(), 9)));
    this.adapter2 = new TagStyleAdapter(getContext(), 1);
    this.recyclerView2.setAdapter(this.adapter2);
    // The second grid uses four columns, and its decoration gets the matching count 4.
    RecyclerView.LayoutManager recyclerView2layoutManager = new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL);
    this.recyclerView2.setLayoutManager(recyclerView2layoutManager);
    this.recyclerView2.addItemDecoration(new VipInfoProvider(4, AppUtils.dpToPx(getContext(), 9)));

    // Joins resource strings with the AppConfig surname, gender and birthday, each wrapped in 【】.
    // Gender 1 selects text_21 and any other value selects text_22. The text ends with text_228,
    // the only part styled below.
    String str = getContext().getString(R.string.text_361) + "【" + AppConfig.getInstance().surname + "】" + getContext().getString(R.string.text_348) + "【" + (AppConfig.getInstance().gender == 1 ? getContext().getString(R.string.text_21) : getContext().getString(R.string.text_22)) + "】" + getContext().getString(R.string.text_90) + "【" + AppConfig.getInstance().birthday + "】" + getContext().getString(R.string.text_630) + getContext().getString(R.string.text_228);
    // The int arrays line up one-to-one with the single keyword, so text_228 alone gets color
    // c_DB4D34 and the values 18 and 1.
    unlockText.setText(DeviceUtils.buildStyledText(str, new String[] { getContext().getString(R.string.text_228) }, new int[] { getContext().getColor(R.color.c_DB4D34) }, new int[] { 18 }, new int[] { 1 }));
    // Each listener is built with this view and an integer code; the mask, both buttons, the VIP
    // button, the unlock view and both adapters' item clicks are all wired this way.
    maskView.setOnClickListener(new ViewClickListener(this, 0));
    adapter1.itemClickListener = (new ActivityEventListener(9, this));
    adapter2.itemClickListener = (new ListEventListener(9, this));
    rootView.findViewById(R.id.lc_btn1).setOnClickListener(new ViewClickListener(this, 1));
    rootView.findViewById(R.id.lc_btn2).setOnClickListener(new q_2(19, this));
    vipButton.setOnClickListener(new ActivityClickListener(21, this));
    unlockView.setOnClickListener(new ViewClickListener(this, 2));
    // Missing filter arrays end the constructor here, so neither adapter gets setItems and both
    // lists stay empty.
    if (AppConfig2.getInstance().firstFilters == null || AppConfig2.getInstance().secondFilters == null)
    {
      return;
    }
    // Every first-filter string becomes a MenuNode with the same depth color and iconExpanded
    // background.
    for (int i = 0; i < AppConfig2.getInstance().firstFilters.length; i++)
    {
      MenuNode LCModel = new MenuNode();
      LCModel.text = AppConfig2.getInstance().firstFilters[i];
      LCModel.depth = getContext().getColor(R.color.c_343434);
      LCModel.iconExpanded = AppCompatResources.getDrawable(getContext(), R.drawable.lc_view_bg_f2f4f7_r10);
      // Indexes 0 to 5 each get their own position color and iconSelected drawable; index 2, for
      // example, gets c_63C95F and lc_view_filter_1_3. An entry at index 6 or above is added
      // without this loop setting either field.
      if (i == 0)
      {
        LCModel.position = getContext().getColor(R.color.c_DB4D34);
        LCModel.iconSelected = AppCompatResources.getDrawable(getContext(), R.drawable.lc_view_filter_1_1);
      }
      else if (i == 1)
      {
        LCModel.position = getContext().getColor(R.color.c_E89F41);
        LCModel.iconSelected = AppCompatResources.getDrawable(getContext(), R.drawable.lc_view_filter_1_2);
      }
      else if (i == 2)
      {
        LCModel.position = getContext().getColor(R.color.c_63C95F);
        LCModel.iconSelected = AppCompatResources.getDrawable(getContext(), R.drawable.lc_view_filter_1_3);
      }
      else if (i == 3)
      {
        LCModel.position = getContext().getColor(R.color.c_45C6C6);
        LCModel.iconSelected = AppCompatResources.getDrawable(getContext(), R.drawable.lc_view_filter_1_4);
      }
      else if (i == 4)
      {
        LCModel.position = getContext().getColor(R.color.c_9169E2);
        LCModel.iconSelected = AppCompatResources.getDrawable(getContext(), R.drawable.lc_view_filter_1_5);
      }
      else if (i == 5)
      {
        LCModel.position = getContext().getColor(R.color.c_469AD9);
        LCModel.iconSelected = AppCompatResources.getDrawable(getContext(), R.drawable.lc_view_filter_1_6);
      }
      firstItems.add(LCModel);
    }
    for (int j = 0; j < AppConfig2.getInstance().secondFilters.length; j++)
    {
      MenuNode LCModel = new MenuNode();
      LCModel.text = AppConfig2.getInstance().secondFilters[j];
      secondItems.add(LCModel);
    }
    adapter1.setItems(firstItems);
    adapter2.setItems(secondItems);
  }
  
  /**
   * Ignored while a previous run is in progress. It shows the panel by animating 0 to 1, or hides
   * it by animating 1 to 0, over 300 ms; the update listener receives this view.
   */
  public final void toggle()
  {
    if (animating)
      return;
    animating = true;
    AppUtils.postRefresh(getContext());
    ValueAnimator localValueAnimator;
    if (!shown)
    {
      // Made VISIBLE before a show run so the panel is on screen from the first frame; a hide run
      // makes it INVISIBLE only at the end.
      setVisibility(View.VISIBLE);
      localValueAnimator = ValueAnimator.ofFloat(NONE,1.f);
    }
    else
      localValueAnimator = ValueAnimator.ofFloat(1.f,NONE);
    shown = (shown ^ true);
    localValueAnimator.addUpdateListener(new VipAnimatorUpdater(6, this));
    localValueAnimator.setDuration(300L);
    localValueAnimator.start();
    localValueAnimator.addListener(new AnimListener(this)
    {
      public final void onAnimationCancel(Animator animator) {}
      
      public final void onAnimationEnd(Animator animator)
      {
        LCNLFilter2View view = LCNLFilter2View.this;
        // Alpha is pinned to exactly 1 or 0 so the end state does not rest on the last animated
        // frame. INVISIBLE keeps the panel's layout space, unlike GONE.
        if (shown)
        {
          view.setAlpha(1.f);
        }
        else
        {
          view.setAlpha(NONE);
          view.setVisibility(View.INVISIBLE);
        }
        view.post(new VipDateUpdater(12, this));
      }
      
      public final void onAnimationRepeat(Animator animator) {}
      
      public final void onAnimationStart(Animator animator) {}
    });
  }
  
  public void setLcClickCallBack(ActionHandler LCClickCallback)
  {
    clickCallback = LCClickCallback;
  }
  
  public void setLcNLType(String type) {
    this.type = type;
  }
  
  /**
   * true hides the unlock prompt and false shows it; the VIP button is hidden in either case.
   */
  public void setVip_info(boolean isVip)
  {
    if (isVip)
      unlockView.setVisibility(View.GONE);
    else
      unlockView.setVisibility(View.VISIBLE);
    vipButton.setVisibility(View.GONE);
  }

  /**
   * End listener of the show/hide animation. The task it posts at the end reads owner to
   * clear animating.
   */
  public abstract static class AnimListener implements Animator.AnimatorListener {
    public final LCNLFilter2View owner;

    public AnimListener(LCNLFilter2View owner) {
      this.owner = owner;
    }
  }
}
