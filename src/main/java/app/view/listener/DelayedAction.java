package app.view.listener;

import com.veldara.laibuyi.ui.view.LCCalendarView;
import com.veldara.laibuyi.ui.view.LCFilterPop3View;

/**
 * kind picks the action and must match target's type: 0 is LCCalendarView, 1 is LCFilterPop3View,
 * any other is LCFilterPop3View.AnimListener. A mismatch throws ClassCastException.
 */
public final class DelayedAction implements Runnable {
    public final int kind;
    public final Object target;

    public DelayedAction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        Object obj = this.target;
        switch (kind) {
            case 0:
                LCCalendarView lCCalendarView = (LCCalendarView) obj;
                lCCalendarView.animateToggle();
                return;
            case 1:
                ((LCFilterPop3View) obj).recyclerView.scrollToPosition(0);
                return;
            default:
                ((LCFilterPop3View.AnimListener) obj).owner.animating = false;
                return;
        }
    }
}
