/*
 * Custom panel that inflates a VIP-info layout with a surname field, two gender buttons and a date
 * button, and fades itself in or out on demand. Construction wires each control to a listener
 * class that is given this view and an index. The setters fill the surname, date and gender, and
 * gender is shown by swapping the backgrounds of button2 and button3. toggleVisibility flips shown
 * and runs a 300 ms ValueAnimator whose updates go to VipAnimatorUpdater. Its end listener pins
 * the alpha and posts a follow-up task, and while animating is set, further toggles are ignored.
 */
package com.veldara.laibuyi.ui.view;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.veldara.laibuyi.R;

import app.listener.VipDateUpdater;
import app.util2.AppUtils;
import app.view.listener.VipButtonClickListener;
import app.view.listener.VipClickListener;
import app.view.listener.VipContentClickListener;
import app.view.listener.VipSurnameWatcher;

import androidx.appcompat.content.res.AppCompatResources;

import app.callback.ActionHandler;

import handler.VipAnimatorUpdater;

public class LCVIPInfoView extends LinearLayout {

  public LinearLayout button2;
  public LinearLayout button3;
  public TextView dateView;
  /**
   * Epoch milliseconds, set to the current time at construction and replaced by setLcDate only
   * when the given date parses to a positive value.
   */
  public long startTime;
  public String date;
  public TextView titleView3;
  public EditText surnameEdit;
  public TextView titleView1;

  /**
   * 蒙层透明度动画时长
   */
  private static final int DURATION_ANIM_MASK_ALPHA = 300;
  public static final int DEFAULT_INDEX = 0;
  public View rootView;
  public ActionHandler clickCallBack;
  /**
   * setLcGender stores the raw argument first, but it always overwrites it with 1 (male) or 2
   * (female) before returning.
   */
  public int gender;
  /**
   * Target state of the last toggle, flipped at the start of toggleVisibility so that it already
   * names the new state while the animation runs.
   */
  public boolean shown;

  /**
   * 动画是否正在执行中
   */
  public boolean animating;

  public LCVIPInfoView(Context context, AttributeSet attrs) {
    super(context, attrs);
    initView();
  }

  private void initView() {
    // Default for startTime until setLcDate supplies a date that parses to a positive value.
    startTime = System.currentTimeMillis();
    rootView = LayoutInflater.from(getContext()).inflate(R.layout.view_lc_vip_info, this);

    View maskView = rootView.findViewById(R.id.lc_mask1_view);

    surnameEdit = rootView.findViewById(R.id.lc_et1);
    titleView1 = rootView.findViewById(R.id.lc_title1_tv);
    TextView titleView2 = rootView.findViewById(R.id.lc_title2_tv);
    titleView3 = rootView.findViewById(R.id.lc_title3_tv);
    button2 = rootView.findViewById(R.id.lc_btn2);
    button3 = rootView.findViewById(R.id.lc_btn3);
    dateView = rootView.findViewById(R.id.lc_btn4);
    // Caps the surname input at two characters.
    surnameEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(2)});

    // The same listener class serves several controls, and the index argument (0, 1 or 2) is what
    // tells them apart.
    findViewById(R.id.lc_mask1_view).setOnClickListener(new VipClickListener(this, DEFAULT_INDEX));

    findViewById(R.id.lc_content_view).setOnClickListener(new VipContentClickListener(this, DEFAULT_INDEX));

    findViewById(R.id.lc_btn1).setOnClickListener(new VipButtonClickListener(this, DEFAULT_INDEX));

    findViewById(R.id.lc_btn5).setOnClickListener(new VipClickListener(this, DEFAULT_INDEX + 1));

    button2.setOnClickListener(new VipContentClickListener(this, DEFAULT_INDEX + 1));

    button3.setOnClickListener(new VipButtonClickListener(this, DEFAULT_INDEX + 1));

    dateView.setOnClickListener(new VipClickListener(this, DEFAULT_INDEX + 2));

    surnameEdit.addTextChangedListener(new VipSurnameWatcher(this));
  }

  public void setLcClickCallBack(ActionHandler clickCallBack) {
    this.clickCallBack = clickCallBack;
  }

  public void setLcSurname(String surname) {
    surnameEdit.setText(surname);
  }

  public void setLcDate(String date) {
    // A null or empty date leaves startTime, date and the label untouched.
    if (date != null && date.length() > 0) {
      // The string is stored and shown even when it does not parse to a positive value; only
      // startTime depends on the parse.
      if (AppUtils.parseDateToMillis(date) > 0) {
        startTime = AppUtils.parseDateToMillis(date);
      }
      this.date = date;
      dateView.setText(date);
    }
  }

  public void setLcGender(int gender) {
    this.gender = gender;
    // Any value other than 1 or 2 falls back to male. For example, 0 leads to selectMale, which
    // leaves the field at 1.
    if (gender != 1 && gender != 2) {
      gender = 1;
    }
    if (gender == 1) {
      selectMale();
    } else {
      selectFemale();
    }
  }

  public final void selectMale() {
    gender = 1;
    // Male is highlighted with the 14db4d34 background on button2 and the f2f4f7 one on button3,
    // and selectFemale swaps them.
    button2.setBackground(AppCompatResources.getDrawable(getContext(), R.drawable.lc_view_bg_14db4d34_r6));
    button3.setBackground(AppCompatResources.getDrawable(getContext(), R.drawable.lc_view_bg_f2f4f7_r6));
  }

  public final void selectFemale() {
    gender = 2;
    button2.setBackground(AppCompatResources.getDrawable(getContext(), R.drawable.lc_view_bg_f2f4f7_r6));
    button3.setBackground(AppCompatResources.getDrawable(getContext(), R.drawable.lc_view_bg_14db4d34_r6));
  }

  public final void toggleVisibility() {
    // Calls made while an animation runs return at once, so quick repeated taps cannot start
    // overlapping animations.
    if (animating) {
      return;
    }
    animating = true;
    AppUtils.postRefresh(getContext());
    ValueAnimator animator;
    if (!shown) {
      // The view is made visible before the 0-to-1 run so that the fade-in can be seen; hiding
      // runs from 1 to 0 instead.
      setVisibility(VISIBLE);
      animator = ValueAnimator.ofFloat(0, 1);
    } else {
      animator = ValueAnimator.ofFloat(1, 0);
    }
    // Flipped before the animation runs, so onAnimationEnd reads the state just entered.
    shown = !shown;
    animator.addUpdateListener(new VipAnimatorUpdater(8, this));
    animator.setDuration(DURATION_ANIM_MASK_ALPHA);
    animator.start();
    animator.addListener(new AnimListener(this) {
      @Override
      public void onAnimationStart(Animator animation) {
      }

      @Override
      public void onAnimationEnd(Animator animation) {
        // Pins the final alpha. When hiding, the keyboard for the surname field is dismissed and
        // the view becomes GONE.
        if (shown) {
          setAlpha(1);
        } else {
          AppUtils.hideKeyboard(getContext(), surnameEdit);
          setAlpha(0);
          setVisibility(GONE);
        }
        // animating is not reset in this listener itself; the posted task runs later on the view's
        // message queue.
        post(new VipDateUpdater(15, this));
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
   * End listener of the show/hide animation. The task it posts at the end reads owner to
   * clear animating.
   */
  public abstract static class AnimListener implements Animator.AnimatorListener {
    public final LCVIPInfoView owner;

    public AnimListener(LCVIPInfoView owner) {
      this.owner = owner;
    }
  }
}
