/*
 * Fills rows of one layout from LotteryDetail.Entry items. The third field's text colour comes
 * from the entry itself through getElementColor, using the adapter's context. BaseListAdapter
 * supplies the context and items, and NameDescHolder caches the four TextViews.
 */
package app.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.dialog.BaseListAdapter;
import app.dialog.ListViewHolder;
import app.model.LotteryDetail;
import app.util.MapUtils;

import com.veldara.laibuyi.R;

/**
 * Each row shows one LotteryDetail.Entry across four text fields.
 */
public final class NameDescAdapter extends BaseListAdapter {
    public NameDescAdapter(Context ctx) {
        super(ctx);
    }

    @Override
    public final ListViewHolder createItemViewHolder(RecyclerView parent, int viewType) {
        return new NameDescHolder(MapUtils.inflate(parent, R.layout.item_lc_name_des_1, parent, false));
    }

    @Override
    public final void onBindItem(ListViewHolder h, Object i, int p) {
        LotteryDetail.Entry mn = (LotteryDetail.Entry) i;
        final NameDescHolder holder = (NameDescHolder) h;
        holder.title1.setText(mn.code);

        // Wraps the symbol in brackets and quotes, so a symbol X shows as ["X"].
        String n = "[\"" + mn.symbol + "\"]";
        holder.title2.setText(n);

        n = mn.element;
        final TextView title3 = holder.title3;
        title3.setText(n);

        n = mn.year;
        final TextView title4 = holder.title4;
        title4.setText(n);

        // The colour is set on every bind, so a reused row never keeps the colour of the entry it
        // showed before.
        int clr = mn.getElementColor(context);
        title3.setTextColor(clr);
    }

    @Override
    public final int getItemCount() {
        // Returns zero when no item list has been set.
        return items != null ? items.size() : 0;
    }

    /**
     * Looks up the four text views once per inflated row. title3 is the field that gets the
     * element colour.
     */
    public static final class NameDescHolder extends ListViewHolder {
        public final TextView title1;
        public final TextView title2;
        public final TextView title3;
        public final TextView title4;

        public NameDescHolder(View itemView) {
            super(itemView);
            title1 = itemView.findViewById(R.id.lc_title1_tv);
            title2 = itemView.findViewById(R.id.lc_title2_tv);
            title3 = itemView.findViewById(R.id.lc_title3_tv);
            title4 = itemView.findViewById(R.id.lc_title4_tv);
        }
    }
}
