/*
 * Binds MenuNode tags in one of two looks, chosen by style when the adapter is built. Style 1
 * marks the text view selected and switches its colour between c_DB4D34 and c_343434. Any other
 * style takes its colours and backgrounds from the item itself.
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
 * 样式-菜单栏适配器
 */
public final class TagStyleAdapter extends BaseListAdapter<MenuNode, ListViewHolder> {
    /**
     * Fixed for the adapter's life: 1 selects the resource-colour look, and every other value
     * selects the item-driven look.
     */
    public final int style;

    public TagStyleAdapter(Context context, int style) {
        super(context);
        this.style = style;
    }

    @Override
    public final int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public final void onBindItem(ListViewHolder holder, MenuNode data, int position) {
        MenuNode item = (MenuNode) data;

        TagStyleHolder viewHolder = (TagStyleHolder)holder;
        viewHolder.title.setText(item.getText());
        if (style == 1) {
            viewHolder.title.setSelected(item.selected);
            int resId = item.selected ? R.color.c_DB4D34 : R.color.c_343434;
            viewHolder.title.setTextColor(context.getColor(resId));
        } else {
            if (item.selected) {
                // setTextColor(int) takes a colour value, not a resource id, so position (when
                // selected) and depth (when not) must hold ready colours. In the same way,
                // iconSelected and iconExpanded supply the backgrounds directly.
                viewHolder.title.setTextColor(item.position);
                viewHolder.title.setBackground(item.iconSelected);
            } else {
                viewHolder.title.setTextColor(item.depth);
                viewHolder.title.setBackground(item.iconExpanded);
            }


        }
    }

    @Override
    public final ListViewHolder createItemViewHolder(RecyclerView parent, int viewType) {
        return new TagStyleHolder(MapUtils.inflate(parent, R.layout.item_lc_mn_style, parent, false));
    }

    public static final class TagStyleHolder extends ListViewHolder {
        public final TextView title;
        public TagStyleHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.lc_title_tv);
        }
    }
}
