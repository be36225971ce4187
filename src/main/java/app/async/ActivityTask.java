/*
 * Runs one UI action per task: an integer code picks the branch in run(), and target and arg are
 * cast to the classes that branch needs. Codes 0 to 5 deliver a loaded typeface, report a login
 * failure and then start login, report a JSON error, dismiss the loading dialog before passing a
 * result map, fill the detail activity from a LotteryDetail, or blur, show and save a snapshot of
 * a fragment's view. Every other code appends a page of orders to a list fragment through
 * appendOrders(). All three fields are final and set once in the constructor, so each task object
 * carries exactly one action and its payload.
 */
package app.async;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.view.View;

import androidx.core.content.res.ResourcesCompat;

import com.veldara.laibuyi.R;
import com.veldara.laibuyi.ui.activity.LCDesActivity;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONException;

import app.callback.ApiCallback;
import app.callback.ResultCallback;
import app.listener.DesResultCallback;
import app.list.OrderListFragment;
import app.model.LotteryDetail;
import app.render.GlobalLayoutOnceListener;
import app.render.NameListFragment;
import app.session.AppConfig2;
import app.session.SessionManager;
import app.util2.AppUtils;
import app.util2.LoadingDialog;

/**
 * Runnable that performs one of several UI callbacks, selected by {@link #type}.
 */
public final class ActivityTask implements Runnable {

    /**
     * Selects the branch in run(): values 0 to 5 have their own cases and any other value,
     * negative ones included, falls to appendOrders().
     */
    public final int type;
    /**
     * Receiver of the action. Its required class depends on type, e.g. a FontCallback for 0, an
     * ApiCallback for 1 and 2, a ResultCallback for 3, an OrderListFragment.Loader for the default
     * branch; a mismatch only shows as a ClassCastException when run() executes.
     */
    public final Object target;
    /**
     * Payload cast per type: Typeface for 0, Activity for 1, JSONException for 2, Map for 3,
     * LotteryDetail for 4, the save path String for 5, and a Map holding a "data" list for any
     * other code.
     */
    public final Object arg;

    /**
     * Arguments come in the order target, type, arg, unlike SheetActionTask, which takes value,
     * type, target. Nothing here checks that type matches the classes of target and arg.
     */
    public ActivityTask(Object target, int type, Object arg) {
        this.type = type;
        this.target = target;
        this.arg = arg;
    }

    /**
     * Default branch: arg must be a Map whose "data" entry is an ArrayList. The same list goes
     * into both the fragment's backing orders list and its adapter, which keeps the two in step; a
     * missing "data" entry makes addAll throw NullPointerException before the adapter is touched.
     */
    private final void appendOrders() {
        OrderListFragment fragment = ((OrderListFragment.Loader) target).fragment;
        ArrayList list = fragment.orders;
        Map result = (Map) this.arg;
        list.addAll((ArrayList) result.get("data"));
        fragment.adapter.addItems((ArrayList) result.get("data"));
    }

