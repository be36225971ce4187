package androidx.emoji2.text;

import android.app.Activity;

import com.veldara.laibuyi.R;

import org.json.JSONException;

import app.callback.ResultCallback;
import app.util2.AppUtils;
import app.util2.LoadingDialog;

/**
 * Runnable that reports one outcome on the UI thread, chosen by {@link #kind}. Only the kind app
 * code constructs exists.
 */
public final class g_2 implements Runnable {
    public final Activity activity;
    public final ResultCallback callback;
    public final JSONException exception;
    public final int kind;

    public g_2(Activity activity, ResultCallback callback, JSONException exception, int kind) {
        this.activity = activity;
        this.callback = callback;
        this.exception = exception;
        this.kind = kind;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 1:
                {
                    // AccountManager.loadBaseConfig: the base answer could not be parsed and no
                    // retry was asked for. Like UiTask 0 for account/generate, the dialog closes
                    // before the toast and the failure callback.
                    LoadingDialog.getInstance().dismiss();
                    AppUtils.showToast(activity, activity.getString(R.string.text_144));
                    exception.getMessage();
                    callback.onError();
                    return;
                }
        }
    }
}
