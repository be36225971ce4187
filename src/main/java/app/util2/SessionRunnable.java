/*
 * Runnable that closes the shared LoadingDialog: kind 0 dismisses it unconditionally, and any
 * other kind dismisses it only if it is showing.
 */
package app.util2;

public final class SessionRunnable implements Runnable {
    public final int kind;
    public SessionRunnable(int i) {
        this.kind = i;
    }

    public final void run() {

        switch (this.kind) {
            case 0:
                LoadingDialog.getInstance().dismiss();
                return;
            default:
                if (LoadingDialog.getInstance().isShowing()) {

                    LoadingDialog.getInstance().dismiss();
                }

                return;
        }
    }
}
