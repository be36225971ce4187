/*
 * A second shared listener built like the first: type picks a branch and target is cast to the
 * screen or view that branch expects. onAction reads a Map payload whose "action" entry chooses
 * the step: launch-screen consent for type 3, and form edits, toggles and pickers on the write
 * screen for any other type. onItemClick handles year rows, single-choice feedback topics, picking
 * a saved record and several filter lists. A picked record is copied into the AppConfig singleton,
 * announced by a local broadcast and its screen closed. onLoadMore forwards to the target's paging
 * callback.
 */
package app.events;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import com.veldara.laibuyi.R;
import com.veldara.laibuyi.ui.activity.LCDesActivity;
import com.veldara.laibuyi.ui.activity.LCFeedBackActivity;
import com.veldara.laibuyi.ui.activity.LCLaunchActivity;
import com.veldara.laibuyi.ui.activity.LCMWriteActivity;
import com.veldara.laibuyi.ui.activity.LCRecordActivity;
import com.veldara.laibuyi.ui.base.LCBaseRecyclerView;
import com.veldara.laibuyi.ui.view.LCFilterPop3View;
import com.veldara.laibuyi.ui.view.LCNLFilter1View;
import com.veldara.laibuyi.ui.view.LCNLFilter2View;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import app.dialog.BaseListAdapter;
import app.buy.LcFragment2;
import app.buy.NameFragment;
import app.callback.ActionHandler;
import app.callback.OrderPageCallback;
import app.model.DrawRecord;
import app.model.MenuNode;
import app.model.TimeRecord;
import androidx.appcompat.content.res.AppCompatResources;
import app.session.AppConfig;
import app.session.EventTracker;
import app.util.MapUtils;
import app.util2.AppUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Map;

/** Shared listener; {@code type} selects the behaviour and {@code target} is the screen or view it acts on. */
public final class ListEventListener implements BaseListAdapter.OnItemClickListener, ActionHandler, OnLoadMoreListener {
    /**
     * onAction tests for 3; onItemClick tests for 1, 2, 5, 7 and 8; each falls to a default branch
     * otherwise, and onLoadMore ignores it.
     */
    public final int type;

    /**
     * Each branch casts this to the class it expects, so type and target must be paired at
     * construction.
     */
    public final Object target;

