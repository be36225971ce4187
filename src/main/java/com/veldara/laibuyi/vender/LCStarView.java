package com.veldara.laibuyi.vender;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RatingBar;

/**
 * A row of stars that shows a rating (LCMNActivity sets it); it only shows, so it takes the small
 * indicator style unless the layout gives another.
 */
public class LCStarView extends RatingBar {

    public LCStarView(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.ratingBarStyleSmall);
    }
}
