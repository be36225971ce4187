package app.util2;

import android.content.Context;
import android.widget.Toast;

import app.callback.ResultCallback;
import toast.ToastHelper;
import toast.ToastRequest;

/**
 * Kinds 0 (AccountManager.loadBaseConfig) and 1 (ProductDataCallback) report a failed request on
 * the UI thread: the loading dialog both requests showed is dismissed, the error text is toasted
 * and the callback's onError runs. Built without arguments (kind 2) it is the toast host that
 * AppContext keeps: it holds the application context and the toast on screen, and running it
 * cancels that toast.
 */
public final class FailureRunnable implements Runnable {
    public final int kind;
    public final ResultCallback callback;
    public final String message;
    public Context context;
    public Toast toast;

    public FailureRunnable() {
        this.kind = 2;
        this.callback = null;
        this.message = null;
    }

    public FailureRunnable(ResultCallback callback, String message, int i) {
        this.kind = i;
        this.callback = callback;
        this.message = message;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
            case 1:
                LoadingDialog.getInstance().dismiss();
                ToastRequest request = new ToastRequest();
                request.text = message;
                request.duration = Toast.LENGTH_SHORT;
                ToastHelper.show(request);
                callback.onError();
                return;
            default:
                if (toast != null) {
                    toast.cancel();
                    toast = null;
                }
                return;
        }
    }
}