    @Override
    public final void run() {
        int type = this.type;
        Object arg = this.arg;
        Object target = this.target;
        switch (type) {
            case 0:
                ((ResourcesCompat.FontCallback) target).onFontRetrieved((Typeface) arg);
                return;
            case 1: {
                ApiCallback callback = (ApiCallback) target;
                Activity activity = (Activity) arg;
                // The callback is told of the failure with a string resource read from the given
                // activity first, and only then is the login flow started from that same activity.
                callback.onFailure(activity.getString(R.string.text_143));
                SessionManager.getInstance().startLogin(activity, true, false);
                return;
            }
            case 2:
                ((ApiCallback) target).onFailure(((JSONException) arg).getMessage());
                return;
            case 3: {
                ResultCallback callback = (ResultCallback) target;
                Map map = (Map) arg;
                // Dismissing before onResult means the dialog is already gone when the callback
                // runs.
                LoadingDialog.getInstance().dismiss();
                callback.onResult(map);
                return;
            }
            case 4: {
                DesResultCallback callback = (DesResultCallback) target;
                LotteryDetail detail = (LotteryDetail) arg;
                LCDesActivity activity = callback.activity;
                // The detail is stored on the activity before any view is filled, so other code on
                // the activity can read it after this task.
                activity.lotteryDetail = detail;
                // The count of used free unnamings rises only for activity type 2 when no VIP
                // record covers this gender, surname and birthday. Other types, or VIP, leave it.
                if (activity.type == 2 && !AppConfig2.getInstance().isVerified(activity.gender, activity.surname, activity.birthday)) {
                    AppConfig2.getInstance().used++;
                }
                // Layout depends on the entry count: 1 fills the first slot and hides slots 2 to
                // 4, 2 fills two slots and hides the third and fourth, 3 fills three and hides the
                // fourth, and 4 or more fill four slots. With 0 entries no branch matches and the
                // slot views keep their current content, while the shared fields below are still
                // filled.
                if (detail.entries.size() == 1) {
                    activity.pinyTv1.setText(detail.entries.get(0).symbol);
                    activity.wordTv1.setText(detail.entries.get(0).code);
                    activity.emoTv1.setTextColor(detail.entries.get(0).getElementColor(activity));
                    activity.emoTv2.setTextColor(detail.entries.get(0).getElementColor(activity));
                    activity.propertyTv1.setText(detail.entries.get(0).element);
                    activity.propertyTv1.setTextColor(detail.entries.get(0).getElementColor(activity));
                    activity.ptyTv1.setText(detail.entries.get(0).element);
                    activity.ptyTv1.setTextColor(detail.entries.get(0).getElementColor(activity));
                    // Concatenating with "" turns whatever getDayPadded returns into a String
                    // before setText, so the same value can feed a TextView however it is typed.
                    activity.five3Tv.setText("" + detail.entries.get(0).getDayPadded());
                    activity.fiveName1Tv.setText(detail.entries.get(0).code);
                    activity.zi1Tv1.setText(detail.entries.get(0).code);
                    activity.zi1Tv2.setText(detail.entries.get(0).remark);
                    activity.zi1Tv3.setText(detail.entries.get(0).getMonthPadded());
                    activity.zi1Tv4.setText(detail.entries.get(0).getDayPadded());
                    // Hides the second to fourth slot of every group so only the single entry's
                    // row is visible.
                    activity.pinyView2.setVisibility(View.GONE);
                    activity.pinyView3.setVisibility(View.GONE);
                    activity.pinyView4.setVisibility(View.GONE);
                    activity.ptyTv2.setVisibility(View.GONE);
                    activity.ptyTv3.setVisibility(View.GONE);
                    activity.zi2View.setVisibility(View.GONE);
                    activity.zi3View.setVisibility(View.GONE);
                    activity.zi4View.setVisibility(View.GONE);
                    activity.name2View.setVisibility(View.GONE);
                    activity.name3View.setVisibility(View.GONE);
                    activity.extra2View.setVisibility(View.GONE);
                    activity.extra3View.setVisibility(View.GONE);
                } else if (detail.entries.size() != 2) {
                    if (detail.entries.size() == 3) {
                        activity.pinyTv1.setText(((LotteryDetail.Entry) detail.getEntries().get(0)).getSymbol());
                        activity.wordTv1.setText(((LotteryDetail.Entry) detail.getEntries().get(0)).getCode());
                        activity.emoTv1.setTextColor(((LotteryDetail.Entry) detail.getEntries().get(0)).getElementColor(activity));
                        activity.emoTv2.setTextColor(((LotteryDetail.Entry) detail.getEntries().get(0)).getElementColor(activity));
                        // Each entry colours a pair of emo views: entry 0 the first and second,
                        // entry 1 the third and fourth, entry 2 the fifth and sixth.
                        activity.emoTv3.setTextColor(((LotteryDetail.Entry) detail.getEntries().get(1)).getElementColor(activity));
                        activity.emoTv4.setTextColor(((LotteryDetail.Entry) detail.getEntries().get(1)).getElementColor(activity));
                        activity.emoTv5.setTextColor(((LotteryDetail.Entry) detail.getEntries().get(2)).getElementColor(activity));
                        activity.emoTv6.setTextColor(((LotteryDetail.Entry) detail.getEntries().get(2)).getElementColor(activity));
                        activity.propertyTv1.setText(((LotteryDetail.Entry) detail.getEntries().get(0)).getElement());
                        activity.propertyTv1.setTextColor(((LotteryDetail.Entry) detail.getEntries().get(0)).getElementColor(activity));
                        activity.pinyTv2.setText(((LotteryDetail.Entry) detail.getEntries().get(1)).getSymbol());
                        activity.wordTv2.setText(((LotteryDetail.Entry) detail.getEntries().get(1)).getCode());
                        activity.propertyTv2.setText(((LotteryDetail.Entry) detail.getEntries().get(1)).getElement());
                        activity.propertyTv2.setTextColor(((LotteryDetail.Entry) detail.getEntries().get(1)).getElementColor(activity));
                        activity.pinyTv3.setText(((LotteryDetail.Entry) detail.getEntries().get(2)).getSymbol());
                        activity.wordTv3.setText(((LotteryDetail.Entry) detail.getEntries().get(2)).getCode());
                        activity.propertyTv3.setText(((LotteryDetail.Entry) detail.getEntries().get(2)).getElement());
                        activity.propertyTv3.setTextColor(((LotteryDetail.Entry) detail.getEntries().get(2)).getElementColor(activity));
                        // The pty, five and fiveName views come in threes, so they take entries 0
                        // to 2 in order.
                        activity.ptyTv1.setText(((LotteryDetail.Entry) detail.getEntries().get(0)).getElement());
                        activity.ptyTv1.setTextColor(((LotteryDetail.Entry) detail.getEntries().get(0)).getElementColor(activity));
                        activity.ptyTv2.setText(((LotteryDetail.Entry) detail.getEntries().get(1)).getElement());
                        activity.ptyTv2.setTextColor(((LotteryDetail.Entry) detail.getEntries().get(1)).getElementColor(activity));
                        activity.ptyTv3.setText(((LotteryDetail.Entry) detail.getEntries().get(2)).getElement());
                        activity.ptyTv3.setTextColor(((LotteryDetail.Entry) detail.getEntries().get(2)).getElementColor(activity));
                        activity.five3Tv.setText("" + ((LotteryDetail.Entry) detail.getEntries().get(0)).getDayPadded());
                        activity.five4Tv.setText("" + ((LotteryDetail.Entry) detail.getEntries().get(1)).getDayPadded());
                        activity.five5Tv.setText("" + ((LotteryDetail.Entry) detail.getEntries().get(2)).getDayPadded());
                        activity.fiveName1Tv.setText(((LotteryDetail.Entry) detail.getEntries().get(0)).getCode());
                        activity.fiveName2Tv.setText(((LotteryDetail.Entry) detail.getEntries().get(1)).getCode());
                        activity.fiveName3Tv.setText(((LotteryDetail.Entry) detail.getEntries().get(2)).getCode());
                        activity.zi1Tv1.setText(((LotteryDetail.Entry) detail.getEntries().get(0)).getCode());
                        activity.zi2Tv1.setText(((LotteryDetail.Entry) detail.getEntries().get(1)).getCode());
                        activity.zi3Tv1.setText(((LotteryDetail.Entry) detail.getEntries().get(2)).getCode());
                        activity.zi1Tv1.setText(((LotteryDetail.Entry) detail.getEntries().get(0)).getCode());
                        activity.zi1Tv2.setText(((LotteryDetail.Entry) detail.getEntries().get(0)).getRemark());
                        activity.zi1Tv3.setText(((LotteryDetail.Entry) detail.getEntries().get(0)).getMonthPadded());
                        activity.zi1Tv4.setText(((LotteryDetail.Entry) detail.getEntries().get(0)).getDayPadded());
                        activity.zi2Tv1.setText(((LotteryDetail.Entry) detail.getEntries().get(1)).getCode());
                        activity.zi2Tv2.setText(((LotteryDetail.Entry) detail.getEntries().get(1)).getRemark());
                        activity.zi2Tv3.setText(((LotteryDetail.Entry) detail.getEntries().get(1)).getMonthPadded());
                        activity.zi2Tv4.setText(((LotteryDetail.Entry) detail.getEntries().get(1)).getDayPadded());
                        activity.zi3Tv1.setText(((LotteryDetail.Entry) detail.getEntries().get(2)).getCode());
                        activity.zi3Tv2.setText(((LotteryDetail.Entry) detail.getEntries().get(2)).getRemark());
                        activity.zi3Tv3.setText(((LotteryDetail.Entry) detail.getEntries().get(2)).getMonthPadded());
                        activity.zi3Tv4.setText(((LotteryDetail.Entry) detail.getEntries().get(2)).getDayPadded());
                        // Only the fourth slot of the pinyin and zi groups is hidden in this
                        // layout.
                        activity.pinyView4.setVisibility(View.GONE);
                        activity.zi4View.setVisibility(View.GONE);
                    } else if (detail.getEntries().size() >= 4) {
                        activity.pinyTv1.setText(((LotteryDetail.Entry) detail.getEntries().get(0)).getSymbol());
                        activity.wordTv1.setText(((LotteryDetail.Entry) detail.getEntries().get(0)).getCode());
                        activity.emoTv1.setTextColor(((LotteryDetail.Entry) detail.getEntries().get(0)).getElementColor(activity));
                        activity.emoTv2.setTextColor(((LotteryDetail.Entry) detail.getEntries().get(0)).getElementColor(activity));
                        activity.emoTv3.setTextColor(((LotteryDetail.Entry) detail.getEntries().get(1)).getElementColor(activity));
                        activity.emoTv4.setTextColor(((LotteryDetail.Entry) detail.getEntries().get(1)).getElementColor(activity));
                        activity.emoTv5.setTextColor(((LotteryDetail.Entry) detail.getEntries().get(2)).getElementColor(activity));
                        activity.emoTv6.setTextColor(((LotteryDetail.Entry) detail.getEntries().get(2)).getElementColor(activity));
                        // The fourth entry colours the seventh and eighth emo views.
                        activity.emoTv7.setTextColor(((LotteryDetail.Entry) detail.getEntries().get(3)).getElementColor(activity));
                        activity.emoTv8.setTextColor(((LotteryDetail.Entry) detail.getEntries().get(3)).getElementColor(activity));
                        activity.propertyTv1.setText(((LotteryDetail.Entry) detail.getEntries().get(0)).getElement());
                        activity.propertyTv1.setTextColor(((LotteryDetail.Entry) detail.getEntries().get(0)).getElementColor(activity));
                        activity.pinyTv2.setText(((LotteryDetail.Entry) detail.getEntries().get(1)).getSymbol());
                        activity.wordTv2.setText(((LotteryDetail.Entry) detail.getEntries().get(1)).getCode());
                        activity.propertyTv2.setText(((LotteryDetail.Entry) detail.getEntries().get(1)).getElement());
                        activity.propertyTv2.setTextColor(((LotteryDetail.Entry) detail.getEntries().get(1)).getElementColor(activity));
                        activity.pinyTv3.setText(((LotteryDetail.Entry) detail.getEntries().get(2)).getSymbol());
                        activity.wordTv3.setText(((LotteryDetail.Entry) detail.getEntries().get(2)).getCode());
                        activity.propertyTv3.setText(((LotteryDetail.Entry) detail.getEntries().get(2)).getElement());
                        activity.propertyTv3.setTextColor(((LotteryDetail.Entry) detail.getEntries().get(2)).getElementColor(activity));
                        activity.pinyTv4.setText(((LotteryDetail.Entry) detail.getEntries().get(3)).getSymbol());
                        activity.wordTv4.setText(((LotteryDetail.Entry) detail.getEntries().get(3)).getCode());
                        activity.propertyTv4.setText(((LotteryDetail.Entry) detail.getEntries().get(3)).getElement());
                        activity.propertyTv4.setTextColor(((LotteryDetail.Entry) detail.getEntries().get(3)).getElementColor(activity));
                        // pty, five and fiveName views stop at three, so entry 3 appears only in
                        // the emo, pinyin, word, property and zi4 views.
                        activity.ptyTv1.setText(((LotteryDetail.Entry) detail.getEntries().get(0)).getElement());
                        activity.ptyTv1.setTextColor(((LotteryDetail.Entry) detail.getEntries().get(0)).getElementColor(activity));
                        activity.ptyTv2.setText(((LotteryDetail.Entry) detail.getEntries().get(1)).getElement());
                        activity.ptyTv2.setTextColor(((LotteryDetail.Entry) detail.getEntries().get(1)).getElementColor(activity));
                        activity.ptyTv3.setText(((LotteryDetail.Entry) detail.getEntries().get(2)).getElement());
                        activity.ptyTv3.setTextColor(((LotteryDetail.Entry) detail.getEntries().get(2)).getElementColor(activity));
                        activity.five3Tv.setText("" + ((LotteryDetail.Entry) detail.getEntries().get(0)).getDayPadded());
                        activity.five4Tv.setText("" + ((LotteryDetail.Entry) detail.getEntries().get(1)).getDayPadded());
                        activity.five5Tv.setText("" + ((LotteryDetail.Entry) detail.getEntries().get(2)).getDayPadded());
                        activity.fiveName1Tv.setText(((LotteryDetail.Entry) detail.getEntries().get(0)).getCode());
                        activity.fiveName2Tv.setText(((LotteryDetail.Entry) detail.getEntries().get(1)).getCode());
                        activity.fiveName3Tv.setText(((LotteryDetail.Entry) detail.getEntries().get(2)).getCode());
                        activity.zi1Tv1.setText(((LotteryDetail.Entry) detail.getEntries().get(0)).getCode());
                        activity.zi2Tv1.setText(((LotteryDetail.Entry) detail.getEntries().get(1)).getCode());
                        activity.zi3Tv1.setText(((LotteryDetail.Entry) detail.getEntries().get(2)).getCode());
                        activity.zi1Tv1.setText(((LotteryDetail.Entry) detail.getEntries().get(0)).getCode());
                        activity.zi1Tv2.setText(((LotteryDetail.Entry) detail.getEntries().get(0)).getRemark());
                        activity.zi1Tv3.setText(((LotteryDetail.Entry) detail.getEntries().get(0)).getMonthPadded());
                        activity.zi1Tv4.setText(((LotteryDetail.Entry) detail.getEntries().get(0)).getDayPadded());
                        activity.zi2Tv1.setText(((LotteryDetail.Entry) detail.getEntries().get(1)).getCode());
                        activity.zi2Tv2.setText(((LotteryDetail.Entry) detail.getEntries().get(1)).getRemark());
                        activity.zi2Tv3.setText(((LotteryDetail.Entry) detail.getEntries().get(1)).getMonthPadded());
                        activity.zi2Tv4.setText(((LotteryDetail.Entry) detail.getEntries().get(1)).getDayPadded());
                        activity.zi3Tv1.setText(((LotteryDetail.Entry) detail.getEntries().get(2)).getCode());
                        activity.zi3Tv2.setText(((LotteryDetail.Entry) detail.getEntries().get(2)).getRemark());
                        activity.zi3Tv3.setText(((LotteryDetail.Entry) detail.getEntries().get(2)).getMonthPadded());
                        activity.zi3Tv4.setText(((LotteryDetail.Entry) detail.getEntries().get(2)).getDayPadded());
                        // The fourth zi row takes code, remark, padded month and padded day of
                        // entry 3, the same pattern as rows 1 to 3.
                        activity.zi4Tv1.setText(((LotteryDetail.Entry) detail.getEntries().get(3)).getCode());
                        activity.zi4Tv2.setText(((LotteryDetail.Entry) detail.getEntries().get(3)).getRemark());
                        activity.zi4Tv3.setText(((LotteryDetail.Entry) detail.getEntries().get(3)).getMonthPadded());
                        activity.zi4Tv4.setText(((LotteryDetail.Entry) detail.getEntries().get(3)).getDayPadded());
                    }
                } else {
                    // Exactly two entries: fills two slots of each group and hides the third and
                    // fourth, plus the third pty, name and extra views.
                    activity.pinyTv1.setText(detail.entries.get(0).getSymbol());
                    activity.wordTv1.setText(((LotteryDetail.Entry) detail.getEntries().get(0)).getCode());
                    activity.emoTv1.setTextColor(((LotteryDetail.Entry) detail.getEntries().get(0)).getElementColor(activity));
                    activity.emoTv2.setTextColor(((LotteryDetail.Entry) detail.getEntries().get(0)).getElementColor(activity));
                    activity.emoTv3.setTextColor(((LotteryDetail.Entry) detail.getEntries().get(1)).getElementColor(activity));
                    activity.emoTv4.setTextColor(((LotteryDetail.Entry) detail.getEntries().get(1)).getElementColor(activity));
                    activity.propertyTv1.setText(((LotteryDetail.Entry) detail.getEntries().get(0)).getElement());
                    activity.propertyTv1.setTextColor(((LotteryDetail.Entry) detail.getEntries().get(0)).getElementColor(activity));
                    activity.pinyTv2.setText(((LotteryDetail.Entry) detail.getEntries().get(1)).getSymbol());
                    activity.wordTv2.setText(((LotteryDetail.Entry) detail.getEntries().get(1)).getCode());
                    activity.propertyTv2.setText(((LotteryDetail.Entry) detail.getEntries().get(1)).getElement());
                    activity.propertyTv2.setTextColor(((LotteryDetail.Entry) detail.getEntries().get(1)).getElementColor(activity));
                    activity.ptyTv1.setText(((LotteryDetail.Entry) detail.getEntries().get(0)).getElement());
                    activity.ptyTv1.setTextColor(((LotteryDetail.Entry) detail.getEntries().get(0)).getElementColor(activity));
                    activity.ptyTv2.setText(((LotteryDetail.Entry) detail.getEntries().get(1)).getElement());
                    activity.ptyTv2.setTextColor(((LotteryDetail.Entry) detail.getEntries().get(1)).getElementColor(activity));
                    activity.five3Tv.setText("" + ((LotteryDetail.Entry) detail.getEntries().get(0)).getDayPadded());
                    activity.five4Tv.setText("" + ((LotteryDetail.Entry) detail.getEntries().get(1)).getDayPadded());
                    activity.fiveName1Tv.setText(((LotteryDetail.Entry) detail.getEntries().get(0)).getCode());
                    activity.fiveName2Tv.setText(((LotteryDetail.Entry) detail.getEntries().get(1)).getCode());
                    activity.zi1Tv1.setText(((LotteryDetail.Entry) detail.getEntries().get(0)).getCode());
                    activity.zi1Tv2.setText(((LotteryDetail.Entry) detail.getEntries().get(0)).getRemark());
                    activity.zi1Tv3.setText(((LotteryDetail.Entry) detail.getEntries().get(0)).getMonthPadded());
                    activity.zi1Tv4.setText(((LotteryDetail.Entry) detail.getEntries().get(0)).getDayPadded());
                    activity.zi2Tv1.setText(((LotteryDetail.Entry) detail.getEntries().get(1)).getCode());
                    activity.zi2Tv2.setText(((LotteryDetail.Entry) detail.getEntries().get(1)).getRemark());
                    activity.zi2Tv3.setText(((LotteryDetail.Entry) detail.getEntries().get(1)).getMonthPadded());
                    activity.zi2Tv4.setText(((LotteryDetail.Entry) detail.getEntries().get(1)).getDayPadded());
                    activity.pinyView3.setVisibility(View.GONE);
                    activity.pinyView4.setVisibility(View.GONE);
                    activity.zi3View.setVisibility(View.GONE);
                    activity.zi4View.setVisibility(View.GONE);
                    activity.ptyTv3.setVisibility(View.GONE);
                    activity.name3View.setVisibility(View.GONE);
                    activity.extra3View.setVisibility(View.GONE);
                }
                // Everything from here runs for any entry count, including 0.
                activity.scoreTv1.setText(detail.getCodePrefix());
                // Shared config pronunciation is shown only when set; when it is null, scoreTv2
                // and scoreTv4 keep their previous text.
                if (AppConfig2.getInstance().pronunciation != null) {
                    activity.scoreTv2.setText(AppConfig2.getInstance().pronunciation);
                    activity.scoreTv4.setText(AppConfig2.getInstance().pronunciation);
                }
                // suffixes must be non-null. When it is empty the view is hidden. Otherwise the
                // first value is wrapped in fullwidth parentheses, e.g. 12 gives "（12）".
                if (AppConfig2.getInstance().suffixes.length > 0) {
                    activity.scoreTv3.setText("\uff08" + AppConfig2.getInstance().suffixes[0] + "\uff09");
                } else {
                    activity.scoreTv3.setVisibility(View.GONE);
                }
                // The summary text is built by the detail itself using the activity as context.
                activity.desTv1.setText(detail.buildSummaryDialog(activity));
                // The five prize views show only each prize's number, in the order extra, low,
                // mid, high, jackpot; the same prize objects are labelled and listed for adapter2
                // below in a different order.
                activity.five1Tv.setText("" + detail.getExtraPrize().getNumber());
                activity.five6Tv.setText("" + detail.getLowPrize().getNumber());
                activity.five7Tv.setText("" + detail.getMidPrize().getNumber());
                activity.five8Tv.setText("" + detail.getHighPrize().getNumber());
                activity.five9Tv.setText("" + detail.getJackpot().getNumber());
                // The title overload taking the activity fills genderTv, while the no-argument one
                // further down fills ylTv3.
                activity.genderTv.setText(detail.getTitle(activity));
                activity.sxTv.setText(detail.getZodiac());
                activity.birthday1Tv.setText(detail.getBirthday());
                activity.birthday2Tv.setText(detail.getFootnote());
                activity.birthday3Tv.setText(detail.getTip());
                activity.birthday4Tv.setText(detail.getPeriod());
                activity.ylTv1.setText(detail.getShareText());
                activity.ylTv2.setText(detail.getEntryNames());
                activity.ylTv3.setText(detail.getTitle());
                activity.zi5Tv1.setText(detail.getRemark());
                activity.sxIv.setImageDrawable(detail.getZodiacDrawable(activity));
                // Each sc line is a string resource directly followed by a detail value, with no
                // separator added between them.
                activity.sc1Tv1.setText(activity.getString(R.string.text_367) + detail.getBirthday());
                activity.sc1Tv2.setText(activity.getString(R.string.text_593) + detail.getPeriod());
                activity.sc2Tv.setText(activity.getString(R.string.text_381) + detail.getTailCode());
                activity.sc3Tv.setText(activity.getString(R.string.text_382) + detail.getHeadCode());
                activity.sc5Tv.setText(activity.getString(R.string.text_383) + detail.content);
                activity.sc6Tv.setText(detail.buildSpecialDialog(activity));
                activity.sc7Tv.setText(detail.buildNumberDialog(activity));
                activity.sc8Tv.setText(activity.getString(R.string.text_396));
                // A null or zero-length label hides sc4Tv; otherwise two string resources, a space
                // and the label are joined.
                if (detail.getLabel() != null && detail.getLabel().length() > 0) {
                    activity.sc4Tv.setText(activity.getString(R.string.text_382) + activity.getString(R.string.text_392) + " " + detail.getLabel());
                } else {
                    activity.sc4Tv.setVisibility(View.GONE);
                }
                // The first three bars share the detail's maximum, so a progress value above it is
                // shown as a full bar.
                activity.progressBar1.setMax(detail.getMaxNumber());
                activity.progressBar2.setMax(detail.getMaxNumber());
                activity.progressBar3.setMax(detail.getMaxNumber());
                // numbers holds strings. Each of the first three indexes, where present, feeds two
                // view pairs: 0 goes to progressTv1/Bar1 and Tv4/Bar4, 1 to 2 and 5, 2 to 3 and 6.
                // The guards are separate, so a length of 2 fills only the first two pairs.
                if (detail.getNumbers() != null && detail.getNumbers().length > 0) {
                    // A value that does not parse, e.g. "7a", sets progressTv1, then throws
                    // NumberFormatException from parseInt, leaving progressBar1 and the second
                    // pair unchanged; the exception is swallowed and the next index is still
                    // tried.
                    try {
                        activity.progressTv1.setText(detail.getNumbers()[0]);
                        activity.progressBar1.setProgress(Integer.parseInt(detail.getNumbers()[0]));
                        activity.progressTv4.setText(detail.getNumbers()[0]);
                        activity.progressBar4.setProgress(Integer.parseInt(detail.getNumbers()[0]));
                    } catch (Exception e) {
                    }
                }
                if (detail.getNumbers() != null && detail.getNumbers().length > 1) {
                    try {
                        activity.progressTv2.setText(detail.getNumbers()[1]);
                        activity.progressBar2.setProgress(Integer.parseInt(detail.getNumbers()[1]));
                        activity.progressTv5.setText(detail.getNumbers()[1]);
                        activity.progressBar5.setProgress(Integer.parseInt(detail.getNumbers()[1]));
                    } catch (Exception e) {
                    }
                }
                if (detail.getNumbers() != null && detail.getNumbers().length > 2) {
                    try {
                        activity.progressTv3.setText(detail.getNumbers()[2]);
                        activity.progressBar3.setProgress(Integer.parseInt(detail.getNumbers()[2]));
                        activity.progressTv6.setText(detail.getNumbers()[2]);
                        activity.progressBar6.setProgress(Integer.parseInt(detail.getNumbers()[2]));
                    } catch (Exception e) {
                    }
                }
                // adapter1 receives the full entry list, including any entries past the fourth
                // that had no slot above.
                activity.adapter1.setItems(detail.getEntries());
                ArrayList<LotteryDetail.Odds> oddsList = new ArrayList<>();
                // Each prize is given a kind label made of a string resource and a fullwidth
                // colon, then added in the order low, mid, high, extra, jackpot.
                detail.getLowPrize().setKind(activity.getString(R.string.text_190) + "\uff1a");
                detail.getMidPrize().setKind(activity.getString(R.string.text_191) + "\uff1a");
                detail.getHighPrize().setKind(activity.getString(R.string.text_192) + "\uff1a");
                detail.getExtraPrize().setKind(activity.getString(R.string.text_189) + "\uff1a");
                detail.getJackpot().setKind(activity.getString(R.string.text_193) + "\uff1a");
                oddsList.add(detail.getLowPrize());
                oddsList.add(detail.getMidPrize());
                oddsList.add(detail.getHighPrize());
                oddsList.add(detail.getExtraPrize());
                oddsList.add(detail.getJackpot());
                activity.adapter2.setItems(oddsList);
                activity.adapter3.setItems(detail.getSpecials());
                activity.adapter4.setItems(detail.getNormals());
                activity.adapter5.setItems(detail.getExtras());
                // Reached only after every view above is filled; if anything earlier throws, the
                // placeholder image stays and both scroll views keep their previous visibility.
                activity.ndImage.setVisibility(View.GONE);
                activity.scrollView1.setVisibility(View.VISIBLE);
                activity.scrollView2.setVisibility(View.VISIBLE);
                return;
            }
            case 5: {
                // Blur a snapshot of the fragment's view, show it and save it
                GlobalLayoutOnceListener listener = (GlobalLayoutOnceListener) target;
                String path = (String) arg;
                NameListFragment fragment = listener.owner;
                View view = fragment.rootView;
                // The snapshot has the view's current size; a view with zero width or height makes
                // createBitmap throw IllegalArgumentException.
                Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
                view.draw(new Canvas(bitmap));
                Context context = fragment.getContext();
                // A factor of 1.0 keeps the snapshot's dimensions, so the blurred and saved image
                // has the same size as the view; a smaller factor would shrink both the work and
                // the file.
                Bitmap scaled = Bitmap.createScaledBitmap(bitmap, (int) (bitmap.getWidth() * 1.0F),
                        (int) (bitmap.getHeight() * 1.0F), false);
                RenderScript script = RenderScript.create(context);
                // Flag 1 is Allocation.USAGE_SCRIPT; the blur reads from input and writes into a
                // separate output allocation of the same type, then the result is copied back into
                // scaled.
                Allocation input = Allocation.createFromBitmap(script, scaled,
                        Allocation.MipmapControl.MIPMAP_NONE, 1);
                Allocation output = Allocation.createTyped(script, input.getType());
                ScriptIntrinsicBlur blur = ScriptIntrinsicBlur.create(script, Element.U8_4(script));
                blur.setInput(input);
                // ScriptIntrinsicBlur accepts radii above 0 up to 25, and values outside that
                // range throw.
                blur.setRadius(25.0F);
                blur.forEach(output);
                output.copyTo(scaled);
                // The RenderScript context is released only after output has been copied into
                // scaled, because the allocations belong to it.
                script.destroy();
                // The blurred bitmap is shown at full size, while the file written to path holds
                // the compressed copy returned by compressBitmap.
                fragment.paymentImage.setImageBitmap(scaled);
                fragment.paymentLayout.setVisibility(View.VISIBLE);
                Bitmap compressed = AppUtils.compressBitmap(scaled);
                fragment.getContext();
                AppUtils.saveBitmapToFile(compressed, path);
                return;
            }
            default:
                // Any type outside 0 to 5 lands here, so target must be an
                // OrderListFragment.Loader and arg the result map.
                appendOrders();
                return;
        }
    }
}
