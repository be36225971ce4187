/*
 * Shows Option items as editable rows, each with a key title, two short inputs, a value label and
 * a delete button, and writes input edits straight back into the Option objects. Each bind
 * attaches focus listeners, the FirstFieldWatcher and SecondFieldWatcher text watchers, and click
 * listeners built from this adapter, the row position and the option. Holders are made
 * unrecyclable so those attachments stay tied to one option. The listener and editText fields are
 * public and are not set in this adapter.
 */
package app.adapter;

import android.content.Context;
import android.text.InputFilter;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.callback.ActionHandler;
import app.click.ActivityClickListener;
import app.dialog.BaseListAdapter;
import app.dialog.ListViewHolder;
import app.model.Option;
import app.util.MapUtils;

import com.veldara.laibuyi.R;

public final class NameEditAdapter extends BaseListAdapter {
    public ActionHandler listener;
    public EditText editText;

    public NameEditAdapter(Context ctx) {
        super(ctx);
    }

    @Override
    public final ListViewHolder createItemViewHolder(RecyclerView parent, int viewType) {
        final View item = MapUtils.inflate(parent, R.layout.item_lc_name2, parent, false);
        NameEditHolder holder = new NameEditHolder(item);
        // Each bind adds text watchers bound to that row's Option, so a holder is never reused.
        holder.setIsRecyclable(false);
        return holder;
    }

    @Override
    public final void onBindItem(ListViewHolder h, Object i, int pos) {
        Option option = (Option) i;
        final NameEditHolder holder = (NameEditHolder) h;
        holder.title.setText(option.key);

        // 0 is View.VISIBLE and 8 is View.GONE, so the delete button shows only for enabled
        // options and takes no space otherwise.
        int v = option.enabled ? 0 : 8;
        holder.deleteButton.setVisibility(v);

        // On a holder's first bind no watcher is attached yet, so these setText calls do not write
        // back into the option.
        String s = option.getName();
        holder.input1.setText(s);

        s = option.getAlias();
        holder.input2.setText(s);

        s = option.getValue();
        holder.label.setText(s);

        // Each input takes at most two characters, and longer typed or pasted text is cut by
        // LengthFilter. The filters are set after the text, so a longer stored name or alias is
        // shown in full and the limit applies only to later edits.
        holder.input1.setFilters(new InputFilter[]{new InputFilter.LengthFilter(2)});
        holder.input2.setFilters(new InputFilter[]{new InputFilter.LengthFilter(2)});

        // The selected flag picks which of the two lock labels is visible. Exactly one of them is
        // shown.
        if (option.selected) {
            holder.lockText1.setVisibility(View.VISIBLE);
            holder.lockText2.setVisibility(View.GONE);
        } else {
            holder.lockText1.setVisibility(View.GONE);
            holder.lockText2.setVisibility(View.VISIBLE);
        }

        holder.input1.setOnFocusChangeListener(new ItemFocusListener(this, holder));
        holder.input2.setOnFocusChangeListener(new SecondItemFocusListener(this, holder));
        // Each watcher copies its field's trimmed text into this row's option after every edit.
        holder.input1.addTextChangedListener(new FirstFieldWatcher(holder, option));
        holder.input2.addTextChangedListener(new SecondFieldWatcher(holder, option));

        View vc = holder.itemView;
        final ActivityClickListener aclk = new ActivityClickListener(13, this);
        vc.setOnClickListener(aclk);
        // The delete and label listeners capture pos at bind time, so they report the index the
        // row had when it was bound.
        holder.deleteButton.setOnClickListener(new SwitchClickListener(this, pos, 0));
        holder.label.setOnClickListener(new DispatchClickListener(this, pos, option));
    }

    @Override
    public final int getItemCount() {
        return items != null ? items.size() : 0;
    }

    /**
     * Holds the views a NameEdit row binds. The two watchers cast their holder to this type to
     * read input1 and input2.
     */
    public static final class NameEditHolder extends ListViewHolder {
        public final TextView title;
        public final TextView lockText1;
        public final TextView lockText2;
        public final Button deleteButton;
        public final EditText input1;
        public final EditText input2;
        public final TextView label;

        public NameEditHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.lc_title1_tv);
            lockText1 = itemView.findViewById(R.id.lc_lock1_tv);
            lockText2 = itemView.findViewById(R.id.lc_lock2_tv);
            deleteButton = itemView.findViewById(R.id.lc_del_btn);
            input1 = itemView.findViewById(R.id.lc_n2_et1);
            input2 = itemView.findViewById(R.id.lc_n2_et2);
            label = itemView.findViewById(R.id.lc_tv4);
        }
    }
}
