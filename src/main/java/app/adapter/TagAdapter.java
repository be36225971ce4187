/*
 * Binds a list of MenuNode items into single-text tag rows inflated from item_lc_mn_tag, each
 * showing the item's getText(); a null list counts as empty.
 */
package app.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.dialog.BaseListAdapter;
import app.dialog.ListViewHolder;
import com.veldara.laibuyi.R;
import app.util.MapUtils;
import app.model.MenuNode;

/**
 * Tag适配器
 */
public final class TagAdapter extends BaseListAdapter {
    public TagAdapter(Context context) {
        super(context);
    }

    @Override
    public final int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public final void onBindItem(ListViewHolder holder, Object data, int position) {
        // The cast assumes every list entry is a MenuNode; any other type throws
        // ClassCastException here.
        MenuNode item = (MenuNode) data;

        ((TagHolder)holder).title.setText(item.getText());
    }

    @Override
    public final ListViewHolder createItemViewHolder(RecyclerView parent, int viewType) {
        return new TagHolder(MapUtils.inflate(parent, R.layout.item_lc_mn_tag, parent, false));
    }

    /**
     * Finds lc_title_tv once per inflated row, so binds only set text.
     */
    public static final class TagHolder extends ListViewHolder {
        public final TextView title;
        public TagHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.lc_title_tv);
        }
    }
}
