/*
 * Minimal RecyclerView holder that only wraps the row view and serves as the common base for
 * BaseListAdapter holders.
 */
package app.dialog;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class ListViewHolder extends RecyclerView.ViewHolder {
    public ListViewHolder(View itemView) {
        super(itemView);
    }
}
