/*
 * Delivers one deferred outcome to a ResultCallback, chosen by type: kind 0 and any unknown value
 * call onError, kind 1 dismisses the shared loading dialog before calling onError, and kind 2
 * passes message to onResult.
 */
package app.util2;

import app.callback.ResultCallback;

public final class CallbackTask implements Runnable {
    public final ResultCallback callback;
    public final String message;
    public final int type;

    public CallbackTask(ResultCallback callback, String message, int type) {
        this.type = type;
        this.callback = callback;
        this.message = message;
    }

    @Override
    public void run() {
        switch (type) {
            case 0:
                callback.onError();
                break;
            case 1:
                LoadingDialog.getInstance().dismiss();
                callback.onError();
                break;
            case 2:
                callback.onResult(message);
                break;
            default:
                callback.onError();
                break;
        }
    }
}
