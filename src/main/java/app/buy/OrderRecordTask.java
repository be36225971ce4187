/*
 * Runs one of three UI steps on an LcFragment2 by action code: 0 hides the keyboard for
 * extraInput, 1 moves the selection to the second icon and records that in AppConfig, and any
 * other code opens LCRecordActivity for a signed-in contact or starts login otherwise.
 */
package app.buy;

import android.content.Context;
import android.content.Intent;

import app.session.AppConfig;
import app.session.SessionManager;
import app.util2.AppUtils;

import com.veldara.laibuyi.ui.activity.LCRecordActivity;

public final class OrderRecordTask implements Runnable {
    public final int action;
    public final LcFragment2 owner;

    public OrderRecordTask(LcFragment2 orderFragment2, int action) {
        this.action = action;
        this.owner = orderFragment2;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0:
                AppUtils.hideKeyboard(owner.getContext(), owner.extraInput);
                break;
            case 1:
                owner.tabIcon1.setSelected(false);
                owner.tabIcon2.setSelected(true);
                // Sets inputFlag to 2, as OrderActionTask case 0 does after the same selection.
                AppConfig.getInstance().inputFlag = 2;
                break;
            default:
                if (SessionManager.getInstance().contact.enabled) {
                    // postRefresh runs before the record screen starts, and only on the signed-in
                    // path.
                    AppUtils.postRefresh(owner.getActivity());
                    Context context = owner.getContext();
                    Intent intent = new Intent(context, LCRecordActivity.class);
                    // The fixed type 3 differs from the 1 or 2 that RecordActionTask case 5 sends
                    // from BuyFragment, which picks it from fragmentType.
                    intent.putExtra("type", 3);
                    context.startActivity(intent);
                } else {
                    SessionManager.getInstance().startLogin(owner.getActivity(), false, false);
                }
                break;
        }
    }
}
