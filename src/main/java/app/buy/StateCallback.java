/*
 * When the keyboard watcher reports the keyboard hidden, the host page's input field is told to
 * hide it too, provided the field exists; shown events are ignored.
 */
package app.buy;

import app.util2.AppUtils;
import app.util2.KeyboardWatcher;

public final class StateCallback implements KeyboardWatcher.KeyboardListener {
    public final BuyFragment host;

    public StateCallback(BuyFragment fragment) {
        this.host = fragment;
    }

    @Override // app.util2.KeyboardWatcher.KeyboardListener
    public final void onKeyboardHidden() {
        BuyFragment fragment = this.host;
        if (fragment.inputField != null) {
            AppUtils.hideKeyboard(fragment.getContext(), fragment.inputField);
        }
    }

    @Override // app.util2.KeyboardWatcher.KeyboardListener
    public final void onKeyboardShown() {
    }
}
