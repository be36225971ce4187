/*
 * Lists MenuNode items with two layouts. Nodes of level 1 get the item_lc_setup_3 layout and are
 * left as inflated. All other nodes get the item_lc_setup layout, with their icon and text filled
 * in. getItemViewType returns the position, so createItemViewHolder can use viewType as an index
 * into items to read the level of the node being built for.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.dialog.BaseListAdapter;
import app.dialog.ListViewHolder;
import app.model.MenuNode;

import com.veldara.laibuyi.R;

public final class SetupAdapter extends BaseListAdapter {
    public SetupAdapter(Context ctx) {
        super(ctx);
    }

    @Override
    public final ListViewHolder createItemViewHolder(RecyclerView parent, int viewType) {
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // viewType is a position here, so viewType 3 makes the holder for items.get(3) and checks
        // that node's level.
        if (((MenuNode) items.get(viewType)).level == 1) {
            final View view = inflater.inflate(R.layout.item_lc_setup_3, parent, false);
            return new SetupHolder(view);
        }
        final View view = inflater.inflate(R.layout.item_lc_setup, parent, false);
        return new SetupHolder(view);
    }

    @Override
    public final void onBindItem(ListViewHolder h, Object i, int p) {
        MenuNode mn = (MenuNode) i;
        // Level-1 rows return before any view is touched. Only other rows get an icon and title.
        if (p == items.size() || mn.level == 1) {
            return;
        }
        final SetupHolder holder = (SetupHolder) h;
        holder.icon.setImageDrawable(mn.icon);
        holder.title.setText(mn.getText());
    }

    @Override
    public final int getItemCount() {
        return items != null ? items.size() : 0;
    }

    /**
     * Returns the position as the view type, so each holder is made knowing exactly which node it
     * will show.
     */
    @Override
    public final int getItemViewType(int pos) {
        return pos;
    }

    /**
     * Icon and title views, which onBindItem fills only for rows whose level is not 1.
     */
    public static final class SetupHolder extends ListViewHolder {
        public final ImageView icon;
        public final TextView title;

        public SetupHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.lc_iv);
            title = itemView.findViewById(R.id.lc_title_tv);
        }
    }
}
