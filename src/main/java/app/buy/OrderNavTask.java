/*
 * Runs one of three UI steps on an LcFragment2 by action code: 0 selects the first icon, 1 applies
 * the second tab style, and any other code tracks event 193 and opens LCNameIntroActivity.
 * OrderSubmitClickListener, OrderActionClickListener and OrderPostClickListener post it with codes
 * 0, 1 and 2.
 */
package app.buy;

import android.content.Context;
import android.content.Intent;

import app.session.EventTracker;

import com.veldara.laibuyi.ui.activity.LCNameIntroActivity;

public final class OrderNavTask implements Runnable {
    public final int action;
    public final LcFragment2 owner;

    public OrderNavTask(LcFragment2 orderFragment2, int action) {
        this.action = action;
        this.owner = orderFragment2;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0:
                owner.selectFirstIcon();
                break;
            case 1:
                owner.applySecondTabStyle();
                break;
            default:
                EventTracker.getInstance().track(193, "");
                Context context = owner.getContext();
                Intent intent = new Intent(context, LCNameIntroActivity.class);
                context.startActivity(intent);
                break;
        }
    }
}