    public ListEventListener(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onAction(Serializable serializable) {
        switch (this.type) {
            case 3:
                final LCLaunchActivity lCLaunchActivity = (LCLaunchActivity) this.target;
                lCLaunchActivity.getClass();
                // The payload must be a Map whose "action" entry is an Integer; a missing entry
                // throws NullPointerException when unboxed.
                int intValue = ((Integer) ((Map) serializable).get("action")).intValue();

                // Action 1 only posts a task to agreeView; action 2 first stores consent and then
                // posts a different task; any other value is ignored.
                if (intValue == 1) {
                    lCLaunchActivity.agreeView.post(new androidx.activity.i_2(12, lCLaunchActivity));
                } else if (intValue == 2) {
                    SharedPreferences.Editor edit = lCLaunchActivity.getSharedPreferences("lc_name_data", Context.MODE_PRIVATE).edit();
                    edit.putBoolean("lc_agree", true);
                    // commit() writes synchronously before the post below, so the flag is already
                    // stored when the posted task runs; its boolean result is not checked.
                    edit.commit();
                    lCLaunchActivity.agreeView.post(new androidx.activity.d_2(12, lCLaunchActivity));
                }
                return;
            default:
                LCMWriteActivity lCMWriteActivity = (LCMWriteActivity) this.target;
                lCMWriteActivity.getClass();
                Map map = (Map) serializable;
                // "action" picks the step and "position" is the form row it applies to.
                int action = MapUtils.getInt(map, "action");
                int itemPosition = MapUtils.getInt(map, "position");
                ArrayList<DrawRecord> arrayList = lCMWriteActivity.items;
                if (action == 1) {
                    EventTracker.getInstance().track(99, "");

                    lCMWriteActivity.adapter.hideKeyboard();
                    // The sub-index is read from the value's text, so any integer-like value works
                    // and non-numeric text throws NumberFormatException.
                    int parseInt = Integer.parseInt(map.get("position_sub").toString());
                    // Clears every option of the row before selecting the chosen one, which keeps
                    // one option per row; order records the chosen index.
                    for (int subIndex = 0; subIndex < arrayList.get(itemPosition).options.size(); subIndex++) {
                        arrayList.get(itemPosition).options.get(subIndex).selected = false;
                    }
                    arrayList.get(itemPosition).options.get(parseInt).selected = true;
                    arrayList.get(itemPosition).order = parseInt;
                    lCMWriteActivity.adapter.notifyItemChangedAsync(itemPosition);
                    boolean checked = true;
                    // The price depends on the chosen option and on whether the row at
                    // maxItemCount has order 1, which action 7 toggles.
                    if (arrayList.get(lCMWriteActivity.maxItemCount).order != 1) {
                        checked = false;
                    }
                    lCMWriteActivity.priceText.setText(lCMWriteActivity.model.formatPrice(parseInt, checked));

                } else if (action != 2) {
                    // Actions 2 and 3 pair up: for row 3, action 2 sets row 6's title to text_196
                    // and action 3 clears it; rows 2 and 3 send 91/93 for action 2 and 92/94 for
                    // action 3.
                    if (action == 3) {
                        if (itemPosition == 2) {
                            EventTracker.getInstance().track(92, "");
                        } else if (itemPosition == 3) {
                            EventTracker.getInstance().track(94, "");
                        }
                        if (itemPosition == 3) {
                            arrayList.get(6).title = "";
                            lCMWriteActivity.adapter.notifyItemChangedAsync(6);
                        }
                    }
                    else if (action == 4) {
                        lCMWriteActivity.alertView.toggle();
                    } else if (action == 5) {
                        EventTracker.getInstance().track(98, "");
                        lCMWriteActivity.styleView.toggle();

                    } else if (action == 6) {
                        EventTracker.getInstance().track(95, "");
                        // The tapped row is kept in pendingCount, and the picker starts from
                        // startTime before a task is posted to it.
                        lCMWriteActivity.pendingCount = itemPosition;
                        Calendar instance = Calendar.getInstance();
                        instance.setTimeInMillis(lCMWriteActivity.startTime);
                        lCMWriteActivity.calendarView.setDate(instance);
                        lCMWriteActivity.calendarView.post(new androidx.activity.i_2(13, lCMWriteActivity));

                    } else if (action == 7) {
                        EventTracker.getInstance().track(100, "");
                        // Toggles order between 0 and 1; any value other than 1 becomes 1.
                        if (arrayList.get(itemPosition).order == 1) {
                            arrayList.get(itemPosition).order = 0;
                        }
                        else {
                            arrayList.get(itemPosition).order = 1;
                        }
                        lCMWriteActivity.adapter.notifyItemChangedAsync(itemPosition);

                        // The price is rebuilt from each selected option; if several are selected
                        // the last one's text stays, and if none is selected the price text is
                        // left as it was.
                        for (int modelIndex = 0; modelIndex < lCMWriteActivity.model.options.size(); modelIndex++) {
                            if (lCMWriteActivity.model.options.get(modelIndex).selected) {
                                lCMWriteActivity.priceText.setText(lCMWriteActivity.model.formatPrice(modelIndex, arrayList.get(lCMWriteActivity.maxItemCount).order == 1));
                            }
                        }

                    } else if (action == 8) {
                        EventTracker.getInstance().track(96, "");
                    } else if (action == 9) {
                        EventTracker.getInstance().track(97, "");
                    }

                }
                else {
                    if (itemPosition == 2) {
                        EventTracker.getInstance().track(91, "");
                    } else if (itemPosition == 3) {
                        EventTracker.getInstance().track(93, "");
                    }

                    if (itemPosition == 3) {
                        arrayList.get(6).title = lCMWriteActivity.getString(R.string.text_196);
                        lCMWriteActivity.adapter.notifyItemChangedAsync(6);
                    }

                }
                return;
        }
    }

    @Override
    public final void onItemClick(View view, int position) {
        switch (this.type) {
            case 1:
                LCDesActivity lCDesActivity = (LCDesActivity) this.target;
                lCDesActivity.getClass();
                // The row is one of the detail's flowing years (adapter5's items); the event text is
                // its "year  ganzhi", shen sha and index joined by commas. Position 0 (the empty
                // leading row) is tracked but opens nothing.
                EventTracker.getInstance().track(79, lCDesActivity.lotteryDetail.extras.get(position).subtitle + ("," + lCDesActivity.lotteryDetail.extras.get(position).imageTag + "") + ("," + lCDesActivity.lotteryDetail.extras.get(position).hint));
                if (position != 0) {
                    lCDesActivity.nameLnView.setLcTitleModel(lCDesActivity.lotteryDetail.extras.get(position));
                    lCDesActivity.nameLnView.toggle();
                    return;
                }
               return;
            case 2:
                LCFeedBackActivity lCFeedBackActivity = (LCFeedBackActivity) this.target;
                lCFeedBackActivity.getClass();
                // Event id is 134 plus the row, so rows 0, 1 and 2 give 134, 135 and 136.
                EventTracker.getInstance().track(position + 134, "");
                int index = 0;
                // Clears every flag and, once the index reaches the size, selects the tapped row,
                // keeping the topics single-choice; with four rows and a tap on 1 the flags end as
                // false, true, false, false.
                while (true) {
                    ArrayList<MenuNode> arrayList = lCFeedBackActivity.items;
                    if (index >= arrayList.size()) {
                        arrayList.get(position).selected = true;
                        lCFeedBackActivity.feedbackAdapter.refreshAsync();
                        return;
                    }
                    arrayList.get(index).selected = false;
                    index++;
                }
            case 5:
                LCRecordActivity lCRecordActivity = (LCRecordActivity) this.target;
                ArrayList<TimeRecord> records = lCRecordActivity.records;
                String eventText = "";
                // Any exception while building the text leaves eventText empty, and the code below
                // still runs.
                try {
                    StringBuilder sb = new StringBuilder().append(records.get(position).id).append(",");
                    int status = records.get(position).status;
                    String statusText;
                    // Status 1 maps to text_21 and 2 to text_22; any other status gives empty
                    // text.
                    if (status == 1) {
                        statusText = lCRecordActivity.getString(R.string.text_21);
                    } else if (status != 2) {
                        statusText = "";
                    } else {
                        statusText = lCRecordActivity.getString(R.string.text_22);
                    }
                    StringBuilder sb2 = sb.append(statusText).append(",").append(records.get(position).formatTime()).append(",");
                    TimeRecord record = records.get(position);
                    String note = record.note;
                    // A null or empty note adds nothing, so the text ends with a comma, as in id,
                    // status text, time and then a trailing comma.
                    eventText = sb2.append(note != null && note.length() != 0 ? record.note : "").toString();
                } catch (Exception e) {
                    // the event text stays empty
                }
                // Record types 1, 2 and 3 send events 15, 86 and 177; any other type sends
                // nothing.
                int recordSource = lCRecordActivity.recordType;
                if (recordSource == 1) {
                    EventTracker.getInstance().track(15, eventText);
                } else if (recordSource == 2) {
                    EventTracker.getInstance().track(86, eventText);
                } else if (recordSource == 3) {
                    EventTracker.getInstance().track(177, eventText);
                }
                AppUtils.hideKeyboard(lCRecordActivity, lCRecordActivity.getCurrentFocus());
                int fromPage = lCRecordActivity.recordType;
                // Type 1 copies the record's fields into the naming settings, then sends
                // LC_BROADCAST_FRAGMENT_1 through LocalBroadcastManager, which only reaches
                // receivers in this app's process.
                if (fromPage == 1) {
                    AppConfig.getInstance().gender = records.get(position).status;
                    AppConfig.getInstance().surname = records.get(position).id;
                    AppConfig.getInstance().nameLength = records.get(position).type;
                    AppConfig.getInstance().zi = records.get(position).remark;
                    AppConfig.getInstance().ziPosition = records.get(position).count;
                    AppConfig.getInstance().birthday = records.get(position).formatTime();
                    AppConfig.getInstance().birthTime = records.get(position).getTimePeriodName(lCRecordActivity);
                    int nameFlag = NameFragment.defaultCode;
                    Intent intent = new Intent("LC_BROADCAST_FRAGMENT_1");
                    LocalBroadcastManager.getInstance(lCRecordActivity).sendBroadcast(intent);
                    String birthDate = AppConfig.getInstance().zi;
                } else {
                    Intent intent;
                    if (fromPage == 2) {
                        // Type 2 fills the settings read for unnaming; a null or empty note is
                        // stored as empty text.
                        AppConfig.getInstance().unnamingGender = records.get(position).status;
                        AppConfig.getInstance().nameThree = records.get(position).id;
                        AppConfig config = AppConfig.getInstance();
                        TimeRecord record = records.get(position);
                        String note = record.note;
                        config.nameFour = note != null && note.length() != 0 ? record.note : "";
                        AppConfig.getInstance().extraThree = records.get(position).formatTime();
                        AppConfig.getInstance().extraFour = records.get(position).getTimePeriodName(lCRecordActivity);
                        int unnamingFlag = NameFragment.defaultCode;
                        intent = new Intent("LC_BROADCAST_UNNAMING_1");
                    } else {
                        // Any type other than 1 to 3 returns here, so nothing is broadcast and the
                        // screen stays open.
                        if (fromPage != 3) {
                            return;
                        }
                        // Type 3 copies only the gender and the id, which becomes the input text.
                        AppConfig.getInstance().nickGender = records.get(position).status;
                        AppConfig.getInstance().inputText = records.get(position).id;
                        int page5Flag = LcFragment2.DEFAULT_MODE;
                        intent = new Intent("LC_BROADCAST_FRAGMENT_5_1");
                    }
                    LocalBroadcastManager.getInstance(lCRecordActivity).sendBroadcast(intent);
                }
                // Finishes only after the broadcast has been sent, and only for types 1 to 3.
                lCRecordActivity.finish();
                return;
            case 7:
                LCFilterPop3View lCFilterPop3View = (LCFilterPop3View) this.target;
                // Flips the tapped item's flag, so several can be on at once.
                lCFilterPop3View.adapter.items.get(position).selected = !lCFilterPop3View.adapter.items.get(position).selected;
                lCFilterPop3View.adapter.notifyItemChangedAsync(position);
                return;
            case 8:
                LCNLFilter1View lCNLFilter1View = (LCNLFilter1View) this.target;
                ArrayList<MenuNode> arrayList1 = lCNLFilter1View.secondFilterItems;
                // Mirrors the first filter bar's handler for the second list: positions 3 and 4
                // use pop2View2 and pop3View2 with events 38 and 39.
                if (position == 3) {
                    EventTracker.getInstance().track(38, "");
                    lCNLFilter1View.pop2View2.setLcTitleModel(arrayList1.get(position));
                    lCNLFilter1View.pop2View2.toggle(position);
                } else if (position == 4) {
                    EventTracker.getInstance().track(39, "");
                    lCNLFilter1View.pop3View2.setLcTitleModel(arrayList1.get(position));
                    lCNLFilter1View.pop3View2.toggle(position);
                } else {
                    // Event ids start at 35, so positions 0, 1 and 2 give 35, 36 and 37, next to
                    // the 38 and 39 used above.
                    EventTracker.getInstance().track(position + 35, "");
                    lCNLFilter1View.pop1View.setLcTitleModels(arrayList1.get(position).children);
                    lCNLFilter1View.pop1View.setLcBg(AppCompatResources.getDrawable(lCNLFilter1View.getContext(), R.drawable.lc_view_filter_pop_bg));
                    int[] viewLocation = new int[2];
                    int[] parentLocation = new int[2];
                    view.getLocationOnScreen(viewLocation);
                    lCNLFilter1View.getLocationOnScreen(parentLocation);
                    // Same placement under the tapped view plus 10dp as the first bar, but the 2
                    // marks the second bar.
                    lCNLFilter1View.pop1View.showAt(viewLocation[0], (view.getHeight() + viewLocation[1]) - parentLocation[1] + AppUtils.dpToPx(lCNLFilter1View.getContext(), 10), 2, position);
                }
                return;
            default:
                LCNLFilter2View lCNLFilter2View = (LCNLFilter2View) this.target;
                int filterFlag = LCNLFilter2View.NONE;
                lCNLFilter2View.getClass();
                EventTracker.getInstance().track(51, "");
                ArrayList<MenuNode> arrayList2 = lCNLFilter2View.secondItems;
                // Flips the tapped flag in the second list and redraws only that row, with no
                // limit on how many are on.
                arrayList2.get(position).selected = !arrayList2.get(position).selected;
                lCNLFilter2View.adapter2.notifyItemChangedAsync(position);
        }
    }

    @Override
    public final void onLoadMore(RefreshLayout refreshLayout) {
        // Ignores type; the target must implement OrderPageCallback or the cast throws.
        OrderPageCallback orderPageCallback = (OrderPageCallback) this.target;
        orderPageCallback.onLoadMore();
    }
}
