/*
 * Maps clicks on BuyFragment views to tasks by action code. Code 0 requests an unlock through
 * RecordTextTask 4, and 1 hides the keyboard. Code 2 tracks 13 or 84 by fragmentType and opens the
 * record screen. Any other code tracks 9 for type 1 and selects the third tab.
 */
package app.buy;

import android.view.View;

import app.session.EventTracker;

public final class RecordPostClickListener implements View.OnClickListener {
    public final int action;
    public final BuyFragment owner;

    public RecordPostClickListener(BuyFragment recordFragment2, int check) {
        this.action = check;
        this.owner = recordFragment2;
    }

    @Override
    public final void onClick(View view) {
        BuyFragment fragment = owner;
        switch (action) {
            case 0:
                fragment.getActivity().runOnUiThread(new RecordTextTask(fragment, 4));
                break;
            case 1:
                fragment.getActivity().runOnUiThread(new RecordActionTask(fragment, 7));
                break;
            case 2:
                if (fragment.fragmentType == 1) {
                    EventTracker.getInstance().track(13, "");
                } else if (fragment.fragmentType == 2) {
                    EventTracker.getInstance().track(84, "");
                }
                // Posted on rootView instead of run at once, and RecordActionTask 5 still checks
                // login before it opens the screen.
                fragment.rootView.post(new RecordActionTask(fragment, 5));
                break;
            default:
                if (fragment.fragmentType == 1) {
                    EventTracker.getInstance().track(9, "");
                }
                fragment.getActivity().runOnUiThread(new RecordActionTask(fragment, 3));
                break;
        }
    }
}
