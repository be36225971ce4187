/*
 * Reports a JSON parsing failure to a ResultCallback through onError. Kinds 1 and 2 first dismiss
 * the shared loading dialog, while kind 0 and any other value call onError without touching the
 * dialog.
 */
package app.util2;

import app.callback.ResultCallback;
import org.json.JSONException;

public final class ErrorTask implements Runnable {

    public final ResultCallback callback;
    public final JSONException exception;
    public final int type;

    public ErrorTask(ResultCallback callback, JSONException exception, int type) {
        this.type = type;
        this.callback = callback;
        this.exception = exception;
    }

    @Override
    public void run() {
        switch (type) {
            case 0:
                // onError takes no argument, so none of the exception's details reach the
                // callback.
                exception.getMessage();
                callback.onError();
                return;
            case 1:
                LoadingDialog.getInstance().dismiss();
                exception.getMessage();
                callback.onError();
                return;
            case 2:
                LoadingDialog.getInstance().dismiss();
                exception.getMessage();
                callback.onError();
                return;
            default:
                exception.getMessage();
                callback.onError();
                return;
        }
    }
}
