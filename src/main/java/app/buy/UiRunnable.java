/*
 * Performs one small UI action on a NameFragment chosen by type: 0 collapses buy1View, 1 writes
 * the daily count text, 2 scrolls to the bottom, 3 hides the keyboard for the adapter's editText,
 * and any other value calls setFemaleGender(). Callers in this package hand it to runOnUiThread()
 * or a Handler.
 */
package app.buy;

import android.widget.ScrollView;

import com.veldara.laibuyi.R;

import app.session.AppConfig2;
import app.util2.AppUtils;

public final class UiRunnable implements Runnable {
    public final int type;
    public final NameFragment owner;

    public UiRunnable(NameFragment owner, int type) {
        this.type = type;
        this.owner = owner;
    }

    @Override
    public void run() {
        switch (type) {
            case 0:
                // toggle() flips the state, so the expanded check keeps a collapsed view from
                // opening.
                if (owner.buy1View.expanded)
                    owner.buy1View.toggle();
                break;
            case 1:
                // With dailyTotal 5 and dailyRemaining 2, the text reads text_617, 5, text_408, then
                // 2/5.
                owner.numberText.setText(owner.getContext().getString(R.string.text_617) + AppConfig2.getInstance().dailyTotal + owner.getContext().getString(R.string.text_408) + AppConfig2.getInstance().dailyRemaining + "/" + AppConfig2.getInstance().dailyTotal);
                break;
            case 2:
                owner.scrollView.fullScroll(ScrollView.FOCUS_DOWN);
                break;
            case 3:
                AppUtils.hideKeyboard(owner.entryAdapter.context, owner.entryAdapter.editText);
                break;
            default:
                owner.setFemaleGender();
                break;
        }
    }
}
