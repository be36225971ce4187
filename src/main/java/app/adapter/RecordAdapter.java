/*
 * Binds TimeRecord items into a single row layout, where a mode fixed at construction decides the
 * label, the time text and which unlock badges show. Every row gets the record id and a status
 * text: text_21 for status 1, text_22 for status 2 and empty otherwise. Mode 1 shows the badge
 * container only when checked, pinned or deleted is set, and mode 2 always hides it. Mode 3 hides
 * the time and line and shows one badge when synced. Other modes stop after the id and status.
 */
package app.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.veldara.laibuyi.R;

import app.dialog.BaseListAdapter;
import app.dialog.ListViewHolder;
import app.model.TimeRecord;
import app.util.MapUtils;

public final class RecordAdapter extends BaseListAdapter {

    /**
     * The row mode 1, 2 or 3 used by onBindItem, separate from createItemViewHolder's viewType
     * parameter, which is not used.
     */
    public final int viewType;

    public RecordAdapter(Context ctx, int viewType) {
        super(ctx);
        this.viewType = viewType;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public ListViewHolder createItemViewHolder(RecyclerView parent, int viewType) {
        // All modes inflate the same item_lc_record layout, and onBindItem differs only in what it
        // sets.
        View view = MapUtils.inflate(parent, R.layout.item_lc_record, parent, false);
        return new RecordViewHolder(view);
    }

    @Override
    public void onBindItem(ListViewHolder holder, Object object, int position) {
        TimeRecord data = (TimeRecord) object;
        ((RecordViewHolder) holder).titleText1.setText(data.id);
        // Status picks the text for the second field, and unknown status values clear it so a
        // recycled row does not show the previous record's status.
        if (data.status == 1) {
            ((RecordViewHolder) holder).titleText2.setText(context.getString(R.string.text_21));
        } else if (data.status == 2) {
            ((RecordViewHolder) holder).titleText2.setText(context.getString(R.string.text_22));
        } else {
            ((RecordViewHolder) holder).titleText2.setText("");
        }

        // Mode 1 with none of the three flags set, and mode 2, fall through to the last line,
        // which hides the badge container; this resets badges that a recycled holder showed for an
        // earlier record.
        if (viewType == 1) {
            ((RecordViewHolder) holder).titleText4.setText(context.getString(R.string.text_135));
            ((RecordViewHolder) holder).titleText3.setText(data.formatTime());

            // For example, checked true with pinned and deleted false shows the container with
            // only unlockView1 visible.
            boolean state = data.checked || data.pinned || data.deleted;
            if (state) {
                ((RecordViewHolder) holder).unlockView.setVisibility(View.VISIBLE);

                ((RecordViewHolder) holder).unlockView1.setVisibility(data.checked ? View.VISIBLE : View.GONE);
                ((RecordViewHolder) holder).unlockView2.setVisibility(data.pinned ? View.VISIBLE : View.GONE);
                ((RecordViewHolder) holder).unlockView3.setVisibility(data.deleted ? View.VISIBLE : View.GONE);
                // Returning skips the final line, which would otherwise hide the container and the
                // badges just shown.
                return;
            }
        } else if (viewType == 2) {
            ((RecordViewHolder) holder).titleText4.setText(context.getString(R.string.text_136));
            ((RecordViewHolder) holder).titleText3.setText(data.formatTime());
        } else if (viewType == 3) {
            ((RecordViewHolder) holder).titleText4.setText(context.getString(R.string.text_135));
            ((RecordViewHolder) holder).unlockText3.setText(context.getString(R.string.text_607));
            ((RecordViewHolder) holder).lineView.setVisibility(View.INVISIBLE);
            ((RecordViewHolder) holder).titleText3.setVisibility(View.INVISIBLE);
            // Only the third badge, relabelled text_607, is used in this mode, and the first two
            // are hidden right after.
            if (data.synced) {
                ((RecordViewHolder) holder).unlockView.setVisibility(View.VISIBLE);
                ((RecordViewHolder) holder).unlockView3.setVisibility(data.synced ? View.VISIBLE : View.GONE);
            } else {
                ((RecordViewHolder) holder).unlockView.setVisibility(View.GONE);
            }
            ((RecordViewHolder) holder).unlockView1.setVisibility(View.GONE);
            ((RecordViewHolder) holder).unlockView2.setVisibility(View.GONE);
            // Mode 3 has already set the container's visibility, so it returns before the common
            // hide step.
            return;
        } else {
            // Unknown modes return before the hide step, leaving the container's visibility
            // untouched.
            return;
        }
        ((RecordViewHolder) holder).unlockView.setVisibility(View.GONE);
    }

    /**
     * Holder for the single record layout, including every view any mode needs, even ones a given
     * mode leaves alone.
     */
    public static final class RecordViewHolder extends ListViewHolder {
        public final TextView titleText1;
        public final TextView titleText2;
        public final TextView titleText3;
        public final TextView titleText4;

        public final TextView unlockText3;
        public final LinearLayout unlockView;
        public final LinearLayout unlockView1;
        public final LinearLayout unlockView2;
        public final LinearLayout unlockView3;

        public final View lineView;
        public RecordViewHolder(View view) {
            super(view);
            titleText1 = view.findViewById(R.id.lc_title1_tv);
            titleText2 = view.findViewById(R.id.lc_title2_tv);
            titleText3 = view.findViewById(R.id.lc_title3_tv);
            titleText4 = view.findViewById(R.id.lc_title4_tv);

            unlockText3 = view.findViewById(R.id.lc_unlock_tv3);
            unlockView = view.findViewById(R.id.lc_unlock_view);
            unlockView1 = view.findViewById(R.id.lc_unlock_view1);
            unlockView2 = view.findViewById(R.id.lc_unlock_view2);
            unlockView3 = view.findViewById(R.id.lc_unlock_view3);

            lineView = view.findViewById(R.id.lc_line);
        }
    }

}
