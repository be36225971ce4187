/*
 * Maps clicks on LcFragment2 views to tasks by action code. Code 0 hides the keyboard via
 * OrderRecordTask 0, and code 1 tracks event 175 and opens the type-3 record screen via
 * OrderRecordTask 2. Any other code opens the name intro screen via OrderNavTask 2.
 */
package app.buy;

import android.view.View;

import app.session.EventTracker;

public final class OrderPostClickListener implements View.OnClickListener {
    public final int action;
    public final LcFragment2 owner;

    public OrderPostClickListener(LcFragment2 orderFragment2, int action) {
        this.action = action;
        this.owner = orderFragment2;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0:
                owner.getActivity().runOnUiThread(new OrderRecordTask(owner, 0));
                break;
            case 1:
                EventTracker.getInstance().track(175, "");
                // Posted to rootView's message queue instead of run at once, so it runs after the
                // current click handling ends.
                owner.rootView.post(new OrderRecordTask(owner, 2));
                break;
            default:
                owner.getActivity().runOnUiThread(new OrderNavTask(owner, 2));
                break;
        }
    }
}
