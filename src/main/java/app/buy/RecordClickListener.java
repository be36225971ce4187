/*
 * Turns clicks on BuyFragment views into UI tasks by action code. For codes 2 to 4 it first tracks
 * an event whose number depends on fragmentType. Code 0 hides the keyboard, 1 runs the form check
 * and submit in RecordActionTask 4, 3 selects the first avatar, 4 selects the second tab, and any
 * other code requests an unlock.
 */
package app.buy;

import android.view.View;

import app.session.EventTracker;

public final class RecordClickListener implements View.OnClickListener {
    public final int action;
    public final BuyFragment owner;

    public RecordClickListener(BuyFragment fragment, int actionCode) {
        this.action = actionCode;
        this.owner = fragment;
    }

    @Override
    public final void onClick(View view) {
        BuyFragment fragment = owner;
        switch (action) {
            case 0:
                fragment.getActivity().runOnUiThread(new RecordTextTask(fragment, 7));
                break;
            case 1:
                fragment.getActivity().runOnUiThread(new RecordActionTask(fragment, 4));
                break;
            case 2:
                if (fragment.fragmentType == 1) {
                    EventTracker.getInstance().track(11, "");
                } else if (fragment.fragmentType == 2) {
                    EventTracker.getInstance().track(82, "");
                }
                // Without viewHelper only the event is tracked. onClick already runs on the UI
                // thread, so runOnUiThread runs the keyboard hide at once, before
                // viewHelper.onAction receives startTime, which RefreshInfoTask or
                // RefreshSettingsTask set.
                if (fragment.viewHelper != null) {
                    fragment.getActivity().runOnUiThread(new RecordTextTask(fragment, 5));
                    fragment.viewHelper.onAction(fragment.startTime);
                }
                break;
            case 3:
                if (fragment.fragmentType == 1) {
                    EventTracker.getInstance().track(6, "");
                } else if (fragment.fragmentType == 2) {
                    EventTracker.getInstance().track(81, "");
                }
                fragment.getActivity().runOnUiThread(new RecordVisibilityTask(fragment, 7));
                break;
            case 4:
                if (fragment.fragmentType == 1) {
                    EventTracker.getInstance().track(8, "");
                }
                fragment.getActivity().runOnUiThread(new RecordVisibilityTask(fragment, 5));
                break;
            default:
                fragment.getActivity().runOnUiThread(new RecordTextTask(fragment, 3));
                break;
        }
    }
}
