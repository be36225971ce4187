/*
 * Runs one of many small UI actions, chosen by an integer code, on an untyped target. Each branch
 * casts target to the type its code expects, so code and target must be paired correctly or run
 * fails with ClassCastException. Most branches touch views directly. Branch 2 is started on a
 * background thread by ShowLoadingOnLayoutListener and hands its result back by posting a
 * ScoreDisplayRunnable. Branch 3 uses describeFilter and hasCondition to turn a filter config from
 * AppConfig into the first tab's label.
 */
package app.render;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.veldara.laibuyi.R;
import com.veldara.laibuyi.ui.view.LCAlertView;
import com.veldara.laibuyi.ui.view.LCCalendarView;
import com.veldara.laibuyi.ui.view.LCCusServerView;
import com.veldara.laibuyi.ui.view.LCFilterPop1View;
import com.veldara.laibuyi.ui.view.LCFilterPop2View;
import com.veldara.laibuyi.ui.view.LCMNStyleView;
import com.veldara.laibuyi.ui.view.LCMWAlert1View;
import com.veldara.laibuyi.ui.view.LCNameLNView;
import com.veldara.laibuyi.ui.view.LCUnnameBuy1View;
import com.veldara.laibuyi.ui.view.LCUpdateView;
import com.veldara.laibuyi.ui.view.LCVIPInfoView;
import com.veldara.laibuyi.ui.view.LCVIPView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.list.PaidBackCallback;
import app.session.AppConfig;
import app.util2.ActivityLauncher;
import app.util2.AppUtils;
import app.view.listener.PrivacyLinkSpan;

public final class DispatchRunnable implements Runnable {
    /**
     * Selects the branch in run; any value outside 0 to 17, negative ones included, falls to the
     * default branch.
     */
    public final int type;
    /**
     * Its real type must match what the branch for type casts it to.
     */
    public final Object target;

