package com.veldara.laibuyi.custom.shadow;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * The avatar image shown in place of the plain one while its choice is not selected (BuyFragment,
 * NameFragment swap the two by visibility).
 */
public class LCShadowImageView extends ImageView {

    public LCShadowImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
