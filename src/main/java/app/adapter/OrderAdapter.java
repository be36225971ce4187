/*
 * Binds trade records into order rows. The record's kind (1 to 5) picks the header text, which of
 * the two short title views, the image and the button strip are shown, and the bottom margin.
 * Every row also gets a GMT+8 timestamp, an amount shown to two decimals and a version line. A
 * fresh click listener is attached on each bind.
 */
package app.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.dialog.BaseListAdapter;
import app.dialog.ListViewHolder;
import app.callback.ActionHandler;
import app.model.TradeRecord;
import app.util.MapUtils;
import app.util2.AppUtils;
import com.veldara.laibuyi.R;
import com.bumptech.glide.Glide;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public final class OrderAdapter extends BaseListAdapter {

    /**
     * Callback for row actions; it stays null until the owner assigns it.
     */
    public ActionHandler listener = null;

    public OrderAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemCount() {
        // items comes from BaseListAdapter and may be null, which is counted as an empty list.
        List<TradeRecord> list = items;
        return list == null?0:list.size();
    }

    @Override
    public void onBindItem(ListViewHolder holder, Object obj, int position) {
        TradeRecord item = (TradeRecord) obj;

        OrderHolder orderHolder = (OrderHolder) holder;

        // The margin is changed inside each kind branch and then reapplied after the chain. A kind
        // outside 1 to 5 changes nothing, so the recycled view keeps the texts, visibilities and
        // margin from its previous binding.
        LinearLayout.LayoutParams contentViewLayoutParams = (LinearLayout.LayoutParams) orderHolder.contentView.getLayoutParams();


        Context context = this.context;

        if (item.kind == 1) {
            orderHolder.title1.setText(context.getString(R.string.text_217));

            String title = item.title;
            // Shows only the first character of the title, so "Tea" displays "T". A null or empty
            // title is passed through unchanged.
            String title2 = title != null && title.length() > 0?title.charAt(0) + "":title;
            orderHolder.title2.setText(title2);
            orderHolder.title3.setText(item.getSecondChar());

            orderHolder.title4.setText(item.getDescription(context));

            orderHolder.title2.setVisibility(View.VISIBLE);
            if (item.getSecondChar().length() > 0) {
                orderHolder.title3.setVisibility(View.VISIBLE);
            } else {
                orderHolder.title3.setVisibility(View.GONE);
            }
            orderHolder.image.setVisibility(View.GONE);

            // Kind 1 is the only kind that always shows the button strip and has no bottom margin;
            // the other kinds use 12dp.
            orderHolder.buttonView.setVisibility(View.VISIBLE);
            contentViewLayoutParams.bottomMargin = 0;
        } else if (item.kind == 2) {
            orderHolder.title1.setText(context.getString(R.string.text_218));

            orderHolder.title2.setText(context.getString(R.string.text_631));
            orderHolder.title3.setText(context.getString(R.string.text_632));

            orderHolder.title4.setText(item.getDescription(context));

            orderHolder.title2.setVisibility(View.VISIBLE);
            orderHolder.title3.setVisibility(View.VISIBLE);
            orderHolder.image.setVisibility(View.GONE);

            orderHolder.buttonView.setVisibility(View.GONE);

            contentViewLayoutParams.bottomMargin = AppUtils.dpToPx(context, 12);

        } else if (item.kind == 3) {
            orderHolder.title1.setText(context.getString(R.string.text_219));

            orderHolder.title4.setText(item.getDescription(context));

            // Kind 3 shows a picture loaded from the record's suffix field in place of the two
            // short title views.
            Glide.with(context).load(item.suffix).centerCrop().into(orderHolder.image);

            orderHolder.title2.setVisibility(View.GONE);
            orderHolder.title3.setVisibility(View.GONE);
            orderHolder.image.setVisibility(View.VISIBLE);
            orderHolder.buttonView.setVisibility(View.GONE);
            contentViewLayoutParams.bottomMargin = AppUtils.dpToPx(context, 12);
        } else if (item.kind == 4) {
            orderHolder.title1.setText(context.getString(R.string.text_573));

            String title = item.title;
            String title2 = title != null && title.length() > 0?title.charAt(0) + "":title;
            orderHolder.title2.setText(title2);
            orderHolder.title3.setText(item.getSecondChar());

            orderHolder.title4.setText(item.getDescription(context));

            orderHolder.title2.setVisibility(View.VISIBLE);
            if (item.getSecondChar().length() > 0) {
                orderHolder.title3.setVisibility(View.VISIBLE);
            } else {
                orderHolder.title3.setVisibility(View.GONE);
            }
            orderHolder.image.setVisibility(View.GONE);

            // Kind 4 shows the button strip only when state is positive; zero or a negative state
            // hides it.
            if (item.state > 0) {
                orderHolder.buttonView.setVisibility(View.VISIBLE);
            } else {
                orderHolder.buttonView.setVisibility(View.GONE);
            }
            contentViewLayoutParams.bottomMargin = AppUtils.dpToPx(context, 12);
        } else if (item.kind == 5) {
            orderHolder.title1.setText(context.getString(R.string.text_619));

            orderHolder.title2.setText(context.getString(R.string.text_620));
            orderHolder.title3.setText(context.getString(R.string.text_621));

            orderHolder.title4.setText(item.getDescription(context));

            orderHolder.title2.setVisibility(View.VISIBLE);
            orderHolder.title3.setVisibility(View.VISIBLE);
            orderHolder.image.setVisibility(View.GONE);

            orderHolder.buttonView.setVisibility(View.GONE);

            contentViewLayoutParams.bottomMargin = AppUtils.dpToPx(context, 12);

        }
        orderHolder.contentView.setLayoutParams(contentViewLayoutParams);

        // A new formatter is built on every bind, and times are shown in GMT+8 whatever the device
        // zone is.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        TimeZone timeZone = TimeZone.getTimeZone("GMT+8");
        simpleDateFormat.setTimeZone(timeZone);

        // code holds seconds since the epoch, so it is multiplied by 1000 for Date. For example, 1
        // becomes 1970-01-01 08:00:01. Zero shows a fixed 00:00:00 text rather than the 08:00:00
        // that formatting would give.
        String title = context.getString(R.string.text_627) + (item.code == 0L ? "1970-01-01 00:00:00" : simpleDateFormat.format(new Date(item.code*1000L)));
        orderHolder.title5.setText(title);

        // amount is in hundredths, so 1234 becomes "12.34". Without an explicit locale, the
        // default locale picks the decimal separator.
        String string = String.format("%.2f", item.amount/100.0);
        orderHolder.price.setText(string);

        // The version number is placed between two string resources.
        String text = context.getString(R.string.text_220)+item.version+context.getString(R.string.text_221);
        orderHolder.number.setText(text);


        // A listener is created per bind, so a recycled view reports its current position and
        // record.
        holder.itemView.setOnClickListener(new ActionClickListener(this, position, item));
    }

    @Override
    public ListViewHolder createItemViewHolder(RecyclerView parent, int viewType) {

        // Every view type inflates the same row layout.
        return new OrderHolder(MapUtils.inflate(parent, R.layout.item_lc_order, parent, false));
    }

    /**
     * Holds the row's child views, looked up once when the holder is created.
     */
    public static final class OrderHolder extends ListViewHolder {

        public final LinearLayout contentView;

        public final TextView title1;
        public final TextView title2;
        public final TextView title3;
        public final TextView title4;
        public final TextView title5;
        public final TextView price;
        public final TextView number;
        public final ImageView image;
        public final LinearLayout buttonView;

        public OrderHolder(View itemView) {
            super(itemView);

            contentView = itemView.findViewById(R.id.lc_content_view);

            title1 = itemView.findViewById(R.id.lc_title1_tv);
            title2 = itemView.findViewById(R.id.lc_title2_tv);
            title3 = itemView.findViewById(R.id.lc_title3_tv);
            title4 = itemView.findViewById(R.id.lc_title4_tv);
            title5 = itemView.findViewById(R.id.lc_title5_tv);

            TextView unit = itemView.findViewById(R.id.lc_unit_tv);
            price = itemView.findViewById(R.id.lc_price_tv);
            number = itemView.findViewById(R.id.lc_number_tv);
            image = itemView.findViewById(R.id.lc_iv);
            buttonView = itemView.findViewById(R.id.lc_btn_view);

            LinearLayout button = itemView.findViewById(R.id.lc_btn);
        }
    }
}
