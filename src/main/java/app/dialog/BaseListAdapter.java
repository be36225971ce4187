/*
 * RecyclerView adapter base that owns the item list and leaves holder creation and binding to
 * subclasses through createItemViewHolder and onBindItem. The list-changing methods update the
 * items field at once but post the RecyclerView notification to the main looper as runnables.
 * clearItems is the exception and notifies on the calling thread, while clearItemsAsync defers the
 * clearing itself as well.
 */
package app.dialog;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.i_2;
import androidx.recyclerview.widget.RecyclerView;
import core.AppUtil;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseListAdapter<T, VH extends ListViewHolder> extends RecyclerView.Adapter {

    public List<T> items;
    public final Context context;
    /**
     * Checked only at bind time, so rows already bound when it is set get no click handler until
     * they are bound again.
     */
    public OnItemClickListener itemClickListener;

    public BaseListAdapter(Context context) {
        this.context = context;
    }

    public abstract ListViewHolder createItemViewHolder(RecyclerView parent, int viewType);

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // RecyclerView hands itself in as the parent.
        return createItemViewHolder((RecyclerView) parent, viewType);
    }

    public abstract void onBindItem(VH holder, T item, int position);

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        VH viewHolder = (VH) holder;
        if (itemClickListener != null) {
            // A new listener is made on every bind and captures this bind's position, so a
            // recycled row reports its latest position.
            ItemClickListener listener = new ItemClickListener(this, position);
            viewHolder.itemView.setOnClickListener(listener);
        }
        // Positions past the end of the list fall back to the first item.
        T item = null;
        // With 3 items, position 1 gets items.get(1) and position 5 gets items.get(0); with a null
        // or empty list, onBindItem receives a null item.
        if (items != null && items.size() > 0) {
            if (items.size() > position) {
                item = items.get(position);
            } else {
                item = items.get(0);
            }
        }
        onBindItem(viewHolder, item, position);
    }

    public final void setItems(List<T> items) {
        // The caller's list object itself is stored, so later addItems and clearItems calls modify
        // that same list.
        this.items = items;
        new Handler(Looper.getMainLooper()).post(new ListUpdateTask(this, 0));
    }

    public final void addItems(ArrayList items) {
        if (items == null || this.items == null || this.items.size() == 0) {
            this.setItems(items);
            return;
        }
        // The old size is the index where the appended items start (4 existing plus 2 new start at
        // 4), and it is handed to the posted task along with the new items.
        int size = this.items.size();
        this.items.addAll(items);
        new Handler(Looper.getMainLooper()).post(new AppUtil(size, 3, this, items));
    }

    public final void clearItems() {
        if (this.items == null) {
            return;
        }
        this.items.clear();
        this.items = new ArrayList<>();
        this.notifyDataSetChanged();
    }

    public final void clearItemsAsync() {
        if (this.items == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new ListUpdateTask(this, 1));
    }

    public final void refreshAsync() {
        new Handler(Looper.getMainLooper()).post(new i_2(29, this));
    }

    public final void notifyItemChangedAsync(int position) {
        new Handler(Looper.getMainLooper()).post(new ListActionTask(position, 0, this));
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

}
