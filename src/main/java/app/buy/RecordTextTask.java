/*
 * Performs small text, visibility and keyboard steps on a BuyFragment by action code. Code 0 shows
 * vipButtonLayout2, 1 and 2 set numberText, 3 and 4 call requestUnlock, 6 selects the first tab,
 * and 5 or any other code hides the keyboard for inputField.
 */
package app.buy;

import android.view.View;
import app.session.AppConfig2;
import app.util2.AppUtils;

import com.veldara.laibuyi.R;

public final class RecordTextTask implements Runnable {
    public final int action;
    public final BuyFragment owner;

    public RecordTextTask(BuyFragment fragment, int actionCode) {
        this.action = actionCode;
        this.owner = fragment;
    }

    @Override
    public final void run() {
        BuyFragment fragment = owner;
        switch (action) {
            case 0:
                fragment.vipButtonLayout2.setVisibility(View.VISIBLE);
                break;
            case 1:
                // Example: maxCount 5 and dailyRemaining 2 give text_407 + "5" + text_408 + "2/5".
                fragment.numberText.setText(fragment.getContext().getString(R.string.text_407) + AppConfig2.getInstance().maxCount + fragment.getContext().getString(R.string.text_408) + AppConfig2.getInstance().dailyRemaining + "/" + AppConfig2.getInstance().maxCount);
                break;
            case 2:
                fragment.numberText.setText(fragment.getContext().getString(R.string.text_411));
                break;
            case 3:
                // Codes 3 and 4 share requestUnlock; RecordClickListener posts 3 and
                // RecordPostClickListener posts 4.
                fragment.requestUnlock();
                break;
            case 4:
                fragment.requestUnlock();
                break;
            case 5:
                AppUtils.hideKeyboard(fragment.getContext(), fragment.inputField);
                break;
            case 6:
                fragment.selectTabOne();
                break;
            default:
                AppUtils.hideKeyboard(fragment.getContext(), fragment.inputField);
                break;
        }
    }
}
