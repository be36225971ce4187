/*
 * Displays an update notice whose title and body come from AppConfig2.updateTitle and
 * updateContent. bindData fills both texts, shows or hides the action button, makes the view
 * visible and posts a task on the body text. There is no animation, and nothing in this class
 * hides the view again. The two buttons get listeners built with this view, and setLcClickCallBack
 * stores a callback on a public field.
 */
package com.veldara.laibuyi.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.device.DeviceUtils;
import app.render.DispatchRunnable;
import app.session.AppConfig2;

import com.google.android.material.datepicker.q_2;
import com.veldara.laibuyi.R;

import app.callback.ActionHandler;

import app.click.ActivityClickListener;

public class LCUpdateView extends ConstraintLayout {
  public ActionHandler clickCallback;
  
  public Button actionButton;
  
  public ScrollView scrollView;
  
  public TextView subtitleText;
  
  public TextView titleText;
  
  public View rootView;
  
  public LCUpdateView(Context paramContext, AttributeSet paramAttributeSet) {
    super(paramContext, paramAttributeSet);
    rootView = LayoutInflater.from(getContext()).inflate(R.layout.view_lc_update, this);
    titleText = (TextView) rootView.findViewById(R.id.lc_title1_tv);
    subtitleText = (TextView) rootView.findViewById(R.id.lc_title2_tv);
    actionButton = (Button) rootView.findViewById(R.id.lc_btn2);
    scrollView = (ScrollView) rootView.findViewById(R.id.lc_scroll_view);
    rootView.findViewById(R.id.lc_btn1).setOnClickListener(new q_2(23, this));
    actionButton.setOnClickListener(new ActivityClickListener(23, this));
  }
  
  /**
   * true hides actionButton and false shows it; the texts are refreshed either way.
   */
  public final void bindData(boolean paramBoolean) {
    if (paramBoolean) {
      actionButton.setVisibility(View.GONE);
    } else {
      actionButton.setVisibility(View.VISIBLE);
    } 
    // String.valueOf turns a null updateTitle into the text null instead of throwing.
    titleText.setText(String.valueOf((AppConfig2.getInstance()).updateTitle));
    subtitleText.setText(DeviceUtils.applyStyleSpans(getContext(), AppConfig2.getInstance().updateContent, new String[] { "img" }, new int[] { 0 }, new int[1], new int[1]));
    setVisibility(View.VISIBLE);
    // The task is posted to subtitleText's queue, so it runs later rather than inside bindData.
    subtitleText.post(new DispatchRunnable(16, this));
  }
  
  public void setLcClickCallBack(ActionHandler paramLCClickCallback) {
    clickCallback = paramLCClickCallback;
  }
}