    public DispatchRunnable(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0:
                ClickHolder holder0 = (ClickHolder) target;
                // Ends both the refresh and the load-more state of the list container in one step.
                holder0.fragment.listContainer.finishRefresh();
                holder0.fragment.listContainer.finishLoadMore();
                break;
            case 1:
                NameListFragment.StateHolder holder1 = (NameListFragment.StateHolder) target;
                holder1.owner.listContainer.finishRefresh();
                holder1.owner.listContainer.finishLoadMore();
                break;
            case 2:
                ShowLoadingOnLayoutListener listener = (ShowLoadingOnLayoutListener) target;
                // Four parts of the score line. Only the third is computed, by dividing lcNumValue
                // by 100 and formatting it with two decimals in the default locale, e.g. 1999
                // gives 19.99.
                String[] texts = new String[4];
                texts[0] = listener.owner.getContext().getString(R.string.text_571);
                texts[1] = listener.owner.getContext().getString(R.string.text_110);
                texts[2] = String.format("%.2f", listener.owner.lcNumValue / 100.0D);
                texts[3] = listener.owner.getContext().getString(R.string.text_350);
                // Each index in colors, sizes and styles describes the part at the same index of
                // texts.
                int[] colors = new int[]{listener.owner.getContext().getColor(R.color.white), listener.owner.getContext().getColor(R.color.white), listener.owner.getContext().getColor(R.color.white), listener.owner.getContext().getColor(R.color.white)};
                int[] sizes = new int[]{16, 16, 24, 18};
                int[] styles = new int[]{0, 1, 1, 1};
                // Concatenates the four parts, in order, into one string that is passed along with
                // the arrays.
                StringBuilder builder = new StringBuilder();
                for (int i = 0; i < 4; ++i) {
                    builder.append(texts[i]);
                }

                // This branch runs off the main thread, so the view update is posted to
                // actionButton to run on the UI thread.
                listener.owner.actionButton.post(new ScoreDisplayRunnable(listener, builder, texts, colors, sizes, styles));
                break;
            case 3:
                NameListFragment.TextHolder holder = (NameListFragment.TextHolder) target;
                String label = holder.owner.getContext().getString(R.string.text_223);
                String filterType = holder.owner.filterType;
                // Filter types other than these four keep the default label.
                switch (filterType) {
                    case "fee":
                        label = describeFilter(holder.owner.getContext(), AppConfig.getInstance().feeFilter);
                        break;
                    case "all":
                        label = describeFilter(holder.owner.getContext(), AppConfig.getInstance().allFilter);
                        break;
                    case "bz":
                        label = describeFilter(holder.owner.getContext(), AppConfig.getInstance().bzFilter);
                        break;
                    case "sw":
                        label = describeFilter(holder.owner.getContext(), AppConfig.getInstance().swFilter);
                        break;
                }

                // describeFilter returns the default label when no group is set, so equality means
                // no filter is active and the tab gets the first color; any other label gets the
                // second color.
                if (label.equals(holder.owner.getContext().getString(R.string.text_223))) {
                    holder.owner.tab1Label.setTextColor(holder.owner.getContext().getColor(R.color.c_171717));
                } else {
                    holder.owner.tab1Label.setTextColor(holder.owner.getContext().getColor(R.color.c_DB4D34));
                }

                holder.owner.tab1Label.setText(label);
                break;
            case 4:
                // Opens the name list, passing 3 and null.
                ActivityLauncher.launchNameList(((PaidBackCallback) target).owner.getContext(), 3, null);
                break;
            case 5:
                View view = ((PrivacyLinkSpan) target).view;
                ActivityLauncher.launchProtocol(view.getContext(), view.getContext().getString(R.string.text_146), "https://docs.example/policy.html");
                break;
            // Clears the owner's animating flag; codes 8 to 15 and the default branch do the same
            // for other view types.
            case 6:
                ((LCAlertView.AnimListener) target).owner.animating = false;
                break;
            case 7:
                LCCalendarView calendarView = (LCCalendarView) target;
                calendarView.animateToggle();
                break;
            case 8:
                ((LCCalendarView.AnimListener) target).owner.animating = false;
                break;
            case 9:
                ((LCCusServerView.AnimListener) target).owner.animating = false;
                break;
            case 10:
                ((LCFilterPop1View.AnimListener) target).owner.animating = false;
                break;
            case 11:
                ((LCFilterPop2View.AnimListener) target).owner.animating = false;
                break;
            case 12:
                ((LCMNStyleView.AnimListener) target).owner.animating = false;
                break;
            case 13:
                ((LCMWAlert1View.AnimListener) target).owner.animating = false;
                break;
            case 14:
                ((LCNameLNView.AnimListener) target).owner.animating = false;
                break;
            case 15:
                ((LCUnnameBuy1View.AnimListener) target).owner.animating = false;
                break;
            case 16:
                LCUpdateView updateView = (LCUpdateView) target;
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) updateView.scrollView.getLayoutParams();
                // Caps the scroll view height. When the subtitle height, converted by pxToDp,
                // exceeds 260, the height becomes dpToPx(260); otherwise it is the subtitle's own
                // pixel height. getHeight is only meaningful once the subtitle has been laid out.
                layoutParams.height = AppUtils.pxToDp(updateView.getContext(), updateView.subtitleText.getHeight()) > 260 ?
                        AppUtils.dpToPx(updateView.getContext(), 260) : updateView.subtitleText.getHeight();
                updateView.scrollView.setLayoutParams(layoutParams);
                break;
            case 17:
                LCVIPInfoView vipInfoView = (LCVIPInfoView) target;
                AppUtils.hideKeyboard(vipInfoView.getContext(), vipInfoView.surnameEdit);
                break;
            // Reached by any unlisted code, and it assumes an LCVIPView.AnimListener target.
            default:
                ((LCVIPView.AnimListener) target).owner.animating = false;
        }

    }

    // Joins the labels of the filter groups that hold any condition, or falls back to the default label
    private static String describeFilter(Context context, JSONObject config) {
        StringBuilder builder = new StringBuilder();
        // The outer try only guards reading normal. Each group has its own try, so a malformed
        // group is skipped without losing the labels of the others.
        try {
            // A config without normal yields the default label.
            if (!config.isNull("normal")) {
                JSONObject normal = config.getJSONObject("normal");
                try {
                    if (!normal.isNull("one") && hasCondition(normal.getJSONObject("one"))) {
                        builder.append(context.getString(R.string.text_633));
                    }
                } catch (JSONException e) {
                    e.getMessage();
                }
                try {
                    if (!normal.isNull("two") && hasCondition(normal.getJSONObject("two"))) {
                        if (builder.length() > 0) {
                            // Labels are joined by U+3001, the ideographic comma, so with groups
                            // one and eliminate set the result is text_633, U+3001, text_635.
                            builder.append("\u3001");
                        }
                        builder.append(context.getString(R.string.text_634));
                    }
                } catch (JSONException e) {
                    e.getMessage();
                }
                try {
                    // eliminate counts as set when its string is non-empty; nothing inside it is
                    // checked.
                    if (!normal.isNull("eliminate") && normal.getString("eliminate").length() > 0) {
                        if (builder.length() > 0) {
                            builder.append("\u3001");
                        }
                        builder.append(context.getString(R.string.text_635));
                    }
                } catch (JSONException e) {
                    e.getMessage();
                }
            }
        } catch (JSONException e) {
            e.getMessage();
        }
        // An empty result means nothing is set. The default text_223 is returned, which case 3
        // compares against to pick the tab color.
        if (builder.toString().length() == 0) {
            return context.getString(R.string.text_223);
        }
        return builder.toString();
    }

    /**
     * Reads all five fields before testing any of them. A group missing any field throws
     * JSONException, and describeFilter then treats it as unset even if another field has a value.
     */
    private static boolean hasCondition(JSONObject group) throws JSONException {
        String fiveElements = group.getString("five_elements");
        int tone = group.getInt("tone");
        String structure = group.getString("structure");
        int stroke = group.getJSONObject("stroke").getInt("value");
        JSONArray paragon = group.getJSONArray("paragon");
        // tone counts when non-zero, stroke.value only when positive, and the strings and the
        // paragon array when non-empty. For example, tone 0, stroke 0, an empty paragon and empty
        // strings mean no condition.
        return fiveElements.length() > 0 || tone != 0 || structure.length() > 0 || stroke > 0
                || paragon.length() > 0;
    }
}
