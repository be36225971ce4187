package androidx.appcompat.app;

import android.view.View;
import android.app.Activity;
import android.widget.TextView;

import androidx.activity.d_2;
import androidx.activity.i_2;

import com.veldara.laibuyi.R;
import com.veldara.laibuyi.ui.activity.LCDesActivity;
import com.veldara.laibuyi.ui.activity.LCMainActivity;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONObject;

import app.callback.ApiCallback;
import app.callback.ResultCallback;
import app.list.OrderListFragment;
import app.listener.DesErrorCallback;
import app.model.LotteryDetail;
import app.util2.ActivityLauncher;
import app.util2.AppUtils;
import app.util2.LoadingDialog;

/**
 * Runnable that hands one answer to the UI thread, chosen by {@link #kind}. Each kind expects its
 * own target and arg types; only the kinds app code constructs exist.
 */
public final class s_2 implements Runnable {
    public final Object target;
    public final int kind;
    public final Object arg;

    public s_2(Object target, int kind, Object arg) {
        this.target = target;
        this.kind = kind;
        this.arg = arg;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Object target = this.target;
        Object arg = this.arg;
        switch (this.kind) {
            case 1:
                // HttpRequests: statusCode 0, the whole answer goes to the caller.
                ((ApiCallback) target).onSuccess((JSONObject) arg);
                return;
            case 2:
                {
                    // HttpRequests: a 200 answer without a body has nothing to parse, reported
                    // like the other unreadable answers (ActionTask 3).
                    Activity activity = (Activity) arg;
                    ((ApiCallback) target).onError(activity.getString(R.string.text_144));
                    return;
                }
            case 3:
                // HttpRequests: no answer at all (no connection, timeout). Only the callback and
                // the exception are at hand, so the reason is the transport's message, as
                // ActivityTask 2 passes a parse error's.
                ((ApiCallback) target).onError(((IOException) arg).getMessage());
                return;
            case 4:
                // AccountManager.loadBaseConfig: every field is stored; the dialog closes before
                // the caller goes on.
                LoadingDialog.getInstance().dismiss();
                ((ResultCallback) arg).onResult(null);
                return;
            case 5:
                // BaziResultParser: the parsed detail goes to the screen once the dialog is closed.
                LoadingDialog.getInstance().dismiss();
                ((ResultCallback) target).onResult(arg);
                return;
            case 6:
                {
                    // PayStatusCallback: the order is still unpaid after the last check. The
                    // caller's failure path offers to query again.
                    Activity activity = (Activity) target;
                    LoadingDialog.getInstance().dismiss();
                    AppUtils.showToast(activity, activity.getString(R.string.text_603));
                    ((ResultCallback) arg).onError();
                    return;
                }
            case 7:
                {
                    // DesErrorCallback: a nickname's detail (nick/name/show) has only the name, its
                    // moral and one entry per character, so only the overview is filled.
                    LCDesActivity activity = ((DesErrorCallback) target).activity;
                    LotteryDetail detail = (LotteryDetail) arg;
                    activity.lotteryDetail = detail;
                    TextView[] pinyinViews = {activity.pinyTv1, activity.pinyTv2, activity.pinyTv3, activity.pinyTv4};
                    TextView[] wordViews = {activity.wordTv1, activity.wordTv2, activity.wordTv3, activity.wordTv4};
                    TextView[] propertyViews = {activity.propertyTv1, activity.propertyTv2, activity.propertyTv3, activity.propertyTv4};
                    ArrayList<LotteryDetail.Entry> entries = detail.entries;
                    // Columns 2 to 4 are hidden when the nickname has fewer characters; at most
                    // four are shown.
                    for (int i = 0; i < 4; i++) {
                        if (i < entries.size()) {
                            LotteryDetail.Entry entry = entries.get(i);
                            pinyinViews[i].setText(entry.symbol);
                            wordViews[i].setText(entry.code);
                            propertyViews[i].setText(entry.element);
                            propertyViews[i].setTextColor(entry.getElementColor(activity));
                        } else if (i == 1) {
                            activity.pinyView2.setVisibility(View.GONE);
                        } else if (i == 2) {
                            activity.pinyView3.setVisibility(View.GONE);
                        } else {
                            activity.pinyView4.setVisibility(View.GONE);
                        }
                    }
                    activity.desTv1.setText(detail.tagline);
                    activity.adapter1.setItems(entries);
                    // onCreate starts both scroll views hidden: reveal them as the full detail
                    // (ActivityTask 4) does.
                    activity.ndImage.setVisibility(View.GONE);
                    activity.scrollView1.setVisibility(View.VISIBLE);
                    activity.scrollView2.setVisibility(View.VISIBLE);
                    return;
                }
            case 9:
                {
                    // LCUpdateView: 1 is lc_btn1, 2 is lc_btn2, the button bindData hides for a
                    // forced update. So 1 goes to the market (i_2 15) and 2 closes the prompt
                    // (d_2 14).
                    LCMainActivity activity = (LCMainActivity) target;
                    if ((Integer) arg == 1) {
                        activity.runOnUiThread(new i_2(15, activity));
                    } else {
                        activity.runOnUiThread(new d_2(14, activity));
                    }
                    return;
                }
            case 10:
                {
                    // An order's unlocks: its names open as the fee list, as BuyFragment's query
                    // does.
                    OrderListFragment fragment = (OrderListFragment) target;
                    ActivityLauncher.launchNameList(fragment.getContext(), 1, (LotteryDetail.PriceKeys) arg);
                    return;
                }
        }
    }
}
