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
    public final Object a;
    public final Object b;
    public final Object c;
    public final int kind;

    public g_2(Object a, Object b, Object c, int kind) {
        this.a = a;
        this.b = b;
        this.c = c;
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
                    Activity activity = (Activity) this.a;
                    ResultCallback callback = (ResultCallback) this.b;
                    JSONException exception = (JSONException) this.c;
                    LoadingDialog.getInstance().dismiss();
                    AppUtils.showToast(activity, activity.getString(R.string.text_144));
                    exception.getMessage();
                    callback.onError();
                    return;
                }
        }
    }
}
