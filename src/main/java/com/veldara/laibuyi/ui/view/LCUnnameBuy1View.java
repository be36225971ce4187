/*
 * Shows a purchase prompt whose title quotes a price and a count from AppConfig2.amountRecord,
 * with both parts highlighted. Its subtitle is built from AppConfig2.tipText with an image
 * keyword. toggle flips expanded and animates between 0 and 1, pinning alpha at the end and hiding
 * the view with GONE when closed; animating blocks overlapping calls. The mask and the action
 * button get listeners built with this view.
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

import app.device.DeviceUtils;
import app.render.DispatchRunnable;
import app.session.AppConfig2;
import app.util2.AppUtils;

import com.google.android.material.datepicker.q_2;
import com.veldara.laibuyi.R;

import handlers.SettingsBackClickListener;
import handlers.VipAnimatorUpdater2;

/**
 * Purchase prompt. The title is rebuilt from AppConfig2.amountRecord on each toggle, and the view is
 * shown or hidden by a 300 ms animation.
 */
public class LCUnnameBuy1View extends LinearLayout {
  public static final int NONE = 0;
  public Button actionButton;
  
  /**
   * Set at the start of toggle; while it is true, further toggle calls return at once.
   */
  public boolean animating;
  public boolean expanded;
  public View rootView;
  
  public TextView subtitleText;
  
  public TextView titleText;
  
  public LCUnnameBuy1View(Context paramContext, AttributeSet paramAttributeSet) {
    super(paramContext, paramAttributeSet);
    rootView = LayoutInflater.from(getContext()).inflate(R.layout.view_lc_unname_buy_1, this);
    titleText = (TextView) rootView.findViewById(R.id.lc_title1_tv);
    subtitleText = (TextView) rootView.findViewById(R.id.lc_title3_tv);
    actionButton = (Button) rootView.findViewById(R.id.lc_btn3);
    rootView.findViewById(R.id.lc_mask1_view).setOnClickListener(new SettingsBackClickListener(19, this));
    actionButton.setOnClickListener(new q_2(22, this));
  }
  
  public final void toggle() {
    if (animating)
      return;
    animating = true;
    ValueAnimator localValueAnimator;
    AppUtils.postRefresh(getContext());
    // Runs when opening and when closing. With no amountRecord, the previous title text stays.
    if (AppConfig2.getInstance().amountRecord != null) {
      // amount is divided by 100.0 and printed with two decimals, so 1999 becomes ¥19.99.
      // String.format without a Locale uses the device default, which can change the decimal
      // separator. The count follows text_318 and precedes text_615 and text_614.
      String str = getContext().getString(R.string.text_405) + " " + String.format("¥%.2f", new Object[] { Double.valueOf((AppConfig2.getInstance().amountRecord.amount / 100.0)) }) + getContext().getString(R.string.text_318) + AppConfig2.getInstance().amountRecord.count + getContext().getString(R.string.text_615) + getContext().getString(R.string.text_614);
      // The highlight keywords are rebuilt with the same format call and the same
      // count-plus-text_615 join, so they match substrings of str exactly; a change to one side
      // must be made on the other.
      titleText.setText(DeviceUtils.highlightKeywords(getContext(), str, new String[] { String.format("¥%.2f", new Object[] { Double.valueOf((AppConfig2.getInstance().amountRecord.amount / 100.0)) }), AppConfig2.getInstance().amountRecord.count + getContext().getString(R.string.text_615)}));
    } 
    if (!expanded) {
      // The subtitle is rebuilt only when opening, from tipText with the keyword img and the
      // tc_zsys drawable.
      subtitleText.setText(DeviceUtils.highlightWithImage(getContext(), AppConfig2.getInstance().tipText, new String[] { "img" }, R.drawable.tc_zsys, false));
      setVisibility(View.VISIBLE);
      // Opening runs 0 to 1 and closing runs 1 to 0, both over 300 ms.
      localValueAnimator = ValueAnimator.ofFloat(0.f, 1.f);
    } else {
      localValueAnimator = ValueAnimator.ofFloat(1.f, 0.f);
    } 
    expanded ^= true;
    localValueAnimator.addUpdateListener(new VipAnimatorUpdater2(9, this));
    localValueAnimator.setDuration(300L);
    localValueAnimator.start();
    localValueAnimator.addListener(new AnimListener(this) {
          public final void onAnimationCancel(Animator param1Animator) {}
          
          public final void onAnimationEnd(Animator param1Animator) {
            LCUnnameBuy1View lCUnnameBuy1View = LCUnnameBuy1View.this;
            // At the end alpha is pinned to 1 or 0, and a closed prompt is set GONE.
            if (expanded) {
              lCUnnameBuy1View.setAlpha(1.0F);
            } else {
              lCUnnameBuy1View.setAlpha(0.0F);
              lCUnnameBuy1View.setVisibility(View.GONE);
            } 
            lCUnnameBuy1View.post(new DispatchRunnable(15, this));
          }
          
          public final void onAnimationRepeat(Animator param1Animator) {}
          
          public final void onAnimationStart(Animator param1Animator) {}
        });
  }

  /**
   * End listener of the show/hide animation. The task it posts at the end reads owner to
   * clear animating.
   */
  public abstract static class AnimListener implements Animator.AnimatorListener {
    public final LCUnnameBuy1View owner;

    public AnimListener(LCUnnameBuy1View owner) {
      this.owner = owner;
    }
  }
}
