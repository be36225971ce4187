/*
 * Type 0 tracks event 80 and runs RecordRunnable 1 on the UI thread, and any other type runs
 * NameFormRunnable 2 there instead; getActivity() is dereferenced, so the fragment must be
 * attached.
 */
package app.buy;

import android.view.View;

import app.session.EventTracker;

public final class LoginClickListener implements View.OnClickListener {
    public final int type;
    public final NameFragment owner;

    public LoginClickListener(NameFragment owner, int type) {
        this.type = type;
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        switch (type) {
            case 0:
                EventTracker.getInstance().track(80, "");
                owner.getActivity().runOnUiThread(new RecordRunnable(owner, 1));
                break;
            default:
                owner.getActivity().runOnUiThread(new NameFormRunnable(owner, 2));
                break;
        }
    }
}
