/*
 * Routes several screens' callbacks through one class: the int type picks a branch and target is
 * cast to the class that branch expects. A branch reads and writes that target's public lists,
 * flags and adapters, then asks the adapter to redraw. Many taps also send an event id and
 * comma-joined text through the shared EventTracker. Settings come from the AppConfig, AppConfig2
 * and SessionManager singletons. The type and target must be paired when the listener is built,
 * because a mismatch throws ClassCastException at the first callback.
 */
package app.events;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.view.View;

import com.veldara.laibuyi.R;
import com.veldara.laibuyi.ui.activity.LCNameListActivity;
import com.veldara.laibuyi.ui.activity.LCPaymentActivity;
import com.veldara.laibuyi.ui.activity.LCSetUpActivity;
import com.veldara.laibuyi.ui.base.LCBaseRecyclerView;
import com.veldara.laibuyi.ui.view.LCMNStyleView;
import com.veldara.laibuyi.ui.view.LCNLFilter1View;
import com.veldara.laibuyi.ui.view.LCNLFilter2View;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import app.dialog.BaseListAdapter;
import app.callback.ActionHandler;
import app.callback.OrderPageCallback;
import app.model.Contact;
import app.model.MenuItem;
import app.model.MenuNode;
import androidx.appcompat.content.res.AppCompatResources;
import app.session.AppConfig;
import app.session.AppConfig2;
import app.session.EventTracker;
import app.session.SessionManager;
import app.util.MapUtils;
import app.util2.ActivityLauncher;
import app.util2.AppUtils;

import java.io.Serializable;
import java.util.ArrayList;

/** Shared listener; {@code type} selects the behaviour and {@code target} is the screen or view it acts on. */
public final class ActivityEventListener implements ActionHandler, BaseListAdapter.OnItemClickListener, OnRefreshListener {
    /**
     * Branch selector: onAction tests for 3, onItemClick tests for 5, 7 and 8, and each falls to a
     * default branch for any other value; onRefresh ignores it.
     */
    public final int type;

    /**
     * Each branch casts this to its own screen or view class, so its runtime class must match the
     * type chosen at construction.
     */
    public final Object target;

