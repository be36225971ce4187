/*
 * Performs one of two actions for NameFragment, chosen by ordinal. 0 opens LCRecordActivity with
 * the int extra "type" set to 2 when the contact is enabled, and starts login otherwise; any other
 * ordinal selects the male gender.
 */
package app.buy;

import android.content.Context;
import android.content.Intent;

import app.model.Contact;
import app.session.SessionManager;
import app.util2.AppUtils;

import com.veldara.laibuyi.ui.activity.LCRecordActivity;

public final class RecordRunnable implements Runnable {
    public final int ordinal;
    public final NameFragment fragment;

    public RecordRunnable(NameFragment fragment, int ordinal) {
        this.ordinal = ordinal;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        switch (this.ordinal) {
            case 0: {
                Contact contact = SessionManager.getInstance().contact;
                // A contact that is not enabled gets the login flow and does not reach the record
                // screen.
                if (!contact.enabled) {
                    SessionManager.getInstance().startLogin(this.fragment.getActivity(), false, false);
                } else {
                    // postRefresh is called before the activity is started, on the same activity
                    // the fragment belongs to.
                    AppUtils.postRefresh(this.fragment.getActivity());
                    Context context = this.fragment.getContext();
                    Intent intent = new Intent(context, LCRecordActivity.class);
                    intent.putExtra("type", 2);
                    context.startActivity(intent);
                }
                return;
            }
            default:
                this.fragment.setMaleGender();
                return;
        }
    }
}
