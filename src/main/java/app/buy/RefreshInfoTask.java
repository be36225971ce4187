/*
 * Copies the name data that RecordActionTask checks for fragmentType 2 from AppConfig into the
 * BuyFragment's fields. It then refreshes the VIP state and avatar selection, and sets startTime
 * either to now or to the time parsed from extraThree.
 */
package app.buy;

import app.session.AppConfig;
import app.util2.AppUtils;

public final class RefreshInfoTask implements Runnable {
    public final BuyFragment target;
    public final boolean useNow;

    public RefreshInfoTask(BuyFragment fragment, boolean currentMode) {
        this.target = fragment;
        this.useNow = currentMode;
    }

    @Override
    public final void run() {
        BuyFragment fragment = target;
        fragment.et1.setText(AppConfig.getInstance().nameThree);
        fragment.et2.setText(AppConfig.getInstance().nameFour);
        fragment.tv4.setText(AppConfig.getInstance().extraThree);
        fragment.tv5.setText(AppConfig.getInstance().extraFour);
        // The boolean from checkVipState is not used here, and unlike RefreshSettingsTask no saved
        // fields are updated.
        fragment.checkVipState();

        if (AppConfig.getInstance().unnamingGender == 1) {
            fragment.selectAvatarTwo();
        } else {
            fragment.selectAvatarOne();
        }

        if (useNow) {
            fragment.startTime = System.currentTimeMillis();
        } else {
            fragment.startTime = AppUtils.parseDateToMillis(AppConfig.getInstance().extraThree);
        }
    }
}
