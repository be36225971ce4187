/*
 * Hands one page of parsed name results to a ResultCallback, or repeats an order status check,
 * when run later on the UI thread or from a Handler. Both uses share the same fields. For the page
 * kinds 0 and 1 they hold the page markers and the list. For kind 2, currentPage holds the
 * PayStatusCallback, data holds the Activity and lastPage holds the order key. run casts the
 * fields back according to type, so the constructor used and the type value must agree.
 */
package app.util2;

import android.app.Activity;

import java.util.ArrayList;
import java.util.HashMap;

import app.callback.ResultCallback;
import app.model.LotteryDetail;

public final class DeferredCallback implements Runnable {
    public final Object currentPage;
    public final Object data;
    public final ResultCallback callback;
    public final String lastPage;
    public final int type;

    /**
     * Pass 0 or 1 as type here, since run's default branch casts the fields to PayStatusCallback
     * and Activity, which only the other constructor stores.
     */
    public DeferredCallback(String lastPage, String currentPage, ArrayList data, ResultCallback callback, int type) {
        this.type = type;
        this.lastPage = lastPage;
        this.currentPage = currentPage;
        this.data = data;
        this.callback = callback;
    }

    /**
     * Always builds kind 2; the key arriving as currentPage is kept in lastPage because that is
     * the slot run passes to verifyOrder.
     */
    public DeferredCallback(PayStatusCallback helper, Activity activity, String currentPage, ResultCallback callback) {
        this.type = 2;
        this.currentPage = helper;
        this.data = activity;
        this.lastPage = currentPage;
        this.callback = callback;
    }

    @Override
    public void run() {
        switch (type) {
            case 0: {
                // Kinds 0 and 1 build the same map, keyed lastPage, currentPage and data.
                HashMap<String, Object> resultData = new HashMap<>();
                resultData.put("lastPage", lastPage);
                resultData.put("currentPage", (String) currentPage);
                resultData.put("data", (ArrayList<LotteryDetail>) data);
                callback.onResult(resultData);
                break;
            }
            case 1: {
                HashMap<String, Object> resultData = new HashMap<>();
                resultData.put("lastPage", lastPage);
                resultData.put("currentPage", (String) currentPage);
                resultData.put("data", (ArrayList<LotteryDetail>) data);
                callback.onResult(resultData);
                break;
            }
            default:
                PayStatusCallback helper = (PayStatusCallback) currentPage;
                Activity act = (Activity) data;
                // Reaches the AccountManager through the helper's payHelper field and runs the
                // order check again with the stored key and the original callback.
                helper.payHelper.verifyOrder(act, callback, lastPage);
                break;
        }
    }
}
