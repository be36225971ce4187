/*
 * Runnable that delivers parsed results to a ResultCallback, treating its three untyped slots
 * differently for each kind. Kind 0 wraps three lists in a map, and kind 1 hands an order check to
 * a PayStatusCallback's payHelper. Every other kind builds a page map, including the 2 set by the
 * four-argument constructor.
 */
package app.util2;

import android.app.Activity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

import app.callback.ResultCallback;

public final class ResultRunnable2 implements Runnable {

    public final int kind;
    public final Object first;
    public final Object second;
    public final Serializable third;
    public final ResultCallback callback;

    public ResultRunnable2(Object obj, Object obj2, Serializable serializable, ResultCallback ResultCallback, int i) {

        this.kind = i;
        this.first = obj;
        this.second = obj2;
        this.third = serializable;
        this.callback = ResultCallback;
    }


    public final void run() {

        ResultCallback callback;
        Serializable serializable;
        Object obj;
        Object obj3;
        int i = this.kind;
        callback = this.callback;

        serializable = this.third;
        obj = this.second;
        obj3 = this.first;

        switch (i) {
            // Kind 0 expects ArrayLists in all three slots and puts them under data, me and other
            // after closing the dialog. Any other object type fails the cast.
            case 0:
                ArrayList list = (ArrayList) obj3;
                ArrayList list3 = (ArrayList) obj;
                ArrayList list2 = (ArrayList) serializable;
                LoadingDialog.getInstance().dismiss();
                HashMap map = new HashMap();
                map.put("data", list);
                map.put("me", list3);
                map.put("other", list2);
                callback.onResult(map);
                return;
            case 1:
                PayStatusCallback payStatusCallback = (PayStatusCallback) obj3;
                Activity activity = (Activity) obj;
                String query = (String) serializable;
                payStatusCallback.payHelper.verifyOrder(activity, callback, query);
                return;
            // Expects first to hold the list, second lastPage and third currentPage, which is the
            // layout the four-argument constructor produces.
            default:
                HashMap map2 = new HashMap();
                String str = (String) obj;
                String str2 = (String) serializable;
                ArrayList dataList = (ArrayList) obj3;
                map2.put("lastPage", str);
                map2.put("currentPage", str2);
                map2.put("data", dataList);
                callback.onResult(map2);
                return;
        }
    }

    /**
     * Fixes kind 2 and stores the list in first, so paging listeners pass only the page strings,
     * the list and the callback.
     */
    public ResultRunnable2(String str, String str2, ArrayList arrayList, ResultCallback callback) {
        this.kind = 2;
        this.second = str;
        this.third = str2;
        this.first = arrayList;
        this.callback = callback;
    }
}
