/*
 * Switches a ResultFragment between its empty state and its content. Ordinal 0 shows emptyImage
 * and makes the content invisible, and any other ordinal hides emptyImage with GONE and shows the
 * content.
 */
package app.buy;

import android.view.View;

import app.session.AppConfig2;

public final class VisibilityRunnable implements Runnable {
    public final int ordinal;
    public final DataCallback callback;

    public VisibilityRunnable(DataCallback callback, int ordinal) {
        this.ordinal = ordinal;
        this.callback = callback;
    }

    @Override
    public final void run() {
        switch (this.ordinal) {
            case 0:
                this.callback.owner.emptyImage.setVisibility(View.VISIBLE);
                this.callback.owner.contentView.setVisibility(View.INVISIBLE);
                // contentView2 follows the switch only for VIP users; for other users it is left
                // as it is, which after ResultFragment.onResume is GONE.
                if (AppConfig2.getInstance().isVip()) {
                    this.callback.owner.contentView2.setVisibility(View.INVISIBLE);
                    return;
                }
                return;
            default:
                this.callback.owner.emptyImage.setVisibility(View.GONE);
                this.callback.owner.contentView.setVisibility(View.VISIBLE);
                if (AppConfig2.getInstance().isVip()) {
                    this.callback.owner.contentView2.setVisibility(View.VISIBLE);
                    return;
                }
                return;
        }
    }
}
