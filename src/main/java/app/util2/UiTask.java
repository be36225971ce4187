/*
 * Runs one of three UI actions chosen by kind. The three Object fields are cast to different types
 * for each kind, so the constructor arguments must match the kind, or run throws
 * ClassCastException.
 */
package app.util2;

import android.app.Activity;

import com.veldara.laibuyi.R;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONException;

import app.buy.DataCallback;
import app.buy.ResultFragment;
import app.buy.VisibilityRunnable;
import app.callback.ResultCallback;
import app.model.LotteryData;

public final class UiTask implements Runnable {
    public final int kind;
    public final Object activity;
    public final Object callback;
    public final Serializable exception;

    public UiTask(Object activity, Object callback, Serializable exception, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.callback = callback;
        this.exception = exception;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            // Kinds 0 and 1 take an Activity, a ResultCallback and a JSONException. Both close the
            // loading dialog, show a toast and call onError, and they differ only in the message
            // string.
            case 0:
                Activity activity = (Activity) this.activity;
                ResultCallback callback = (ResultCallback) this.callback;
                JSONException e = (JSONException) this.exception;
                LoadingDialog.getInstance().dismiss();
                AppUtils.showToast(activity, activity.getString(R.string.text_144));
                e.getMessage();
                callback.onError();
                return;
            case 1:
                Activity activity2 = (Activity) this.activity;
                ResultCallback callback2 = (ResultCallback) this.callback;
                JSONException e2 = (JSONException) this.exception;
                LoadingDialog.getInstance().dismiss();
                AppUtils.showToast(activity2, activity2.getString(R.string.text_444));
                e2.getMessage();
                callback2.onError();
                return;
            // Any other kind takes a DataCallback and then two LotteryData lists. The owner's
            // dataList decides what is posted to meRecycler: ResultRunnable kind 1 with both lists
            // when the list has entries, or VisibilityRunnable kind 0 when it is null or empty.
            default:
                DataCallback obj = (DataCallback) this.activity;
                ArrayList<LotteryData> data = (ArrayList<LotteryData>) this.callback;
                ArrayList<LotteryData> msg = (ArrayList<LotteryData>) this.exception;
                ResultFragment resultFragment = obj.owner;
                ArrayList<LotteryData> arrayList = resultFragment.dataList;
                if (arrayList != null && arrayList.size() != 0) {
                    resultFragment.meRecycler.post(new ResultRunnable(obj, data, msg, 1));
                    return;
                } else {
                    resultFragment.meRecycler.post(new VisibilityRunnable(obj, 0));
                    return;
                }
        }
    }
}
