/*
 * Binds MenuNode items into VIP rows whose icon and text sizes depend on the node's level. Level 1
 * gets a 36 dp icon with 16 and 14 sp titles. Level 2 gets a 30 dp icon with 14 and 12 sp titles,
 * plus a container background taken from iconCollapsed. Any other level keeps the sizes from the
 * layout. The holder caches the container, icon and two titles.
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
import app.model.MenuNode;
import app.util.MapUtils;
import app.util2.AppUtils;

import com.veldara.laibuyi.R;

public final class VipAdapter extends BaseListAdapter {
    public VipAdapter(Context ctx) {
        super(ctx);
    }

    @Override
    public final ListViewHolder createItemViewHolder(RecyclerView parent, int viewType) {
        return new VipHolder(MapUtils.inflate(parent, R.layout.item_lc_vip, parent, false));
    }

    @Override
    public final void onBindItem(ListViewHolder h, Object i, int p) {
        MenuNode mn = (MenuNode) i;
        Context ctx = context;
        final VipHolder holder = (VipHolder) h;
        final ImageView icon = holder.icon;
        // Edits the layout params in place and reapplies them with setLayoutParams below, which
        // makes the new size take effect. The cast requires the icon's parent to be a
        // LinearLayout.
        final LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) icon.getLayoutParams();
        final int level = mn.level;
        final TextView title2 = holder.title2;
        final TextView title1 = holder.title1;
        if (level == 1) {
            // AppUtils.dpToPx is used for both sides, so the icon stays square at 36 dp.
            layoutParams.width = AppUtils.dpToPx(ctx, 36);
            layoutParams.height = AppUtils.dpToPx(ctx, 36);
            // setTextSize with a float alone is in sp, so these sizes follow the user's font
            // scale.
            title1.setTextSize(16f);
            title2.setTextSize(14f);
        } else if (level == 2) {
            layoutParams.width = AppUtils.dpToPx(ctx, 30);
            layoutParams.height = AppUtils.dpToPx(ctx, 30);
            title1.setTextSize(14f);
            title2.setTextSize(12f);
            // Only level-2 rows get a container background, taken from the node's iconCollapsed
            // drawable.
            holder.container.setBackground(mn.iconCollapsed);
        }
        // Runs for every level, including levels other than 1 and 2, whose params are passed back
        // unchanged.
        icon.setLayoutParams(layoutParams);
        icon.setImageDrawable(mn.icon);
        title1.setText(mn.getText());
        // title1 shows getText() and title2 shows the node's title field.
        title2.setText(mn.title);
    }

    @Override
    public final int getItemCount() {
        return items != null ? items.size() : 0;
    }

    /**
     * Container, icon and the two title views of one VIP row. The container is only changed for
     * level-2 nodes.
     */
    public static final class VipHolder extends ListViewHolder {
       public final LinearLayout container;
       public final ImageView icon;
       public final TextView title1;
       public final TextView title2;

        public VipHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.lc_s_view);
            icon = itemView.findViewById(R.id.lc_iv);
            title1 = itemView.findViewById(R.id.lc_title1_tv);
            title2 = itemView.findViewById(R.id.lc_title2_tv);
        }
    }
}
