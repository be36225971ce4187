/*
 * Runnable that reports a JSON parse failure to a ResultCallback on the thread it runs on. Kinds 0
 * to 3 dismiss the shared LoadingDialog before onError. Any other kind, such as the 4 used by
 * RecordListResponseListener, calls only onError.
 */
package app.util2;

import org.json.JSONException;

import app.callback.ResultCallback;

public final class ExceptionRunnable implements Runnable {

    public final int kind;
    public final ResultCallback callback;
    public final JSONException exception;
    public ExceptionRunnable(ResultCallback callback, JSONException jSONException, int i) {
        this.kind = i;
        this.callback = callback;
        this.exception = jSONException;
    }

    @Override
    public final void run() {
        int i = this.kind;
        ResultCallback callback2 = this.callback;
        Throwable th = this.exception;
        // Kinds 0 to 3 take the same path, so a new kind outside that range skips the dialog
        // dismissal. The callback is not null-checked here.
        switch (i) {
            case 0:
                LoadingDialog.getInstance().dismiss();
                th.getMessage();
                callback2.onError();
                return;
            case 1:
                LoadingDialog.getInstance().dismiss();
                th.getMessage();
                callback2.onError();
                return;
            case 2:
                LoadingDialog.getInstance().dismiss();
                th.getMessage();
                callback2.onError();
                return;
            case 3:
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
