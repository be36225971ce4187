/*
 * Performs one of two jobs for a NameFragment, chosen by ordinal: 0 removes the entry at position
 * value and refreshes the list, and any other ordinal scrolls the form so that a point value
 * pixels below the gender label comes to the top.
 */
package app.buy;

import app.session.EventTracker;
import app.util2.AppUtils;

import com.veldara.laibuyi.R;

public final class ItemRemovalRunnable implements Runnable {
    public final int ordinal;
    public final NameFragment fragment;
    public final int value;

    public ItemRemovalRunnable(NameFragment fragment, int value, int ordinal) {
        this.ordinal = ordinal;
        this.fragment = fragment;
        this.value = value;
    }

    @Override
    public final void run() {
        switch (this.ordinal) {
            case 0:
                EventTracker.getInstance().track(198, "");
                // value is an int, so ArrayList.remove(int) removes by position; an index outside
                // the list throws.
                this.fragment.entries.remove(this.value);
                this.fragment.refreshEntries(3);
                AppUtils.showToast(this.fragment.getActivity(), this.fragment.getContext().getString(R.string.text_622));
                if (this.fragment.entries.size() <= 1) {
                    this.fragment.addButton.setText(this.fragment.getContext().getString(R.string.text_625));
                    return;
                }
                return;
            default:
                // The target y is the content layout's top, plus the label's bottom inside it,
                // plus value. validateEntry passes (index − 1) × row height for indexes above 1
                // and 0 otherwise.
                this.fragment.scrollView.smoothScrollTo(0,
                        this.fragment.contentLayout.getTop() + this.fragment.maleLabel.getTop() + this.fragment.maleLabel.getHeight() + this.value);
                return;
        }
    }
}
