/*
 * Shows each MenuNode as a share row with its icon and text, using one layout and one view type
 * for every item. BaseListAdapter supplies the items and context.
 */
package app.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.dialog.BaseListAdapter;
import app.dialog.ListViewHolder;
import app.model.MenuNode;
import app.util.MapUtils;

import com.veldara.laibuyi.R;

public final class ShareAdapter extends BaseListAdapter {
    public ShareAdapter(Context ctx) {
        super(ctx);
    }

    @Override
    public final ListViewHolder createItemViewHolder(RecyclerView parent, int viewType) {
        return new ShareHolder(MapUtils.inflate(parent, R.layout.item_lc_share, parent, false));
    }

    @Override
    public final void onBindItem(ListViewHolder h, Object i, int p) {
        MenuNode mn = (MenuNode) i;
        final ShareHolder holder = (ShareHolder) h;
        // Both views are set on every bind, so a reused holder always shows the current node.
        holder.icon.setImageDrawable(mn.icon);
        holder.title.setText(mn.getText());
    }

    @Override
    public final int getItemCount() {
        // Returns zero when no item list has been set.
        return items != null ? items.size() : 0;
    }

    /**
     * Caches the icon and title views of one share row.
     */
    public static final class ShareHolder extends ListViewHolder {
        public final ImageView icon;
        public final TextView title;

        public ShareHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.lc_iv);
            title = itemView.findViewById(R.id.lc_title_tv);
        }
    }
}
