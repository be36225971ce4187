/*
 * Closes the shared loading dialog, shows a toast from a fixed string resource and notifies the
 * callback, with the behaviour chosen by type. Kind 0 calls onError. Kind 1 and any other value
 * call onResult with null; the default kind shows its toast before dismissing the dialog.
 */
package app.util2;

import android.app.Activity;

import com.veldara.laibuyi.R;

import app.callback.ResultCallback;

public final class ResultTask implements Runnable {
    public final ResultCallback callback;
    public final Activity activity;
    public final int type;

    public ResultTask(Activity activity, ResultCallback callback, int type) {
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
            case 1:
                LoadingDialog.getInstance().dismiss();
                AppUtils.showToast(activity, activity.getString(R.string.text_488));
                // onResult receives null here, so the callback gets no payload for this outcome.
                callback.onResult(null);
                break;
            default:
                AppUtils.showToast(activity, activity.getString(R.string.text_420));
                LoadingDialog.getInstance().dismiss();
                callback.onResult(null);
                break;
        }
    }
}
