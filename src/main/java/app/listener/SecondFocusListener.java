package app.listener;

import android.view.View;

import app.buy.BuyFragment;

/**
 * Like FirstFocusListener kind 1, for BuyFragment's second input (et2). Losing focus changes
 * nothing.
 */
public final class SecondFocusListener implements View.OnFocusChangeListener {
    public final BuyFragment fragment;

    // BuyFragment passes kind 1, the only kind of this listener.
    public SecondFocusListener(int kind, BuyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            this.fragment.inputField = this.fragment.et2;
        }
    }
}
