/*
 * Maps clicks to tasks on LcFragment2 by action code. Code 0 tracks event 170 and applies the
 * first tab style through the default branch of OrderActionTask. Code 1 tracks event 172 and
 * selects the first icon via OrderNavTask 0. Any other code runs the login-gated submit in
 * OrderActionTask 2.
 */
package app.buy;

import android.view.View;

import app.session.EventTracker;

public final class OrderSubmitClickListener implements View.OnClickListener {
    public final int action;
    public final LcFragment2 owner;

    public OrderSubmitClickListener(LcFragment2 orderFragment2, int action) {
        this.action = action;
        this.owner = orderFragment2;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0:
                EventTracker.getInstance().track(170, "");
                owner.getActivity().runOnUiThread(new OrderActionTask(owner, 3));
                break;
            case 1:
                EventTracker.getInstance().track(172, "");
                owner.getActivity().runOnUiThread(new OrderNavTask(owner, 0));
                break;
            default:
                owner.getActivity().runOnUiThread(new OrderActionTask(owner, 2));
                break;
        }
    }
}
