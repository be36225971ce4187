/*
 * Kind 0 dismisses the loading dialog, shows a toast from a string resource and calls onError;
 * PayStatusCallback posts this kind once its retry counter passes 3. Any other kind shows a
 * different toast, dismisses the dialog and calls onResult with null.
 */
package app.util2;

import android.app.Activity;

import com.veldara.laibuyi.R;

import app.callback.ResultCallback;

public final class ToastFailTask implements Runnable {
    public final ResultCallback callback;
    public final Activity activity;
    public final int type;

    public ToastFailTask(Activity activity, ResultCallback callback, int type) {
        this.type = type;
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void run() {
        switch (type) {
            case 0:
                LoadingDialog.getInstance().dismiss();
                AppUtils.showToast(activity, activity.getString(R.string.text_603));
                activity.getString(R.string.text_603);
                callback.onError();
                break;
            default:
                AppUtils.showToast(activity, activity.getString(R.string.text_419));
                LoadingDialog.getInstance().dismiss();
                callback.onResult(null);
                break;
        }
    }
}
