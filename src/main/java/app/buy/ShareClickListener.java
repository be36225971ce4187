/*
 * Type 0 tracks event 81 and runs UiRunnable 4, which calls setFemaleGender(), and any other type
 * runs NameFormRunnable 1; both go through getActivity().runOnUiThread(), so the fragment must be
 * attached.
 */
package app.buy;

import android.view.View;

import app.session.EventTracker;

public final class ShareClickListener implements View.OnClickListener {
    public final int type;
    public final NameFragment owner;

    public ShareClickListener(NameFragment owner, int type) {
        this.type = type;
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        switch (type) {
            case 0:
                EventTracker.getInstance().track(81, "");
                owner.getActivity().runOnUiThread(new UiRunnable(owner, 4));
                break;
            default:
                owner.getActivity().runOnUiThread(new NameFormRunnable(owner, 1));
                break;
        }
    }
}
