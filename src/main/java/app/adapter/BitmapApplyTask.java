/*
 * Shows a loaded bitmap in its row. When the shared AppConfig2 menu list has an entry for that
 * row, it also stores a height scaled from the bitmap's aspect ratio in that entry's textSize and
 * redraws the row, so the next bind applies that value as the image height.
 */
package app.adapter;

import android.graphics.Bitmap;
import android.widget.ImageView;

import app.dialog.ListViewHolder;
import app.session.AppConfig2;
import app.util2.AppUtils;

/**
 * 把加载好的图片设到列表项上，并按图片宽高比算出该项的显示高度后刷新
 */
public final class BitmapApplyTask implements Runnable{
    public final GlideBitmapTarget target;
    public final ListViewHolder holder;
    public final Bitmap bitmap;
    public final int position;

    public BitmapApplyTask(GlideBitmapTarget target, ListViewHolder holder, Bitmap bitmap, int position) {
        this.target = target;
        this.holder = holder;
        this.bitmap = bitmap;
        this.position = position;
    }
    @Override public final void run() {
        ImageAdapter adapter = target.adapter;
        ((ImageAdapter.ImageHolder)holder).image.setImageBitmap(bitmap);
        // Without an entry for this row there is nowhere to keep the height, so only the bitmap is
        // shown.
        if (AppConfig2.getInstance().menuNodes != null && AppConfig2.getInstance().menuNodes.size() > position) {
            // Available width is the screen width minus 24 dp, e.g. a 1080 px screen at density 3
            // leaves 1080 − 72 = 1008.
            float size = Float.valueOf("" + (AppUtils.getScreenWidthPx(adapter.context) - AppUtils.dpToPx(adapter.context, 24)));

            // Height is the bitmap's height over its width times the available width, e.g. a
            // bitmap 500 wide and 1000 high gives 2.0 × 1008 = 2016.
            float cu = Float.valueOf("" + bitmap.getHeight()) / Float.valueOf("" + bitmap.getWidth()) * size;
            AppConfig2.getInstance().menuNodes.get(position).textSize = cu;
            adapter.notifyItemChanged(position, null);
        }
    }
}
