/*
 * Runnable that reports a failure on the thread it is posted to by showing a toast and then
 * calling the callback's onError. The kind chosen by the caller decides two things: whether the
 * shared LoadingDialog is dismissed first, and whether the toast shows the stored message or a
 * fixed string resource.
 */
package app.util2;

import android.app.Activity;

import com.veldara.laibuyi.R;

import app.callback.ResultCallback;

public final class MessageRunnable implements Runnable {

    public final int kind;
    public final Activity activity;
    public final String message;
    public final ResultCallback callback;


    /**
     * The two constructors differ only in the order of the message and callback parameters, so
     * either call shape builds the same object.
     */
    public MessageRunnable(Activity activity, String message, ResultCallback ResultCallback, int i) {
        this.kind = i;
        this.activity = activity;
        this.message = message;
        this.callback = ResultCallback;

    }

    public MessageRunnable(Activity activity, ResultCallback ResultCallback, String message, int i) {
        this.kind = i;
        this.activity = activity;
        this.callback = ResultCallback;
        this.message = message;
    }





    public final void run() {
        int i = this.kind;
        ResultCallback callback = this.callback;
        String str = this.message;
        Activity activity = this.activity;
        // Kinds 0 and 1 and any unlisted value only toast the message, while 2 to 4 also dismiss
        // the dialog first. Kinds 5 and 6 dismiss the dialog and toast text_144 or text_301,
        // ignoring the message. The callback is not null-checked.
        switch (i) {
            case 0:
                AppUtils.showToast(activity, str);
                callback.onError();
                return;
            case 1:
                AppUtils.showToast(activity, str);
                callback.onError();
                return;
            case 2:
                LoadingDialog.getInstance().dismiss();
                AppUtils.showToast(activity, str);
                callback.onError();
                return;
            case 3:
                LoadingDialog.getInstance().dismiss();
                AppUtils.showToast(activity, str);
                callback.onError();
                return;
            case 4:
                LoadingDialog.getInstance().dismiss();
                AppUtils.showToast(activity, str);
                callback.onError();
                return;
            case 5:
                LoadingDialog.getInstance().dismiss();
                AppUtils.showToast(activity, activity.getString(R.string.text_144));
                callback.onError();

                return;
            case 6:
                LoadingDialog.getInstance().dismiss();
                AppUtils.showToast(activity, activity.getString(R.string.text_301));
                callback.onError();

                return;
            default:
                AppUtils.showToast(activity, str);
                callback.onError();
                return;
        }
    }
}
