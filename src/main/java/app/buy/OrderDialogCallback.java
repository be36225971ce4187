/*
 * Hides the soft keyboard for the owning LcFragment2's extraInput whenever KeyboardWatcher reports
 * the keyboard hidden, and skips the call while extraInput is still null; the shown event is
 * ignored.
 */
package app.buy;

import app.util2.AppUtils;
import app.util2.KeyboardWatcher;

public final class OrderDialogCallback implements KeyboardWatcher.KeyboardListener {
  public final LcFragment2 owner;

  public OrderDialogCallback(LcFragment2 fragment) {
    this.owner = fragment;
  }

  @Override
  public final void onKeyboardShown() {}

  @Override
  public final void onKeyboardHidden() {
    if (owner.extraInput != null) {
      AppUtils.hideKeyboard(owner.getContext(), owner.extraInput);
    }
  }
}
