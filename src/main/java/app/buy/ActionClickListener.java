/*
 * Routes a click for a NameFragment by type: 0 hides the keyboard through UiRunnable 3 on the UI
 * thread, 1 tracks event 84 and posts RecordRunnable 0 to rootView, and any other type calls
 * addEntry().
 */
package app.buy;

import android.view.View;

import app.session.EventTracker;

public final class ActionClickListener implements View.OnClickListener {
    public final int type;
    public final NameFragment owner;

    public ActionClickListener(NameFragment owner, int type) {
        this.type = type;
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        switch (type) {
            case 0:
                owner.getActivity().runOnUiThread(new UiRunnable(owner, 3));
                break;
            case 1:
                EventTracker.getInstance().track(84, "");
                owner.rootView.post(new RecordRunnable(owner, 0));
                break;
            default:
                owner.addEntry();
                break;
        }
    }
}
