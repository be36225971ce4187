/*
 * Shows a selectable list of LotteryData.Option price choices. Each row displays the option's
 * value and its price, in accent colour c_DB4D34 with the kuang frame when selected and in
 * c_343434 with kuang2 otherwise. Taps go through a ChildClickListener that reports the row
 * position to listener. The adapter itself never changes selection, so a new highlight appears
 * only once the handler updates selected and the rows are rebound.
 */
package app.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.dialog.BaseListAdapter;
import app.dialog.ListViewHolder;
import app.callback.ActionHandler;
import com.veldara.laibuyi.R;
import app.util.MapUtils;
import app.model.LotteryData;
import androidx.appcompat.content.res.AppCompatResources;

/**
 * 价格适配器
 */
public final class PriceAdapter extends BaseListAdapter {
    /**
     * Receives row taps as an action "1" map; while it is null, taps do nothing.
     */
    public ActionHandler listener;

    public PriceAdapter(Context context) {
        super(context);
    }

    @Override
    public final int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public final void onBindItem(ListViewHolder holder, Object data, int position) {
        LotteryData.Option item = (LotteryData.Option) data;
        PriceHolder viewHolder = (PriceHolder)holder;

        viewHolder.title.setText(item.value);
        // price is kept in hundredths and shown with two decimals, e.g. 1999 becomes ¥19.99 and
        // 500 becomes ¥5.00.
        String p = String.format("¥%.2f", item.price / 100.0);
        viewHolder.price.setText(p);
        int resId;
        if (item.selected) {
            viewHolder.title.setTextColor(context.getColor(R.color.c_DB4D34));
            viewHolder.price.setTextColor(context.getColor(R.color.c_DB4D34));
            resId = R.drawable.kuang;

        } else {
            viewHolder.title.setTextColor(context.getColor(R.color.c_343434));
            viewHolder.price.setTextColor(context.getColor(R.color.c_343434));
            resId = R.drawable.kuang2;
        }
        viewHolder.container.setBackground(AppCompatResources.getDrawable(context, resId));
        // A fresh listener is set on every bind so the reported position matches the row the
        // holder now shows.
        holder.itemView.setOnClickListener(new ChildClickListener(this, position));
    }

    @Override
    public final ListViewHolder createItemViewHolder(RecyclerView parent, int viewType) {
        return new PriceHolder(MapUtils.inflate(parent, R.layout.item_lc_wr_naming_sub_1, parent, false));
    }

    public static final class PriceHolder extends ListViewHolder {
        public final LinearLayout container;
        public final TextView title;
        public final TextView price;

        public PriceHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.lc_content_view_iwr);
            title = itemView.findViewById(R.id.lc_title_tv);
            price = itemView.findViewById(R.id.lc_price_tv);
        }
    }
}
