/*
 * Routes clicks to UI-thread tasks on the owning LcFragment2, picked by the action code fixed at
 * construction. Code 0 hides the keyboard for extraInput through OrderActionTask 1. Code 1 tracks
 * event 171 and applies the second tab style through OrderNavTask 1. Any other code tracks event
 * 173 and then hands off to OrderRecordTask 1.
 */
package app.buy;

import android.view.View;

import app.session.EventTracker;

public final class OrderActionClickListener implements View.OnClickListener {
    public final int action;
    public final LcFragment2 owner;

    public OrderActionClickListener(LcFragment2 orderFragment2, int action) {
        this.action = action;
        this.owner = orderFragment2;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0:
                owner.getActivity().runOnUiThread(new OrderActionTask(owner, 1));
                break;
            case 1:
                EventTracker.getInstance().track(171, "");
                owner.getActivity().runOnUiThread(new OrderNavTask(owner, 1));
                break;
            default:
                EventTracker.getInstance().track(173, "");
                // OrderRecordTask 1 selects the second icon and sets inputFlag to 2.
                owner.getActivity().runOnUiThread(new OrderRecordTask(owner, 1));
                break;
        }
    }
}
