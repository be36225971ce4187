/*
 * Binds a list of MenuNode items into five-column text rows from item_lc_name_des_3. The first row
 * gets a header look and every other row a body look. Each bind first restyles columns two to five
 * by position, then fills all five columns from hint, subtitle, imageTag, linkText and tip.
 * Because RecyclerView reuses holders across positions, both branches reset every style they
 * touch; dropping a setter from one branch would let a header style leak into a body row or the
 * reverse.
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
import androidx.appcompat.content.res.AppCompatResources;

/**
 * 名称说明类-3-适配器
 */
public final class NameDescThreeAdapter extends BaseListAdapter {
    public NameDescThreeAdapter(Context context) {
        super(context);
    }

    @Override
    public final int getItemCount() {
        // A null list counts as empty.
        return items == null ? 0 : items.size();
    }

    @Override
    public final void onBindItem(ListViewHolder holder, Object data, int position) {
        // Row 0 differs only in styling; its texts still come from its own MenuNode, like every
        // other row.
        MenuNode item = (MenuNode) data;

        // Row 0 gets colour c_741010 and the lc_view_null background on title2 to title5; all
        // other rows get c_171717 and lc_view_name_sz. Both branches set text size 14, which
        // TextView reads as scaled pixels (sp). title1 is never restyled, so it keeps whatever the
        // layout gives it.
        if (position == 0) {
            ((NameDescThreeHolder)holder).title2.setTextColor(context.getColor(R.color.c_741010));
            ((NameDescThreeHolder)holder).title3.setTextColor(context.getColor(R.color.c_741010));
            ((NameDescThreeHolder)holder).title4.setTextColor(context.getColor(R.color.c_741010));
            ((NameDescThreeHolder)holder).title5.setTextColor(context.getColor(R.color.c_741010));
            ((NameDescThreeHolder)holder).title2.setTextSize(14);
            ((NameDescThreeHolder)holder).title3.setTextSize(14);
            ((NameDescThreeHolder)holder).title4.setTextSize(14);
            ((NameDescThreeHolder)holder).title5.setTextSize(14);
            ((NameDescThreeHolder)holder).title2.setBackground(AppCompatResources.getDrawable(context, R.drawable.lc_view_null));
            ((NameDescThreeHolder)holder).title3.setBackground(AppCompatResources.getDrawable(context, R.drawable.lc_view_null));
            ((NameDescThreeHolder)holder).title4.setBackground(AppCompatResources.getDrawable(context, R.drawable.lc_view_null));
            ((NameDescThreeHolder)holder).title5.setBackground(AppCompatResources.getDrawable(context, R.drawable.lc_view_null));

        } else {
            ((NameDescThreeHolder)holder).title2.setTextColor(context.getColor(R.color.c_171717));
            ((NameDescThreeHolder)holder).title3.setTextColor(context.getColor(R.color.c_171717));
            ((NameDescThreeHolder)holder).title4.setTextColor(context.getColor(R.color.c_171717));
            ((NameDescThreeHolder)holder).title5.setTextColor(context.getColor(R.color.c_171717));
            ((NameDescThreeHolder)holder).title2.setTextSize(14);
            ((NameDescThreeHolder)holder).title3.setTextSize(14);
            ((NameDescThreeHolder)holder).title4.setTextSize(14);
            ((NameDescThreeHolder)holder).title5.setTextSize(14);
            ((NameDescThreeHolder)holder).title2.setBackground(AppCompatResources.getDrawable(context, R.drawable.lc_view_name_sz));
            ((NameDescThreeHolder)holder).title3.setBackground(AppCompatResources.getDrawable(context, R.drawable.lc_view_name_sz));
            ((NameDescThreeHolder)holder).title4.setBackground(AppCompatResources.getDrawable(context, R.drawable.lc_view_name_sz));
            ((NameDescThreeHolder)holder).title5.setBackground(AppCompatResources.getDrawable(context, R.drawable.lc_view_name_sz));
        }

        ((NameDescThreeHolder)holder).title1.setText(item.hint);
        ((NameDescThreeHolder)holder).title2.setText(item.subtitle);
        ((NameDescThreeHolder)holder).title3.setText(item.imageTag);
        ((NameDescThreeHolder)holder).title4.setText(item.linkText);
        ((NameDescThreeHolder)holder).title5.setText(item.tip);
    }

    @Override
    public final ListViewHolder createItemViewHolder(RecyclerView parent, int viewType) {
        // Every row, header included, uses the same layout; the header look comes only from the
        // bind's styling.
        return new NameDescThreeHolder(MapUtils.inflate(parent, R.layout.item_lc_name_des_3, parent, false));
    }

    /**
     * Holds lc_title1_tv through lc_title5_tv, found once when a row is inflated. The bind casts
     * to this type, so createItemViewHolder has to keep returning it.
     */
    public static final class NameDescThreeHolder extends ListViewHolder {
        public final TextView title1;
        public final TextView title2;
        public final TextView title3;
        public final TextView title4;
        public final TextView title5;

        public NameDescThreeHolder(View itemView) {
            super(itemView);
            title1 = itemView.findViewById(R.id.lc_title1_tv);
            title2 = itemView.findViewById(R.id.lc_title2_tv);
            title3 = itemView.findViewById(R.id.lc_title3_tv);
            title4 = itemView.findViewById(R.id.lc_title4_tv);
            title5 = itemView.findViewById(R.id.lc_title5_tv);

        }
    }
}
