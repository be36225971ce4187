/*
 * Binds MenuNode items into a three-column table built from two layouts. Position 0 is a header
 * row filled with fixed string resources, and every later row shows the item's hint, its subtitle
 * and an image span from buildImageSpan. Because getItemViewType returns the position, the view
 * type alone tells createItemViewHolder which layout to inflate.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.dialog.BaseListAdapter;
import app.dialog.ListViewHolder;
import com.veldara.laibuyi.R;
import app.model.MenuNode;

public final class ShortSpecAdapter extends BaseListAdapter {
    public ShortSpecAdapter(Context context) {
        super(context);
    }

    @Override
    public final int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public final int getItemViewType(int position) {
        // Each position is its own view type, so a holder is only ever reused for the same
        // position and a header holder never ends up in a body row.
        return position;
    }

    @Override
    public final void onBindItem(ListViewHolder holder, Object data, int position) {
        MenuNode item = (MenuNode) data;
        // A null item returns before anything is filled, header row included, even though the
        // header never reads the item's fields.
        if (item == null) {
            return;
        }
        TextView title1 = ((ShortSpecHolder) holder).title1;
        TextView title2 = ((ShortSpecHolder) holder).title2;


        // 第一行是标题
        if (position == 0) {
            title1.setText(context.getString(R.string.text_352));
            title2.setText(context.getString(R.string.text_357));
            ((ShortSpecHolder) holder).title3.setText(context.getString(R.string.text_356));

        } else {
            title1.setText(item.hint);
            title2.setText(item.subtitle);
            ((ShortSpecHolder) holder).title3.setText(item.buildImageSpan(context));

        }
    }

    @Override
    public final ListViewHolder createItemViewHolder(RecyclerView parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        ShortSpecHolder holder;
        // View type 0 is position 0, the header; every other value gets the body layout.
        if (viewType == 0) {
            holder = new ShortSpecHolder(inflater.inflate(R.layout.item_lc_name_des_5_1, parent, false));
        } else {
            holder = new ShortSpecHolder(inflater.inflate(R.layout.item_lc_name_des_5_2, parent, false));
        }

        return holder;
    }
    public static final class ShortSpecHolder extends ListViewHolder {
        public final TextView title1;
        public final TextView title2;
        public final TextView title3;

        public ShortSpecHolder(View itemView) {
            super(itemView);
            title1 = itemView.findViewById(R.id.lc_title1_tv);
            title2 = itemView.findViewById(R.id.lc_title2_tv);
            title3 = itemView.findViewById(R.id.lc_title3_tv);
        }
    }
}
