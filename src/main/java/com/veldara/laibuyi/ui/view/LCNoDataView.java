/*
 * LinearLayout subclass whose constructor only passes context and attributes to the parent; the
 * constructor leaves button unset.
 */
package com.veldara.laibuyi.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.LinearLayout;

public class LCNoDataView extends LinearLayout {
    public Button button;

    public LCNoDataView(Context paramContext, AttributeSet paramAttributeSet) {
        super(paramContext, paramAttributeSet);
    }
}
