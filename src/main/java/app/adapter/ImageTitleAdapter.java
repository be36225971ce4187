/*
 * Binds rows that pair a picture with a title from a list of MenuNode items. Glide loads each
 * item's imagePath straight into the row's ImageView, and the title shows the item's getText().
 */
package app.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.dialog.BaseListAdapter;
import app.dialog.ListViewHolder;
import com.bumptech.glide.Glide;
import com.veldara.laibuyi.R;
import app.util.MapUtils;
import app.model.MenuNode;

/**
 * 图片-标题适配器
 */
public final class ImageTitleAdapter extends BaseListAdapter {
    public ImageTitleAdapter(Context context) {
        super(context);
    }

    @Override
    public final int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public final void onBindItem(ListViewHolder holder, Object data, int position) {
        MenuNode item = (MenuNode) data;

        // Loading into the view itself lets Glide tie the request to that view, so a recycled
        // row's earlier load is replaced instead of landing on the wrong item.
        Glide.with(context).load(item.imagePath).into(((ImageTitleHolder) holder).image);

        ((ImageTitleHolder) holder).title.setText(item.getText());
    }

    @Override
    public final ListViewHolder createItemViewHolder(RecyclerView parent, int viewType) {
        return new ImageTitleHolder(MapUtils.inflate(parent, R.layout.item_lc_wr_naming_sub_2, parent, false));
    }

    /**
     * Holds the row's image (lc_iv) and title (lc_title_tv) views, looked up once when the row is
     * inflated from item_lc_wr_naming_sub_2.
     */
    public static final class ImageTitleHolder extends ListViewHolder {
        public final ImageView image;
        public final TextView title;

        public ImageTitleHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.lc_iv);
            title = itemView.findViewById(R.id.lc_title_tv);
        }
    }
}
