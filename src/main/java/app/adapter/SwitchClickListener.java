/*
 * Click handler shared by two adapters and chosen by kind. Kind 0 treats the owner as a
 * NameEditAdapter and, if that adapter has a listener, posts a SheetActionTask for the position
 * with code 2 to the main looper. Any other kind treats the owner as a NameListAdapter and sends
 * its callback a map with action "5" and the position. An owner of the wrong type for its kind
 * makes the cast throw.
 */
package app.adapter;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import app.async.SheetActionTask;
import app.dialog.BaseListAdapter;
import app.util.MapUtils;

import java.util.HashMap;

public final class SwitchClickListener implements View.OnClickListener {
    public final int kind;
    public final int position;

    public final BaseListAdapter owner;

    public SwitchClickListener(BaseListAdapter owner, int position, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (kind == 0) {
            NameEditAdapter adapter = (NameEditAdapter) owner;
            if (adapter.listener != null) {

                // Posting to the main looper runs the task on the main thread after the current
                // click dispatch returns, not inside it.
                Handler main = new Handler(Looper.getMainLooper());
                main.post(new SheetActionTask(position, 2, adapter));
            }

        } else {
            NameListAdapter adapter = (NameListAdapter) owner;
            if (adapter.callback != null) {

                HashMap<String, String> map = MapUtils.mapOf("action", "5");
                // The map holds only strings, so the position is stored as text; for example, 3
                // becomes "3".
                map.put("position", position + "");
                adapter.callback.handle(map);
            }
        }
    }
}
