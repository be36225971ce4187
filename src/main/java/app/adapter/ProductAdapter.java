/*
 * Shows a list with two row kinds. Position 0 presents the name and price held in the pricing
 * field, and every later row shows its MenuNode's image, loaded with Glide. getItemViewType
 * returns the position, and createItemViewHolder maps 0 to a text-and-price holder and any other
 * value to an image holder. pricing must be set before position 0 is bound, because the bind reads
 * it directly.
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
import app.model.LotteryData;
import app.model.MenuNode;

import com.bumptech.glide.Glide;
import com.veldara.laibuyi.R;

public final class ProductAdapter extends BaseListAdapter {
    /**
     * Holds the memo and ratio shown in the first row. Only the position-0 bind reads it.
     */
    public LotteryData pricing;

    public ProductAdapter(Context ctx) {
        super(ctx);
    }

    @Override
    public final ListViewHolder createItemViewHolder(RecyclerView parent, int viewType) {
        ListViewHolder holder;
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == 0) {
            final View view = inflater.inflate(R.layout.item_lc_mn_1, parent, false);
            holder = new TextPriceHolder(view);
        } else {
            final View view = inflater.inflate(R.layout.item_lc_mn_2, parent, false);
            holder = new ImageHolder(view);
        }
        return holder;
    }

    @Override
    public final void onBindItem(ListViewHolder h, Object i, int p) {
        MenuNode mn = (MenuNode) i;
        if (h instanceof TextPriceHolder) {
            final TextPriceHolder holder = (TextPriceHolder) h;
            final String memo = pricing.memo;
            holder.nameText.setText(memo);

            // the stored value is in hundredths
            final double ratio = pricing.ratio / 100.0;
            // Prefixes the yen sign and keeps two decimals, so a ratio of 1999 shows as ¥19.99.
            // String.format uses the default locale, so the decimal separator follows the device's
            // settings.
            String s = String.format("\u00A5%.2f", ratio);
            holder.priceText.setText(s);
        } else {
            // The node resolves its own image path with the adapter's context. fitCenter scales
            // the image to fit inside the icon view.
            final String path = mn.resolveImagePath(context);
            Glide.with(context).load(path).fitCenter()
                    .into(((ImageHolder) h).icon);
        }
    }

    /**
     * Returns the position as the view type, so only position 0 gets the text-and-price layout.
     */
    @Override
    public final int getItemViewType(int pos) {
        return pos;
    }

    /**
     * Returns zero when no item list has been set.
     */
    @Override
    public final int getItemCount() {
        return items != null ? items.size() : 0;
    }

    /**
     * Name and price views of the first row.
     */
    public static final class TextPriceHolder extends ListViewHolder {
        public final TextView nameText;
        public final TextView priceText;

        public TextPriceHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.lc_title_tv);
            priceText = itemView.findViewById(R.id.lc_price_tv);
        }
    }

    /**
     * The single image view of every row after the first.
     */
    public static final class ImageHolder extends ListViewHolder {
        public final ImageView icon;

        public ImageHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.lc_iv);
        }
    }
}
