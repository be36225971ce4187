/*
 * Builds a five-column table in the same way as ShortSpecAdapter. Position 0 shows the fixed
 * header strings text_352 to text_356, and every later row shows the MenuNode's hint, subtitle,
 * imageTag, linkText and tip. The view type equals the position, which lets createItemViewHolder
 * pick the header layout item_lc_name_des_4_1 for position 0 and item_lc_name_des_4_2 for the
 * rest.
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

public final class SpecAdapter extends BaseListAdapter {
    public SpecAdapter(Context context) {
        super(context);
    }

    @Override
    public final int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public final int getItemViewType(int position) {
        // Returning the position gives each row a view type of its own, so holders are never
        // shared between positions; e.g. position 3 is always bound to a holder created for type
        // 3.
        return position;
    }

    @Override
    public final void onBindItem(ListViewHolder holder, Object data, int position) {
        // Items after position 0 must be non-null, since their fields are read; the header row
        // never reads its item.
        MenuNode item = (MenuNode) data;

        TextView title1 = ((SpecHolder) holder).title1;
        TextView title2 = ((SpecHolder) holder).title2;
        TextView title3 = ((SpecHolder) holder).title3;
        TextView title4 = ((SpecHolder) holder).title4;
        TextView title5 = ((SpecHolder) holder).title5;

        // 第一行是标题
        if (position == 0) {
            title1.setText(context.getString(R.string.text_352));
            title2.setText(context.getString(R.string.text_353));
            title3.setText(context.getString(R.string.text_354));
            title4.setText(context.getString(R.string.text_355));
            title5.setText(context.getString(R.string.text_356));

        } else {
            title1.setText(item.hint);
            title2.setText(item.subtitle);
            title3.setText(item.imageTag);
            title4.setText(item.linkText);
            title5.setText(item.tip);
        }
    }

    @Override
    public final ListViewHolder createItemViewHolder(RecyclerView parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        SpecHolder holder;
        // Only type 0 gets the header layout. Both layouts must provide lc_title1_tv to
        // lc_title5_tv, because SpecHolder looks up all five and the bind sets text on each.
        if (viewType == 0) {
            holder = new SpecHolder(inflater.inflate(R.layout.item_lc_name_des_4_1, parent, false));
        } else {
            holder = new SpecHolder(inflater.inflate(R.layout.item_lc_name_des_4_2, parent, false));
        }

        return holder;
    }
    public static final class SpecHolder extends ListViewHolder {
        public final TextView title1;
        public final TextView title2;
        public final TextView title3;
        public final TextView title4;
        public final TextView title5;

        public SpecHolder(View itemView) {
            super(itemView);
            title1 = itemView.findViewById(R.id.lc_title1_tv);
            title2 = itemView.findViewById(R.id.lc_title2_tv);
            title3 = itemView.findViewById(R.id.lc_title3_tv);
            title4 = itemView.findViewById(R.id.lc_title4_tv);
            title5 = itemView.findViewById(R.id.lc_title5_tv);

        }
    }
}
