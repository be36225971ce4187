/*
 * Runnable that dismisses the shared LoadingDialog only when it is showing.
 */
package app.util2;

public final class SessionCheckRunnable implements Runnable {
    public final void run() {
        if (LoadingDialog.getInstance().isShowing()) {

            LoadingDialog.getInstance().dismiss();
        }
    }
}
