/*
 * Binds MenuNode items to single text cells from the item_lc_filter1 layout, taking each cell's
 * text, color and background from the node.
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

public final class FilterAdapter extends BaseListAdapter {

    public FilterAdapter(Context context) {
        super(context);
    }

    @Override
    public final int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public final ListViewHolder createItemViewHolder(RecyclerView parent, int viewType) {
        View view = MapUtils.inflate(parent, R.layout.item_lc_filter1, parent, false);
        return new FilterHolder(view);
    }

    @Override
    public final void onBindItem(ListViewHolder holder, Object value, int position) {
        MenuNode item = (MenuNode)value;
        // A non-empty title picks the first set: the title text, position as the text color and
        // iconSelected as the background. Otherwise getText() is shown, with depth as the color
        // and iconExpanded as the background. Both branches set all three properties, so recycled
        // cells never keep another row's look.
        if(item.title!=null&&item.title.length()>0){

            ((FilterHolder)holder).title.setText(item.title);
            ((FilterHolder)holder).title.setTextColor(item.position);
            ((FilterHolder)holder).title.setBackground(item.iconSelected);
        }
        else{
            ((FilterHolder)holder).title.setText(item.getText());
            ((FilterHolder)holder).title.setTextColor(item.depth);
            ((FilterHolder)holder).title.setBackground(item.iconExpanded);
        }
    }

    public static final class FilterHolder extends ListViewHolder {
        public final TextView title;

        public FilterHolder(View root) {
            super(root);
            title = root.findViewById(R.id.lc_title_tv);
        }
    }
}
