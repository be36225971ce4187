/*
 * Handles two LCFilterPop2View clicks chosen by mode. Mode 0 hides the soft keyboard for its input
 * field. Any other value tracks event 30 or 42 by view type, sets pop1View's background and opens
 * pop1View just below the clicked view.
 */
package app.view.listener;

import android.view.View;

import com.veldara.laibuyi.R;
import com.veldara.laibuyi.ui.view.LCFilterPop1View;
import com.veldara.laibuyi.ui.view.LCFilterPop2View;

import androidx.appcompat.content.res.AppCompatResources;
import app.session.EventTracker;
import app.util2.AppUtils;

public final class FilterPop2ModeListener implements View.OnClickListener {
    public final int mode;
    public final LCFilterPop2View popView;

    public FilterPop2ModeListener(LCFilterPop2View lCFilterPop2View, int mode) {
        this.mode = mode;
        this.popView = lCFilterPop2View;
    }

    @Override
    public final void onClick(View view) {
        int mode = this.mode;
        LCFilterPop2View lCFilterPop2View = this.popView;
        switch (mode) {
            case 0:
                AppUtils.hideKeyboard(lCFilterPop2View.getContext(), lCFilterPop2View.inputField);
                return;
            default:
                int viewType = lCFilterPop2View.type;
                if (viewType == 1) {
                    EventTracker.getInstance().track(30, "");
                } else if (viewType == 2) {
                    EventTracker.getInstance().track(42, "");
                }
                lCFilterPop2View.pop1View.setLcBg(AppCompatResources.getDrawable(lCFilterPop2View.getContext(), R.drawable.lc_view_filter_pop_bg));
                int[] iArr = new int[2];
                int[] iArr2 = new int[2];
                view.getLocationOnScreen(iArr);
                lCFilterPop2View.getLocationOnScreen(iArr2);
                LCFilterPop1View pop1View = lCFilterPop2View.pop1View;
                // x is the clicked view's screen x. The y offset is the clicked view's bottom on
                // screen plus 10dp, minus the pop2 view's top on screen, making it relative to the
                // pop2 view. Example: a view top at 500px, height 40px, 10dp as 30px and a pop2
                // top at 200px give 370.
                pop1View.showAt(iArr[0], iArr[1] + view.getHeight() + AppUtils.dpToPx(lCFilterPop2View.getContext(), 10) + (iArr2[1] * (-1)), 0, 0);
                return;
        }
    }
}
