/*
 * Payment list in which position 0 is a price header and every later position is a payment-method
 * row. getItemViewType returns the position itself, so createItemViewHolder builds a
 * PaymentPriceViewHolder for 0 and a PaymentIconViewHolder for any other position. onBindItem
 * fills the header from selectedItem and each icon row from its MenuItem, and gives every row an
 * ItemClickListener that forwards only icon-row taps to callback.
 */
package app.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.veldara.laibuyi.R;

import app.callback.ActionHandler;
import app.dialog.BaseListAdapter;
import app.dialog.ListViewHolder;
import app.events.ActivityEventListener;
import app.model.MenuItem;

public final class PaymentAdapter extends BaseListAdapter {
    /**
     * Product shown in the header row. It is read at bind time, so a change shows only after the
     * header is rebound.
     */
    public MenuItem.ProductInfo selectedItem;

    /**
     * Receives the tapped icon-row position through ItemClickListener; when it is null, taps are
     * ignored.
     */
    public final ActionHandler callback;

    public PaymentAdapter(Context ctx, ActivityEventListener callback) {
        super(ctx);
        this.callback = callback;
    }

    @Override
    public int getItemViewType(int position) {
        // Because the view type equals the position, holders are never recycled between positions;
        // createItemViewHolder only distinguishes 0 from non-zero.
        return position;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public ListViewHolder createItemViewHolder(RecyclerView parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        ListViewHolder holder = null;
        if (viewType == 0) {
            View view = inflater.inflate(R.layout.item_lc_payment_1, parent, false);
            holder = new PaymentPriceViewHolder(view);
        } else {
            View view = inflater.inflate(R.layout.item_lc_payment_2, parent, false);
            holder = new PaymentIconViewHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindItem(ListViewHolder holder, Object object, int position) {
        // The cast also runs for the header row, so item 0 must be a MenuItem even though the
        // header does not read it.
        MenuItem data = (MenuItem) object;
        if (holder instanceof PaymentPriceViewHolder) {
            // With no selectedItem, the header keeps whatever text it had, and when set, both
            // price fields show the same getPriceText value.
            if (selectedItem != null) {
                ((PaymentPriceViewHolder) holder).nameText.setText(selectedItem.origin);
                ((PaymentPriceViewHolder) holder).price1Text.setText(selectedItem.getPriceText());
                ((PaymentPriceViewHolder) holder).price2Text.setText(selectedItem.getPriceText());
            }
        } else {
            // Icon rows take their icon, selected state and label directly from the MenuItem.
            Drawable drawable = data.icon;
            ((PaymentIconViewHolder) holder).iconView.setImageDrawable(drawable);
            ((PaymentIconViewHolder) holder).selectIcon.setSelected(data.selected);
            ((PaymentIconViewHolder) holder).nameText.setText(data.label);

            // Count 2 shows the tag icon and count 1 hides it; any other value leaves its
            // visibility as the layout or an earlier bind set it.
            if (data.count == 2) {
                ((PaymentIconViewHolder) holder).tagIcon.setVisibility(View.VISIBLE);
            } else if (data.count == 1) {
                ((PaymentIconViewHolder) holder).tagIcon.setVisibility(View.GONE);
            }
        }
        // The listener records this holder and position, so a tap on the header row is filtered
        // out by its holder type.
        holder.itemView.setOnClickListener(new ItemClickListener(this, holder, position));
    }

    public static final class PaymentPriceViewHolder extends ListViewHolder {
        public final TextView nameText;
        public final TextView price1Text;
        public final TextView price2Text;

        public PaymentPriceViewHolder(View view) {
            super(view);
            nameText = view.findViewById(R.id.lc_name_tv);
            price1Text = view.findViewById(R.id.lc_price1_tv);
            price2Text = view.findViewById(R.id.lc_price2_tv);
        }
    }

    public static final class PaymentIconViewHolder extends ListViewHolder {
        public final ImageView iconView;
        public final ImageView selectIcon;
        public final ImageView tagIcon;
        public final TextView nameText;

        public PaymentIconViewHolder(View view) {
            super(view);
            iconView = view.findViewById(R.id.lc_iv);
            selectIcon = view.findViewById(R.id.lc_select_iv);
            tagIcon = view.findViewById(R.id.lc_tj_iv);
            nameText = view.findViewById(R.id.lc_name2_tv);
        }
    }
}
