/*
 * Shows an error toast on the given Activity and then calls the callback's onError. Kind 0 shows a
 * fixed string resource instead of message. Kinds 0, 1 and 2 dismiss the shared loading dialog
 * first, while kind 3 and any other value only show the toast.
 */
package app.util2;

import android.app.Activity;

import com.veldara.laibuyi.R;

import app.callback.ResultCallback;

public final class ErrorToastTask implements Runnable {
    public final String message;
    public final ResultCallback callback;
    public final Activity activity;
    public final int type;

    public ErrorToastTask(Activity activity, String message, ResultCallback callback, int type) {
        this.type = type;
        this.activity = activity;
        this.message = message;
        this.callback = callback;
    }

    /**
     * Always kind 0, so the message argument is stored but run shows the resource string instead;
     * FeedbackCallback builds it this way with the server's error text.
     */
    public ErrorToastTask(Activity activity, ResultCallback callback, String message) {
        this.type = 0;
        this.activity = activity;
        this.callback = callback;
        this.message = message;
    }

    @Override
    public void run() {
        String msg = message;
        ResultCallback cb = callback;
        Activity act = activity;
        switch (type) {
            case 0:
                LoadingDialog.getInstance().dismiss();
                // act is dereferenced directly, so it must be non-null when this kind runs.
                AppUtils.showToast(act, act.getString(R.string.text_301));
                cb.onError();
                break;
            case 1:
                LoadingDialog.getInstance().dismiss();
                AppUtils.showToast(act, msg);
                cb.onError();
                break;
            case 2:
                LoadingDialog.getInstance().dismiss();
                AppUtils.showToast(act, msg);
                cb.onError();
                break;
            case 3:
                AppUtils.showToast(act, msg);
                cb.onError();
                break;
            default:
                AppUtils.showToast(act, msg);
                cb.onError();
                break;
        }
    }
}
