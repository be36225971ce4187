package app.listener;

import android.view.View;

import app.buy.BuyFragment;
import app.buy.LcFragment2;

/**
 * Remembers the first input of a main-screen page as the field whose keyboard the page hides.
 * Kind 1 is BuyFragment's et1, kind 2 LcFragment2's surname field. Losing focus changes nothing.
 */
public final class FirstFocusListener implements View.OnFocusChangeListener {
    public final int kind;
    public final Object target;

    public FirstFocusListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        if (!hasFocus) {
            return;
        }
        switch (this.kind) {
            case 1:
                BuyFragment buyFragment = (BuyFragment) this.target;
                buyFragment.inputField = buyFragment.et1;
                return;
            default:
                LcFragment2 lcFragment2 = (LcFragment2) this.target;
                lcFragment2.extraInput = lcFragment2.inputField;
                return;
        }
    }
}
