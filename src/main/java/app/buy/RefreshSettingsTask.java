/*
 * Restores the fragmentType 1 form of a BuyFragment from AppConfig: the surname, zi, birthday and
 * birth time texts, the fragment's saved copies, and the avatar and tab selections. It then sets
 * startTime to now or to the time parsed from birthday, which RecordClickListener later hands to
 * viewHelper.
 */
package app.buy;

import app.session.AppConfig;
import app.util2.AppUtils;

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
        fragment.et1.setText(AppConfig.getInstance().surname);
        fragment.et2.setText(AppConfig.getInstance().zi);
        fragment.tv4.setText(AppConfig.getInstance().birthday);
        fragment.tv5.setText(AppConfig.getInstance().birthTime);
        // The saved copies and tabIndex1 take the same AppConfig values as the fields above, and
        // they are set before any select call runs.
        fragment.savedName = AppConfig.getInstance().surname;
        fragment.savedInput = AppConfig.getInstance().zi;
        fragment.tabIndex1 = AppConfig.getInstance().ziPosition;
        fragment.savedExtra = AppConfig.getInstance().birthday;

        // gender 1 selects the second avatar, the same mapping RefreshInfoTask applies to
        // unnamingGender.
        if (AppConfig.getInstance().gender == 1) {
            fragment.selectAvatarTwo();
        } else {
            fragment.selectAvatarOne();
        }

        // ziPosition and nameLength each treat only 1 as the first option.
        if (AppConfig.getInstance().ziPosition == 1) {
            fragment.selectTabOne();
        } else {
            fragment.selectTabTwo();
        }

        if (AppConfig.getInstance().nameLength == 1) {
            fragment.selectTabThree();
        } else {
            fragment.selectTabFour();
        }

        // useNow true uses the current time. Otherwise startTime is parsed from birthday.
        if (useNow) {
            fragment.startTime = System.currentTimeMillis();
        } else {
            fragment.startTime = AppUtils.parseDateToMillis(AppConfig.getInstance().birthday);
        }
    }
}
