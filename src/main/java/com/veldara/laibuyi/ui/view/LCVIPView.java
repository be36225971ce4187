/*
 * VIP offer panel that inflates its layout, shows a two-column staggered RecyclerView filled with
 * two fixed MenuNode entries, and fades in or out on demand. The constructor builds the views and
 * adapter first and only then loads the data. Clicks on the mask go to SettingsBackClickListener
 * and clicks on lc_btn go to another handler, each given this view. The setters for surname,
 * gender and date only store their values and change nothing on screen. toggleVisibility follows
 * the same guarded 300 ms show/hide steps as the other panels.
 */
package com.veldara.laibuyi.ui.view;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.google.android.material.datepicker.q_2;
import com.veldara.laibuyi.R;

import app.adapter.VipAdapter;
import app.model.MenuNode;
import app.render.DispatchRunnable;
import app.util2.AppUtils;

import androidx.appcompat.content.res.AppCompatResources;

import decoration.VipInfoProvider;

import java.util.ArrayList;

import handlers.SettingsBackClickListener;
import handlers.VipAnimatorUpdater2;

public class LCVIPView extends LinearLayout {

  /**
   * 蒙层透明度动画时长
   */
  private static final int DURATION_ANIM_MASK_ALPHA = 300;
  public static final int DEFAULT_INDEX = 0;
  public View rootView;
  /**
   * Created in initView; initData calls setItems on it, so it must exist before initData runs.
   */
  public VipAdapter adapter;
  public RecyclerView recyclerView;
  public String surname;
  public int gender;
  public String date;
  public boolean shown;
  public View maskView;

  /**
   * 动画是否正在执行中
   */
  public boolean animating;

  public LCVIPView(Context context, AttributeSet attrs) {
    super(context, attrs);
    // initView must run first, because initData fills the adapter that initView creates.
    initView();
    initData();

  }

  private void initView() {
    new ArrayList<>();
    rootView = LayoutInflater.from(getContext()).inflate(R.layout.view_lc_vip, this);
    maskView = rootView.findViewById(R.id.lc_mask1_view);

    recyclerView = findViewById(R.id.lc_rv);
    adapter = new VipAdapter(getContext());
    recyclerView.setAdapter(adapter);
    // Two columns laid out vertically.
    RecyclerView.LayoutManager lm = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
    recyclerView.setLayoutManager(lm);
    // The decoration is given 2 and the pixel value that AppUtils.dpToPx returns for 8.
    VipInfoProvider itemDecoration = new VipInfoProvider(2, AppUtils.dpToPx(getContext(), 8));
    recyclerView.addItemDecoration(itemDecoration);

    maskView.setOnClickListener(new SettingsBackClickListener(21, this));

    rootView.findViewById(R.id.lc_btn).setOnClickListener(new q_2(24, this));
  }

  private void initData() {
    // Builds two entries, each with level 2, two drawables and two strings from resources, then
    // hands the list to the adapter.
    ArrayList<MenuNode> data = new ArrayList<>();

    MenuNode tag1 = new MenuNode();
    tag1.level = 2;
    tag1.iconCollapsed = AppCompatResources.getDrawable(getContext(), R.drawable.lc_vip_bg_3);
    tag1.icon = AppCompatResources.getDrawable(getContext(), R.drawable.wdhy_zd_1);
    tag1.text = getContext().getString(R.string.text_290);
    tag1.title = getContext().getString(R.string.text_291);
    data.add(tag1);

    MenuNode tag2 = new MenuNode();
    tag2.level = 2;
    tag2.iconCollapsed = AppCompatResources.getDrawable(getContext(), R.drawable.lc_vip_bg_4);
    tag2.icon = AppCompatResources.getDrawable(getContext(), R.drawable.wdhy_qs_2);
    tag2.text = getContext().getString(R.string.text_292);
    tag2.title = getContext().getString(R.string.text_293);
    data.add(tag2);



    adapter.setItems(data);
  }


  public final void toggleVisibility() {
    if (animating) {
      return;
    }
    animating = true;
    AppUtils.postRefresh(getContext());
    ValueAnimator animator;
    // The view is shown before fading in from 0 to 1; hiding runs from 1 to 0 instead.
    if (!shown) {
      setVisibility(VISIBLE);
      animator = ValueAnimator.ofFloat(0, 1);
    } else {
      animator = ValueAnimator.ofFloat(1, 0);
    }
    // Flipped before the animation runs, so onAnimationEnd sees the state just entered.
    shown = !shown;
    animator.addUpdateListener(new VipAnimatorUpdater2(10, this));
    animator.setDuration(DURATION_ANIM_MASK_ALPHA);
    animator.start();
    animator.addListener(new AnimListener(this) {
      @Override
      public void onAnimationStart(Animator animation) {
      }

      @Override
      public void onAnimationEnd(Animator animation) {
        // Pins the final alpha. On hide, the view also becomes GONE and leaves the layout.
        if (shown) {
          setAlpha(1);
        } else {

          setAlpha(0);
          setVisibility(GONE);
        }
        // Posts DispatchRunnable instead of the date updater the other panels use; animating is
        // not reset in this listener itself.
        post(new DispatchRunnable(18, this));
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
   * Only stores the value and updates no view, unlike the info panel's setter of the same name.
   */
  public void setLcSurname(String surname) {
    this.surname = surname;
  }

  public void setLcGender(int gender) {
    this.gender = gender;
  }

  public void setLcDate(String date) {
    this.date = date;
  }

  /**
   * End listener of the show/hide animation. The task it posts at the end reads owner to
   * clear animating.
   */
  public abstract static class AnimListener implements Animator.AnimatorListener {
    public final LCVIPView owner;

    public AnimListener(LCVIPView owner) {
      this.owner = owner;
    }
  }
}
