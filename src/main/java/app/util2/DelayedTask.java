/*
 * Works like DeferredCallback with the type numbers swapped. Kind 0 comes from the
 * PayStatusCallback constructor and runs verifyOrder again on the helper's AccountManager. Kind 1
 * delivers a map of lastPage, currentPage and data to the callback. Each constructor fixes the
 * type, so the casts in run always match the stored objects.
 */
package app.util2;

import android.app.Activity;

import java.util.ArrayList;
import java.util.HashMap;

import app.callback.ResultCallback;
import app.model.LotteryDetail;

public final class DelayedTask implements Runnable {
    public final ResultCallback callback;
    public final Object data;
    public final Object currentPage;
    public final String lastPage;
    public final int type;

    public DelayedTask(PayStatusCallback helper, Activity activity, String currentPage, ResultCallback callback) {
        this.type = 0;
        this.currentPage = helper;
        this.data = activity;
        this.lastPage = currentPage;
        this.callback = callback;
    }

    /**
     * nextAction is stored in currentPage and so appears under the currentPage key of the
     * delivered map.
     */
    public DelayedTask(String lastPage, String nextAction, ArrayList data, ResultCallback callback) {
        this.type = 1;
        this.lastPage = lastPage;
        this.currentPage = nextAction;
        this.data = data;
        this.callback = callback;
    }

    @Override
    public void run() {
        switch (type) {
            case 0:
                PayStatusCallback helper = (PayStatusCallback) currentPage;
                Activity act = (Activity) data;
                helper.payHelper.verifyOrder(act, callback, lastPage);
                break;
            default:
                HashMap<String, Object> resultData = new HashMap<>();
                resultData.put("lastPage", lastPage);
                resultData.put("currentPage", (String) currentPage);
                resultData.put("data", (ArrayList<LotteryDetail>) data);
                callback.onResult(resultData);
                break;
        }
    }
}
