/*
 * Binds a list of LotteryDetail.Odds records into six-column text rows inflated from
 * item_lc_name_des_2. title1 to title6 receive kind, count, text, note, hint and tip in that
 * order.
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
import app.model.LotteryDetail;

/**
 * 名称说明类-2-适配器
 */
public final class NameDescAdapter2 extends BaseListAdapter {
    public NameDescAdapter2(Context context) {
        super(context);
    }

    @Override
    public final int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public final void onBindItem(ListViewHolder holder, Object data, int position) {
        LotteryDetail.Odds item = (LotteryDetail.Odds) data;
        NameDescHolder viewHolder = (NameDescHolder)holder;
        viewHolder.title1.setText(item.kind);
        // count is turned into text by joining it to an empty string, e.g. 12 becomes "12".
        // Passing a bare int to setText would be read as a string resource id instead.
        viewHolder.title2.setText("" + item.count);
        viewHolder.title3.setText(item.text);

        // The note is handed to MapUtils.wrapText with a builder already holding the full-width
        // opening bracket and with the closing bracket, and whatever string it returns is shown.
        String note = MapUtils.wrapText(new StringBuilder("（ "), item.note, " ）");
        viewHolder.title4.setText(note);
        viewHolder.title5.setText(item.hint);
        viewHolder.title6.setText(item.tip);

    }

    @Override
    public final ListViewHolder createItemViewHolder(RecyclerView parent, int viewType) {
        return new NameDescHolder(MapUtils.inflate(parent, R.layout.item_lc_name_des_2, parent, false));
    }

    /**
     * Looks up the six text views, lc_title1_tv through lc_title6_tv, once per inflated row.
     */
    public static final class NameDescHolder extends ListViewHolder {
        public final TextView title1;
        public final TextView title2;
        public final TextView title3;
        public final TextView title4;
        public final TextView title5;
        public final TextView title6;

        public NameDescHolder(View itemView) {
            super(itemView);
            title1 = itemView.findViewById(R.id.lc_title1_tv);
            title2 = itemView.findViewById(R.id.lc_title2_tv);
            title3 = itemView.findViewById(R.id.lc_title3_tv);
            title4 = itemView.findViewById(R.id.lc_title4_tv);
            title5 = itemView.findViewById(R.id.lc_title5_tv);
            title6 = itemView.findViewById(R.id.lc_title6_tv);
        }
    }
}
