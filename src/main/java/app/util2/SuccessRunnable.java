/*
 * Runnable that signals success to a ResultCallback with a null result. Kind 0 leaves the shared
 * LoadingDialog open, while any other kind dismisses it first. The callback must be non-null.
 */
package app.util2;

import app.callback.ResultCallback;

public final class SuccessRunnable implements Runnable {

    public final int kind;

    public final ResultCallback callback;
    public SuccessRunnable(ResultCallback callback, int i) {
        this.kind = i;
        this.callback = callback;
    }


    public final void run() {

        int i = this.kind;
        ResultCallback callback2 = this.callback;
        switch (i) {
            case 0:
                callback2.onResult((Object) null);
                return;
            default:
                LoadingDialog.getInstance().dismiss();
                callback2.onResult((Object) null);
                return;
        }
    }
}
