package app.buy;

import app.session.AppConfig;
import app.util2.AppUtils;

/**
 * Fills BuyFragment from the nameOne/nameTwo/extraOne/extraTwo set and snapshots the saved fields.
 */
public final class RefreshSettingsTask implements Runnable {
    public final BuyFragment target;
    public final boolean useNow;

    public RefreshSettingsTask(BuyFragment fragment, boolean currentMode) {
        this.target = fragment;
        this.useNow = currentMode;
    }

    @Override
    public final void run() {
        BuyFragment fragment = target;
        fragment.et1.setText(AppConfig.getInstance().nameOne);
        fragment.et2.setText(AppConfig.getInstance().nameTwo);
        fragment.tv4.setText(AppConfig.getInstance().extraOne);
        fragment.tv5.setText(AppConfig.getInstance().extraTwo);
        // savedName, savedInput, tabIndex1 and savedExtra record the config as loaded.
        fragment.savedName = AppConfig.getInstance().nameOne;
        fragment.savedInput = AppConfig.getInstance().nameTwo;
        fragment.tabIndex1 = AppConfig.getInstance().tabIndex;
        fragment.savedExtra = AppConfig.getInstance().extraOne;

        if (AppConfig.getInstance().avatarStyle == 1) {
            fragment.selectAvatarTwo();
        } else {
            fragment.selectAvatarOne();
        }

        // tabIndex and tabIndex2 each treat only 1 as the first option.
        if (AppConfig.getInstance().tabIndex == 1) {
            fragment.selectTabOne();
        } else {
            fragment.selectTabTwo();
        }

        if (AppConfig.getInstance().tabIndex2 == 1) {
            fragment.selectTabThree();
        } else {
            fragment.selectTabFour();
        }

        // useNow true uses the current time. Otherwise startTime is parsed from extraOne.
        if (useNow) {
            fragment.startTime = System.currentTimeMillis();
        } else {
            fragment.startTime = AppUtils.parseDateToMillis(AppConfig.getInstance().extraOne);
        }
    }
}
