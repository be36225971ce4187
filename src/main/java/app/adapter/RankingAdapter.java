/*
 * Binds ranked rows of MenuNode records. Each row shows its 1-based rank, the node's getText value
 * and its title. Level 1 rows get one style: row background, rank badge background, icon and three
 * text colours. Every other level gets a second style. Both styles set the same properties, so a
 * recycled view never keeps the previous row's look.
 */
package app.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.dialog.BaseListAdapter;
import app.dialog.ListViewHolder;
import app.model.MenuNode;
import androidx.appcompat.content.res.AppCompatResources;
import app.util.MapUtils;
import com.veldara.laibuyi.R;

import java.util.List;

public final class RankingAdapter extends BaseListAdapter {

    public RankingAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemCount() {
        // A null items list counts as zero rows.
        List<MenuNode> list = items;
        return list == null ? 0 : list.size();
    }

    @Override
    public void onBindItem(ListViewHolder holder, Object obj, int position) {
        MenuNode item = (MenuNode) obj;

        RankingHolder rankingHolder;
        LinearLayout contentView;
        ImageView icon;
        int text1Color;
        int text2Color;
        int text3Color;
        Drawable text1Background;
        int level = item.level;

        Context context = this.context;

        // Only level 1 takes the first style; 0, 2 or any other level takes the second.
        if (level == 1) {
            rankingHolder = (RankingHolder) holder;
            Drawable contentViewBg = AppCompatResources.getDrawable(context, R.drawable.lc_view_bg_cdb4d34_r1000);
            contentView = rankingHolder.contentView;
            contentView.setBackground(contentViewBg);

            // The badge background is only chosen here and is applied to title1 after the
            // branches, where both styles share that step.
            text1Background = AppCompatResources.getDrawable(context, R.drawable.lc_view_radius_10);

            Drawable iconDrawable = AppCompatResources.getDrawable(context, R.drawable.ds_gou);

            text1Color = context.getColor(R.color.c_DB4D34);
            text2Color = context.getColor(R.color.white);
            text3Color = context.getColor(R.color.c_741010);

            icon = rankingHolder.icon;
            icon.setImageDrawable(iconDrawable);

            rankingHolder.title1.setTextColor(text1Color);
            rankingHolder.title2.setTextColor(text2Color);
            rankingHolder.title3.setTextColor(text3Color);
        } else {
            rankingHolder = (RankingHolder) holder;
            Drawable contentViewBg = AppCompatResources.getDrawable(context, R.drawable.lc_view_ds_2_t2_bg);
            contentView = rankingHolder.contentView;
            contentView.setBackground(contentViewBg);

            text1Background = AppCompatResources.getDrawable(context, R.drawable.lc_view_ds_2_t1_bg);

            Drawable iconDrawable = AppCompatResources.getDrawable(context, R.drawable.ds_cha);

            text1Color = context.getColor(R.color.white);
            text2Color = context.getColor(R.color.c_171717);
            text3Color = context.getColor(R.color.c_626262);

            icon = rankingHolder.icon;
            icon.setImageDrawable(iconDrawable);

            rankingHolder.title1.setTextColor(text1Color);
            rankingHolder.title2.setTextColor(text2Color);
            rankingHolder.title3.setTextColor(text3Color);
        }
        TextView text1 = rankingHolder.title1;
        // This runs for both levels, so each bind replaces the badge drawable left by an earlier
        // row.
        text1.setBackground(text1Background);




        rankingHolder = (RankingHolder) holder;
        // position is 0-based, so the first row shows "1" and the tenth shows "10".
        String num = (position+1) + "";
        rankingHolder.title1.setText(num);
        // title2 shows the node's getText result, while title3 below shows the raw title field.
        rankingHolder.title2.setText(item.getText());

        rankingHolder.title3.setText(item.title);
    }

    @Override
    public ListViewHolder createItemViewHolder(RecyclerView parent, int viewType) {

        // All view types inflate the same row layout.
        return new RankingHolder(MapUtils.inflate(parent, R.layout.item_lc_fragment3_3, parent, false));
    }

    /**
     * Holds the row's child views, looked up once when the holder is created and reused on every
     * bind.
     */
    public static final class RankingHolder extends ListViewHolder {

        public final LinearLayout contentView;
        public final ImageView icon;

        public final TextView title1;
        public final TextView title2;
        public final TextView title3;

        public RankingHolder(View itemView) {
            super(itemView);

            LinearLayout contentView = itemView.findViewById(R.id.lc_content_view1);
            this.contentView = contentView;

            icon = itemView.findViewById(R.id.lc_iv);

            title1 = itemView.findViewById(R.id.lc_title1_tv);
            title2 = itemView.findViewById(R.id.lc_title2_tv);
            title3 = itemView.findViewById(R.id.lc_title3_tv);
        }
    }
}
