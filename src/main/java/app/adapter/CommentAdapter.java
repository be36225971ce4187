/*
 * Binds LotteryData.Prize records into rows that each show a remote avatar, a name, a formatted
 * time and a text body. BaseListAdapter supplies the context and the items list. Every row uses
 * the same layout and a CommentHolder, which looks up its four views once when it is built.
 */
package app.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.dialog.BaseListAdapter;
import app.dialog.ListViewHolder;
import androidx.appcompat.content.res.AppCompatResources;
import app.model.LotteryData;
import app.util.MapUtils;
import app.util2.AppUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.veldara.laibuyi.R;

public final class CommentAdapter extends BaseListAdapter {
    public CommentAdapter(Context ctx) {
        super(ctx);
    }

    @Override
    public final ListViewHolder createItemViewHolder(RecyclerView parent, int viewType) {
        return new CommentHolder(MapUtils.inflate(parent, R.layout.item_lc_master_comment, parent, false));
    }

    @Override
    public final void onBindItem(ListViewHolder h, Object i, int p) {
        LotteryData.Prize mn = (LotteryData.Prize) i;
        Context ctx = context;
        // Glide loads the avatar from the prize's type field. The ds_t drawable is set as the
        // placeholder, so it shows while the load is pending.
        RequestBuilder<Drawable> drawable = Glide.with(ctx).load(mn.type);
        final Drawable d = AppCompatResources.getDrawable(ctx, R.drawable.ds_t);
        drawable = drawable.placeholder(d);
        final CommentHolder holder = (CommentHolder) h;
        drawable.into(holder.avatar);

        holder.name.setText(mn.name);
        // The amount field is passed to AppUtils.formatTimestamp, so here it is treated as a time
        // value, not as a sum.
        final String ts = AppUtils.formatTimestamp(mn.amount);
        holder.date.setText(ts);
        holder.text.setText(mn.image);
    }

    @Override
    public final int getItemCount() {
        // Returns zero instead of failing when no item list has been set yet.
        return items != null ? items.size() : 0;
    }

   /**
    * Holds the avatar, name, date and text views of one comment row, so binding does not search
    * the view tree again.
    */
   public static final class CommentHolder extends ListViewHolder {
        public final ImageView avatar;
        public final TextView name;
        public final TextView date;
        public final TextView text;

        public CommentHolder(View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.lc_avatar_iv);
            name = itemView.findViewById(R.id.lc_name_tv);
            date = itemView.findViewById(R.id.lc_date_tv);
            text = itemView.findViewById(R.id.lc_text_tv);
        }
    }
}
