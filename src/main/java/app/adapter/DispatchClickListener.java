/*
 * One click handler class serves two adapters, and the constructor picks the behaviour. Mode 0
 * holds an OrderListAdapter row and its DrawRecord; mode 1 holds a NameEditAdapter row and its
 * Option. onClick switches on the mode and casts target and data back to the types that the same
 * constructor stored.
 */
package app.adapter;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.HashMap;

import app.dialog.BaseListAdapter;
import app.callback.ActionHandler;
import app.model.DrawRecord;
import app.model.Option;
import app.util.MapUtils;
import app.util2.BatchActionTask;

public final class DispatchClickListener implements View.OnClickListener {
    public final int mode;
    public final BaseListAdapter target;
    public final Object data;
    public final int position;

    public DispatchClickListener(OrderListAdapter p, DrawRecord k, int i) {
        this.mode = 0;
        this.target = p;
        this.data = k;
        this.position = i;
    }

    public DispatchClickListener(NameEditAdapter p, int k, Option m) {
        this.mode = 1;
        this.target = p;
        this.position = k;
        this.data = m;
    }

    @Override
    public final void onClick(View v) {
        int m = this.mode;
        int k = this.position;
        Object i = this.data;
        BaseListAdapter p = this.target;
        // Any mode other than 0 takes the NameEditAdapter branch. The mode is final and set only
        // by the two constructors, so this branch means mode 1.
        switch (m) {
            case 0 -> {
                OrderListAdapter pres = (OrderListAdapter) p;
                DrawRecord item = (DrawRecord) i;
                // Mode 0 sets order 1 and reports action "8".
                item.order = 1;
                pres.notifyItemChangedAsync(k);
                pres.hideKeyboard();
                ActionHandler l = pres.listener;
                if (l != null) {
                    HashMap<String, String> map = MapUtils.of("action", "8");
                    map.put("position", "" + k);
                    l.handle(map);
                }
            }
            default -> {
                NameEditAdapter a = (NameEditAdapter) p;
                Option o = (Option) i;
                if (a.listener != null) {
                    // The task is posted to the main looper, so it runs after this click callback
                    // returns rather than inside it.
                    new Handler(Looper.getMainLooper())
                        .post(new BatchActionTask(k, 1, a, o));
                }
            }
        }
    }
}
