/*
 * Runnable posted to the main looper whose mode picks the action. Mode 0 reports a change at
 * position to a BaseListAdapter, and any other value opens LCNameFeedBackActivity for the name of
 * the fragment's item at that position.
 */
package app.dialog;

import android.content.Context;
import android.content.Intent;

import com.veldara.laibuyi.ui.activity.LCNameFeedBackActivity;

import app.render.NameListFragment;

/**
 * The payload type depends on mode: a BaseListAdapter for 0, a NameListFragment otherwise; a
 * mismatch throws ClassCastException.
 */
public final class ListActionTask implements Runnable {
    public final int position;
    public final int mode;
    public final Object payload;

    public ListActionTask(int position, int mode, Object payload) {
        this.mode = mode;
        this.payload = payload;
        this.position = position;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                BaseListAdapter adapter = (BaseListAdapter) payload;
                Integer changePayload = 0;
                // Passing a non-null payload marks this as a partial change for RecyclerView
                // rather than a plain change notification.
                adapter.notifyItemChanged(position, changePayload);
                break;
            default:
                NameListFragment fragment = (NameListFragment) payload;
                Context context = fragment.getActivity();
                String name = fragment.items.get(position).getName();
                Intent intent = new Intent(context, LCNameFeedBackActivity.class);
                // The name travels as the string extra lcName, and position must index
                // fragment.items or the get above throws.
                intent.putExtra("lcName", name);
                context.startActivity(intent);
                break;
        }
    }
}
