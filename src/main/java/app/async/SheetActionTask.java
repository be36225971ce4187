/*
 * Runnable carrying an int payload: type 0 reports a font load failure with value as the reason
 * code, and any other type hides the keyboard for a NameEditAdapter's edit text and sends its
 * listener a map with action "1" and value as position.
 */
package app.async;

import androidx.core.content.res.ResourcesCompat;

import java.util.HashMap;

import app.adapter.NameEditAdapter;
import app.util2.AppUtils;

public final class SheetActionTask implements Runnable {
    public final int type;
    public final Object target;
    public final int value;

    public SheetActionTask(int value, int type, Object target) {
        this.type = type;
        this.target = target;
        this.value = value;
    }

    @Override
    public final void run() {
        int type = this.type;
        int value = this.value;
        Object target = this.target;
        switch (type) {
            case 0:
                ((ResourcesCompat.FontCallback) target).onFontRetrievalFailed(value);
                return;
            default: {
                NameEditAdapter adapter = (NameEditAdapter) target;
                AppUtils.hideKeyboard(adapter.context, adapter.editText);
                HashMap map = new HashMap<>();
                map.put("action", "1");
                // The position travels as a decimal string, e.g. value 3 becomes "3".
                map.put("position", "" + value);
                adapter.listener.onResult(map);
                return;
            }
        }
    }
}
