/*
 * Runnable that reports a JSON parse failure to a ResultCallback as onError. Kind 0 first
 * dismisses the shared LoadingDialog, and every other kind only calls onError. The callback is
 * used without a null check, so it must be non-null when run.
 */
package app.util2;

import org.json.JSONException;

import app.callback.ResultCallback;

public final class ErrorCallbackRunnable implements Runnable {
    public final int kind;
    public final ResultCallback callback;
    public final JSONException exception;
    public ErrorCallbackRunnable(ResultCallback callback, JSONException jSONException, int i) {
        this.kind = i;
        this.callback = callback;
        this.exception = jSONException;
    }


    public final void run() {

        int i = this.kind;
        ResultCallback callback2 = this.callback;
        Throwable th = this.exception;
        switch (i) {
            case 0:
                LoadingDialog.getInstance().dismiss();
                th.getMessage();
                callback2.onError();
                return;
            default:
                th.getMessage();
                callback2.onError();
                return;
        }
    }
}
