/*
 * RecyclerView adapter over MenuNode items. Row 0 shows the node's plain text; every later row
 * shows the text followed by the title, with each case-insensitive occurrence of the text
 * coloured. View types equal positions, so createItemViewHolder uses the first layout only for row
 * 0 and the second for the rest. Both layouts are read through TitleHolder, which looks up
 * lc_title_tv.
 */
package app.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.veldara.laibuyi.R;

import app.dialog.BaseListAdapter;
import app.dialog.ListViewHolder;
import app.model.MenuNode;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class HighlightAdapter extends BaseListAdapter {
    public HighlightAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position makes every row its own view type, so a recycled holder is only
        // reused at the same position.
        return position;
    }

    @Override
    public void onBindItem(ListViewHolder holder, Object item, int position) {
        if (item == null) return;
        MenuNode rol = (MenuNode) item;

        TitleHolder titleHolder = (TitleHolder) holder;
        TextView titleView = titleHolder.title;

        if (position == 0) {
            titleView.setText(rol.getText());
        } else {
            String titleText = rol.getText() + rol.title;
            String keyword = rol.getText();
            int highlightColor = context.getColor(R.color.c_741010); // 高亮颜色

            SpannableStringBuilder systemHighlight = new SpannableStringBuilder(titleText);

            // 构造正则，忽略大小写匹配
            String k = Pattern.quote(keyword);
            // Quoting turns the keyword into a literal. The inline (?i) flag folds case for ASCII
            // letters only, since UNICODE_CASE is not set. For text "ab" and title "xAby", the
            // string "abxAby" gets spans at 0–2 and 3–5.
            Pattern pattern = Pattern.compile("(?i)" + k);
            Matcher matcher = pattern.matcher(titleText);

            while (matcher.find()) {
                int start = matcher.start();
                int end = matcher.end();
                // An empty keyword matches empty at every index, so skipping zero-length matches
                // leaves such a title uncoloured.
                if (end == start) continue;
                systemHighlight.setSpan(
                    new ForegroundColorSpan(highlightColor),
                    start,
                    end,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                );
            }
            titleView.setText(systemHighlight);
        }
    }

    @Override
    public ListViewHolder createItemViewHolder(RecyclerView parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return viewType == 0 ?
            new TitleHolder(inflater.inflate(R.layout.item_lc_name_ln_1, parent, false)) :
            new TitleHolder(inflater.inflate(R.layout.item_lc_name_ln_2, parent, false));
    }

    public static final class TitleHolder extends ListViewHolder {
        public final TextView title;

        public TitleHolder(View view) {
            super(view);
            title = view.findViewById(R.id.lc_title_tv);
        }
    }
}
