/*
 * Single-type adapter for a popup list: every row inflates item_lc_pop through MapUtils.inflate
 * and shows the text of its MenuNode. The base adapter supplies items and calls
 * createItemViewHolder and onBindItem.
 */
package app.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.veldara.laibuyi.R;

import app.dialog.BaseListAdapter;
import app.dialog.ListViewHolder;
import app.model.MenuNode;
import app.util.MapUtils;

public final class PopupListAdapter extends BaseListAdapter {

    public PopupListAdapter(Context ctx) {
        super(ctx);
    }

    @Override
    public int getItemCount() {
        // A null items list counts as zero rows.
        return items == null ? 0 : items.size();
    }

    @Override
    public ListViewHolder createItemViewHolder(RecyclerView parent, int viewType) {
        // The viewType argument is not consulted, because every row uses the same layout.
        View view = MapUtils.inflate(parent, R.layout.item_lc_pop, parent, false);
        return new PopupTitleViewHolder(view);
    }

    @Override
    public void onBindItem(ListViewHolder holder, Object object, int position) {
        // Items must be MenuNode instances, or this cast throws.
        MenuNode data = (MenuNode) object;
        ((PopupTitleViewHolder) holder).titleText.setText(data.getText());
    }

    public static final class PopupTitleViewHolder extends ListViewHolder {
        public final TextView titleText;
        public PopupTitleViewHolder(View view) {
            super(view);
            titleText = view.findViewById(R.id.lc_title_tv);
        }
    }
}