    public ActivityEventListener(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onAction(Serializable serializable) {
        // Both branches unbox the payload as an Integer, so any other payload type throws
        // ClassCastException.
        switch (this.type) {
            case 3:
                final LCNameListActivity lCNameListActivity = (LCNameListActivity) this.target;
                // The discarded getClass() call throws NullPointerException at once if the target
                // is null.
                lCNameListActivity.getClass();
                // Action 1 only sends an event; action 2 sends a different event and then closes
                // the screen; any other value does nothing.
                int intValue = ((Integer) serializable).intValue();
                if (intValue == 1) {
                    // Only list types 1 and 3 send an event, each with its own payload layout; for
                    // any other type action 2 still closes the screen.
                    int fromPage = lCNameListActivity.type;
                    if (fromPage == 1) {
                        EventTracker eventTracker = EventTracker.getInstance();
                        StringBuilder sb2 = new StringBuilder();
                        // Arguments run innermost first, so gender is appended first, then
                        // surname, zi, zi position and name length. Birthday and tip text come
                        // last, all joined by commas.
                        eventTracker.track(187, sb2.append(MapUtils.appendValue(sb2, MapUtils.appendValue(sb2, MapUtils.appendText(sb2, MapUtils.appendText(sb2, MapUtils.appendValue(sb2, AppConfig.getInstance().gender, ",").surname, ",").zi, ",").ziPosition, ",").nameLength, ",").birthday).append(",").append(lCNameListActivity.getTipText()).toString());
                    } else if (fromPage == 3) {
                        EventTracker eventTracker2 = EventTracker.getInstance();
                        StringBuilder sb3 = new StringBuilder();
                        // Payload for type 3 is the nickname gender, the input text and the tip
                        // text, joined by commas.
                        eventTracker2.track(191, sb3.append(MapUtils.appendValue(sb3, AppConfig.getInstance().nickGender, ",").inputText).append(",").append(lCNameListActivity.getTipText()).toString());
                    }
                } else if (intValue == 2) {
                    int fromPage2 = lCNameListActivity.type;
                    if (fromPage2 == 1) {
                        EventTracker eventTracker3 = EventTracker.getInstance();
                        StringBuilder sb4 = new StringBuilder();
                        // Same payload as action 1 for type 1; only the event id differs, so
                        // 187/188 and 191/192 tell the two actions apart.
                        eventTracker3.track(188, sb4.append(MapUtils.appendValue(sb4, MapUtils.appendValue(sb4, MapUtils.appendText(sb4, MapUtils.appendText(sb4, MapUtils.appendValue(sb4, AppConfig.getInstance().gender, ",").surname, ",").zi, ",").ziPosition, ",").nameLength, ",").birthday).append(",").append(lCNameListActivity.getTipText()).toString());
                    } else if (fromPage2 == 3) {
                        EventTracker eventTracker4 = EventTracker.getInstance();
                        StringBuilder sb5 = new StringBuilder();
                        eventTracker4.track(192, sb5.append(MapUtils.appendValue(sb5, AppConfig.getInstance().nickGender, ",").inputText).append(",").append(lCNameListActivity.getTipText()).toString());
                    }
                    // Runs for action 2 whatever the list type, after any event has been sent.
                    lCNameListActivity.finish();
                }
                return;
            default:
                // Any type other than 3 is treated as the payment method list.
                LCPaymentActivity lCPaymentActivity = (LCPaymentActivity) this.target;
                lCPaymentActivity.getClass();
                int intValue2 = ((Integer) serializable).intValue();
                int index = 0;
                ArrayList<MenuItem> arrayList;
                // Clears every flag before setting the chosen one, which keeps exactly one method
                // selected; for three methods and index 2 the flags end as false, false, true.
                while (true) {
                    arrayList = lCPaymentActivity.payItems;
                    if (index >= arrayList.size()) {
                        break;
                    }
                    arrayList.get(index).selected = false;
                    index++;
                }
                // An index outside the list throws IndexOutOfBoundsException after all flags have
                // already been cleared.
                arrayList.get(intValue2).selected = true;
                // The whole list is redrawn because two rows change: the old choice and the new
                // one.
                lCPaymentActivity.adapter.refreshAsync();
                // Index 1 sets minQuantity 2 (Alipay) and index 2 sets minQuantity 1 (WeChat). Index 0 or any other
                // index leaves payMethod unchanged.
                if (intValue2 == 1) {
                    lCPaymentActivity.payOrder.minQuantity = 2;
                } else if (intValue2 == 2) {
                    lCPaymentActivity.payOrder.minQuantity = 1;
                }
        }
    }

    @Override
    public final void onItemClick(View view, int position) {
        boolean selected;

        switch (this.type) {
            case 5:
                LCSetUpActivity lCSetUpActivity = (LCSetUpActivity) this.target;
                lCSetUpActivity.getClass();
                // Rows 0 to 4 each send their own event; any other position does nothing.
                if (position == 0) {
                    EventTracker.getInstance().track(142, "");
                    ActivityLauncher.launchProtocol(lCSetUpActivity, lCSetUpActivity.getString(R.string.text_146), AppConfig2.getInstance().privacyPolicyUrl);
                } else if (position == 1) {
                    EventTracker.getInstance().track(143, "");
                    ActivityLauncher.launchProtocol(lCSetUpActivity, lCSetUpActivity.getString(R.string.text_147), AppConfig2.getInstance().userAgreementUrl);
                } else if (position == 2) {
                    EventTracker.getInstance().track(144, "");
                    // Shown as the version text if the package lookup fails.
                    String str = "--";
                    try {
                        str = lCSetUpActivity.getPackageManager().getPackageInfo(lCSetUpActivity.getPackageName(), 0).versionName;
                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                    }
                    AppUtils.showToast(lCSetUpActivity, str);
                } else if (position == 3) {
                    Contact contact = SessionManager.getInstance().contact;
                    // Contacts with rank 1 send event 178 and run a task on the UI thread, then
                    // return early without toggling alertView1.
                    if (contact.rank == 1) {
                        EventTracker.getInstance().track(178, "");
                        lCSetUpActivity.runOnUiThread(new androidx.activity.h_2(25, lCSetUpActivity));
                        return;
                    }
                    EventTracker.getInstance().track(145, "");
                    lCSetUpActivity.alertView1.toggleVisibility();
                } else if (position == 4) {
                    EventTracker.getInstance().track(146, "");
                    lCSetUpActivity.alertView2.toggleVisibility();
                }
                break;
            case 7:
                LCMNStyleView lCMNStyleView = (LCMNStyleView) this.target;
                // Tapping a chip that is already selected turns it off without counting.
                if (lCMNStyleView.items.get(position).selected) {
                    selected = false;
                } else {
                    // Counts the current selections before adding one; with five already on, a
                    // sixth tap shows text_200 and changes nothing, while with four the tap
                    // becomes the fifth.
                    int count = 0;
                    for (int index = 0; index < lCMNStyleView.items.size(); index++) {
                        if (lCMNStyleView.items.get(index).selected) {
                            count++;
                        }
                    }
                    // at most five styles can be selected
                    if (count >= 5) {
                        Activity activity = lCMNStyleView.activity;
                        // With no activity the toast is skipped, but the selection is still
                        // refused.
                        if (activity != null) {
                            AppUtils.showToast(activity, lCMNStyleView.getContext().getString(R.string.text_200));
                        }
                        return;
                    }
                    selected = true;
                }
                lCMNStyleView.items.get(position).selected = selected;
                // Only the tapped chip is redrawn, since no other flag changed.
                lCMNStyleView.adapter.notifyItemChangedAsync(position);
                break;
            case 8:
                LCNLFilter1View lCNLFilter1View = (LCNLFilter1View) this.target;
                ArrayList<MenuNode> arrayList = lCNLFilter1View.firstFilterItems;
                // Positions 3 and 4 open their own pops. Every other position opens the shared
                // pop1View with that node's children.
                if (position == 3) {
                    EventTracker.getInstance().track(26, "");
                    lCNLFilter1View.pop2View1.setLcTitleModel(arrayList.get(position));
                    lCNLFilter1View.pop2View1.toggle(position);
                } else if (position == 4) {
                    EventTracker.getInstance().track(27, "");
                    lCNLFilter1View.pop3View1.setLcTitleModel(arrayList.get(position));
                    lCNLFilter1View.pop3View1.toggle(position);
                } else {
                    // Event ids run from 23 upward: positions 0, 1 and 2 give 23, 24 and 25, and 3
                    // and 4 use 26 and 27 above, so position 5 gives 28.
                    EventTracker.getInstance().track(position + 23, "");
                    lCNLFilter1View.pop1View.setLcTitleModels(arrayList.get(position).children);
                    lCNLFilter1View.pop1View.setLcBg(AppCompatResources.getDrawable(lCNLFilter1View.getContext(), R.drawable.lc_view_filter_pop_bg));
                    // The pop is placed at the tapped view's screen x, with y just under that view
                    // measured from this filter view's top, plus 10dp; a view at screen y 300 with
                    // height 40 under a filter view at y 200 gives 140 plus 10dp. The 1 marks the
                    // first filter bar, where the second uses 2.
                    int[] viewLocation = new int[2];
                    int[] parentLocation = new int[2];
                    view.getLocationOnScreen(viewLocation);
                    lCNLFilter1View.getLocationOnScreen(parentLocation);
                    lCNLFilter1View.pop1View.showAt(viewLocation[0], (view.getHeight() + viewLocation[1]) - parentLocation[1] + AppUtils.dpToPx(lCNLFilter1View.getContext(), 10), 1, position);
                }
                break;
            default:
                LCNLFilter2View lCNLFilter2View = (LCNLFilter2View) this.target;
                int filterFlag = LCNLFilter2View.NONE;
                lCNLFilter2View.getClass();
                EventTracker.getInstance().track(50, "");
                ArrayList<MenuNode> arrayList2 = lCNLFilter2View.firstItems;
                // Flips the tapped item's flag with no limit, so several can be on at once.
                arrayList2.get(position).selected = !arrayList2.get(position).selected;
                lCNLFilter2View.adapter1.notifyItemChangedAsync(position);
        }
    }

    @Override
    public final void onRefresh(RefreshLayout refreshLayout) {
        // Ignores type; the target must implement OrderPageCallback or the cast throws.
        OrderPageCallback orderPageCallback = (OrderPageCallback) this.target;
        orderPageCallback.onRefresh();
    }
}
