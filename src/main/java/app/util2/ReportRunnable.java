/*
 * Runnable that reports a failure to a ResultCallback as onError. The message argument is not
 * stored, and only kind 0 dismisses the shared LoadingDialog first.
 */
package app.util2;

import app.callback.ResultCallback;

public final class ReportRunnable implements Runnable {

    public final ResultCallback callback;
    public final int kind;
    public ReportRunnable(ResultCallback callback, String message, int i) {
        this.kind = i;
        this.callback = callback;
    }





    public final void run() {

        int i = this.kind;
        ResultCallback callback2 = this.callback;
        switch (i) {
            case 0:
                LoadingDialog.getInstance().dismiss();
                callback2.onError();
                return;
            default:
                callback2.onError();
                return;
        }

    }

}
