/*
 * Shows MenuNode items as single text chips built from the item_lc_feedback layout. The base
 * adapter supplies the items and the context. This class sizes the list, inflates the holders and
 * styles each chip by its selected flag.
 */
package app.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.veldara.laibuyi.R;

import app.dialog.BaseListAdapter;
import app.dialog.ListViewHolder;
import app.model.MenuNode;
import androidx.appcompat.content.res.AppCompatResources;
import app.util.MapUtils;

public final class FeedbackAdapter extends BaseListAdapter {


    public FeedbackAdapter(Context context) {
        super(context);
    }


    @Override
    public final int getItemCount() {
        // A null item list counts as zero rows instead of failing.
        return items == null ? 0 : items.size();
    }

    @Override
    public final ListViewHolder createItemViewHolder(RecyclerView parent, int viewType) {
        View view = MapUtils.inflate(parent, R.layout.item_lc_feedback, parent, false);
        return new FeedbackHolder(view);
    }

    @Override
    public final void onBindItem(ListViewHolder holder, Object value, int position) {
        MenuNode item = (MenuNode)value;

        String text = item.getText();
        ((FeedbackHolder)holder).title.setText(text);
        // Both branches set the background and the text color, because holders are reused and a
        // chip must not keep the previous row's look. Selected items get the filled background
        // with white text; the others get the light background with dark text.
        if(item.selected) {
            ((FeedbackHolder) holder).title.setBackground(AppCompatResources.getDrawable(context, R.drawable.lc_view_bg_cdb4d34_r12));
            ((FeedbackHolder) holder).title.setTextColor(context.getColor(R.color.white));
        } else {
            ((FeedbackHolder) holder).title.setBackground(AppCompatResources.getDrawable(context, R.drawable.lc_view_bg_f2f4f7_r12));
            ((FeedbackHolder) holder).title.setTextColor(context.getColor(R.color.c_171717));
        }
    }


    public static final class FeedbackHolder extends ListViewHolder {
        public final TextView title;
        public FeedbackHolder(View root) {
            super(root);
            // The icon view is looked up but not stored, so only the title is ever bound.
            ImageView icon = root.findViewById(R.id.lc_iv);
            title = root.findViewById(R.id.lc_title_tv);
        }
    }
}
