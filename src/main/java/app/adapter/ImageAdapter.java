/*
 * Binds image rows whose height follows the picture's aspect ratio. Each bind starts a Glide load
 * of the row's MenuNode image into a GlideBitmapTarget and, while the load runs, sizes the image
 * view from the height stored in the matching AppConfig2 menu entry. When the load finishes,
 * BitmapApplyTask writes a new height into that entry and refreshes the row, so the next bind
 * applies it.
 */
package app.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.graphics.drawable.Drawable;

import androidx.recyclerview.widget.RecyclerView;

import app.dialog.BaseListAdapter;
import app.dialog.ListViewHolder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.veldara.laibuyi.R;
import app.util.MapUtils;
import app.model.MenuNode;
import app.session.AppConfig2;

/**
 * 图片适配器
 */
public final class ImageAdapter extends BaseListAdapter {
    public ImageAdapter(Context context) {
        super(context);
    }

    @Override
    public final int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public final void onBindItem(ListViewHolder holder, Object data, int position) {
        MenuNode item = (MenuNode) data;
        // The image path comes from the adapter's own item list at this position, via
        // resolveImagePath.
        RequestBuilder<Drawable> builder = Glide.with(context).load(((MenuNode) items.get(position)).resolveImagePath(context));
        // The load gives up after 30000 ms, that is 30 seconds.
        RequestBuilder<Drawable> requestBuilder = builder.timeout(30000);
        requestBuilder.into(new GlideBitmapTarget(this, holder, position));

        View itemView = ((ImageHolder) holder).image;
        // The image view's layout params must be LinearLayout ones, so it has to sit directly
        // inside a LinearLayout in the row layout.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) itemView.getLayoutParams();
        // AppConfig2 menuNodes must be non-null with an entry at this position, or get throws. The
        // stored float is rounded to whole pixels, e.g. 2016.4 becomes 2016.
        params.height = Math.round(AppConfig2.getInstance().menuNodes.get(position).textSize);
        itemView.setLayoutParams(params);

    }

    @Override
    public final ListViewHolder createItemViewHolder(RecyclerView parent, int viewType) {
        return new ImageHolder(MapUtils.inflate(parent, R.layout.item_lc_name_intro, parent, false));
    }

    public static final class ImageHolder extends ListViewHolder {
        public final ImageView image;

        public ImageHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.lc_iv);
        }
    }

}
