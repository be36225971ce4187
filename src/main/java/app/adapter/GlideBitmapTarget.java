/*
 * Receives the result of a Glide load for one image row and pulls the Bitmap out of the drawable.
 * It hands the bitmap, with the row's holder and position, to a BitmapApplyTask posted to that
 * row's image view. Clearing and failure are ignored, so the view keeps whatever it already shows.
 */
package app.adapter;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import app.dialog.ListViewHolder;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * Glide的Bitmap获取器
 */
public final class GlideBitmapTarget extends CustomTarget<Drawable> {
    public final ImageAdapter adapter;
    public final ListViewHolder holder;
    public final int position;

    public GlideBitmapTarget(ImageAdapter adapter, ListViewHolder holder, int position) {
        super();
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public final void onLoadCleared(Drawable drawable) {
    }

    @Override
    public final void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
        // The resource must be a BitmapDrawable; any other Drawable type makes this cast throw.
        Bitmap bitmap = ((BitmapDrawable) resource).getBitmap();
        ((ImageAdapter.ImageHolder)holder).image.post(new BitmapApplyTask(this, holder, bitmap, position));
    }

    @Override
    public final void onLoadFailed(Drawable drawable) {
    }

}
