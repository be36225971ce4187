/*
 * Listener that runs on the VIP screen's next layout pass. It passes dataListener, surname, gender
 * and date to infoView. It then unregisters itself, so later layouts do not apply them again.
 */
package app.listener;

import android.view.ViewTreeObserver;

import com.veldara.laibuyi.ui.activity.LCVIPActivity;

public final class VipLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final LCVIPActivity activity;

    public VipLayoutListener(LCVIPActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onGlobalLayout() {
        this.activity.infoView.setLcClickCallBack(this.activity.dataListener);
        this.activity.infoView.setLcSurname(this.activity.surname);
        this.activity.infoView.setLcGender(this.activity.gender);
        this.activity.infoView.setLcDate(this.activity.date);
        this.activity.infoView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }
}
