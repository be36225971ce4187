/*
 * LinearLayout subclass with only the two-argument inflation constructor, which passes both
 * arguments to the parent.
 */
package com.veldara.laibuyi.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class LCRvLoadingView extends LinearLayout {
  public LCRvLoadingView(Context paramContext, AttributeSet paramAttributeSet) {
    super(paramContext, paramAttributeSet);
  }
}
