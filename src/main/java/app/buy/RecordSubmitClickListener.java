/*
 * Maps clicks on BuyFragment views to tasks by action code, with event numbers chosen by
 * fragmentType. Code 0 opens the name intro screen through RecordVisibilityTask 4, 1 selects the
 * second avatar, 2 selects the first tab, and any other code selects the fourth tab.
 */
package app.buy;

import android.view.View;

import app.session.EventTracker;

public final class RecordSubmitClickListener implements View.OnClickListener {
    public final int action;
    public final BuyFragment owner;

    public RecordSubmitClickListener(BuyFragment fragment, int actionCode) {
        this.action = actionCode;
        this.owner = fragment;
    }

    @Override
    public final void onClick(View view) {
        BuyFragment fragment = owner;
        switch (action) {
            case 0:
                fragment.getActivity().runOnUiThread(new RecordVisibilityTask(fragment, 4));
                break;
            case 1:
                // Only code 1 tracks an event for both types, 5 for type 1 and 80 for type 2. Code
                // 2 and the default branch track only for type 1.
                if (fragment.fragmentType == 1) {
                    EventTracker.getInstance().track(5, "");
                } else if (fragment.fragmentType == 2) {
                    EventTracker.getInstance().track(80, "");
                }
                fragment.getActivity().runOnUiThread(new RecordActionTask(fragment, 6));
                break;
            case 2:
                if (fragment.fragmentType == 1) {
                    EventTracker.getInstance().track(7, "");
                }
                fragment.getActivity().runOnUiThread(new RecordTextTask(fragment, 6));
                break;
            default:
                if (fragment.fragmentType == 1) {
                    EventTracker.getInstance().track(10, "");
                }
                fragment.getActivity().runOnUiThread(new RecordVisibilityTask(fragment, 6));
                break;
        }
    }
}
