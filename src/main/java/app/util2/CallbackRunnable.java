package app.util2;

import java.util.HashMap;
import java.util.Map;

import app.callback.ResultCallback;

public final class CallbackRunnable implements Runnable {
    public final int mode;
    public final ResultCallback callback;
    public final Map params;

    public CallbackRunnable(ResultCallback resultCallback, HashMap hashMap, int i) {
        this.mode = i;
        this.callback = resultCallback;
        this.params = hashMap;
    }

    /**
     * Every mode does the same thing. It dismisses the loading dialog before
     * passing params to the callback. The callback must be non-null.
     */
    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                LoadingDialog.getInstance().dismiss();
                this.callback.onResult(this.params);
                return;
            case 1:
                LoadingDialog.getInstance().dismiss();
                this.callback.onResult(this.params);
                return;
            default:
                LoadingDialog.getInstance().dismiss();
                this.callback.onResult(this.params);
                return;
        }
    }
}
