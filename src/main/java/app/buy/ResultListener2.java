/*
 * Reacts to the keyboard being hidden over NameFragment by posting a VipDateUpdater to the UI
 * thread and refreshing the entry marks; keyboard-shown events do nothing.
 */
package app.buy;

import app.listener.VipDateUpdater;
import app.util2.KeyboardWatcher;

public final class ResultListener2 implements KeyboardWatcher.KeyboardListener {
    public final NameFragment fragment;

    public ResultListener2(NameFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onKeyboardHidden() {
        NameFragment fragment = this.fragment;
        fragment.getActivity().runOnUiThread(new VipDateUpdater(3, this));
        fragment.refreshEntries(1);
    }

    @Override
    public final void onKeyboardShown() {
    }
}
