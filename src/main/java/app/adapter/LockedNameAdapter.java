/*
 * Binds MenuNode items to icon-and-label cells from the item_lc_name_list_lock layout. Each icon
 * is resized to a square whose side comes from the screen width, so that four cells fit across.
 */
package app.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.veldara.laibuyi.R;

import app.dialog.BaseListAdapter;
import app.dialog.ListViewHolder;
import app.model.MenuNode;
import app.util.MapUtils;
import app.util2.AppUtils;

public final class LockedNameAdapter extends BaseListAdapter {

    public LockedNameAdapter(Context context) {
        super(context);
    }

    @Override
    public final int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public final ListViewHolder createItemViewHolder(RecyclerView parent, int viewType) {
        View view = MapUtils.inflate(parent, R.layout.item_lc_name_list_lock, parent, false);
        return new LockedHolder(view);
    }

    @Override
    public final void onBindItem(ListViewHolder holder, Object value, int position) {
        MenuNode item = (MenuNode)value;

        ((LockedHolder)holder).icon.setImageDrawable(item.icon);
        // A null text becomes an empty label. Text of three or more characters gets a line break
        // after its second character, so "ABCD" shows as "AB" over "CD".
        StringBuilder sb = item.text==null ? new StringBuilder("") : new StringBuilder(item.text);
        if(sb.length() >= 3) {
            sb = sb.insert(2,"\n");
        }
        ((LockedHolder)holder).text.setText(sb);

        ImageView imageView = ((LockedHolder)holder).icon;
        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams)imageView.getLayoutParams();
        // four square cells per row
        int size = (AppUtils.getScreenWidthPx(context) - AppUtils.dpToPx(context, 72) - AppUtils.dpToPx(context, 36) - 1) / 4;
        // Example: on a 1080 px wide screen at density 3, 72 dp and 36 dp are 216 px and 108 px.
        // The size is then (1080-216-108-1)/4 = 755/4, which integer division makes 188 px.
        lp.width = size;
        lp.height = size;
        imageView.setLayoutParams(lp);
    }


    public static final class LockedHolder extends ListViewHolder {
        public final ImageView icon;
        public final TextView text;

        public LockedHolder(View root) {
            super(root);
            icon = root.findViewById(R.id.lc_iv);
            text = root.findViewById(R.id.lc_title_tv);

        }
    }
}
