/*
 * Runs one of four UI actions on an LcFragment2, chosen by the action code given at construction,
 * reading and writing the shared AppConfig singleton. Code 0 restores the tab style, icon
 * selection and input text from AppConfig, and code 1 hides the keyboard for extraInput. Code 2
 * submits the input after a login check and a non-empty check, and any other code applies the
 * first tab style. The Order click listeners post instances to the UI thread;
 * OrderSubmitClickListener, for one, uses codes 2 and 3.
 */
package app.buy;

import app.session.AppConfig;
import app.session.EventTracker;
import app.session.SessionManager;
import app.util.MapUtils;
import app.util2.ActivityLauncher;
import app.util2.AppUtils;

import com.veldara.laibuyi.R;

public final class OrderActionTask implements Runnable {
    public final int action;
    public final LcFragment2 owner;

    public OrderActionTask(LcFragment2 orderFragment2, int action) {
        this.action = action;
        this.owner = orderFragment2;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0:
                // nickGender 1 picks the first tab style; any other value, including 0, picks the
                // second.
                if (AppConfig.getInstance().nickGender == 1) {
                    owner.applyFirstTabStyle();
                } else {
                    owner.applySecondTabStyle();
                }
                if (AppConfig.getInstance().inputFlag == 1) {
                    owner.selectFirstIcon();
                } else {
                    owner.tabIcon1.setSelected(false);
                    owner.tabIcon2.setSelected(true);
                    // inputFlag is written back as 2 after the second icon is selected, so the
                    // next case-0 run selects the second icon again.
                    AppConfig.getInstance().inputFlag = 2;
                }
                // The field and savedValue both take the same AppConfig text, so they agree after
                // a restore.
                owner.inputField.setText(AppConfig.getInstance().inputText);
                owner.savedValue = AppConfig.getInstance().inputText;
                break;
            case 1:
                AppUtils.hideKeyboard(owner.getContext(), owner.extraInput);
                break;
            case 2:
                // Without an enabled contact only the login flow starts; nothing is tracked,
                // launched or toasted.
                if (!SessionManager.getInstance().contact.enabled) {
                    SessionManager.getInstance().startLogin(owner.getActivity(), false, false);
                } else if (AppConfig.getInstance().inputText != null && AppConfig.getInstance().inputText.length() > 0) {
                    // Event payload: "<nickGender>,<inputText>"
                    EventTracker tracker = EventTracker.getInstance();
                    StringBuilder sb = new StringBuilder();
                    // Example: nickGender 1 with inputText "abc" tracks "1,abc".
                    tracker.track(174, sb.append(MapUtils.join(sb, AppConfig.getInstance().nickGender, ",").inputText).toString());
                    ActivityLauncher.launchNameList(owner.getContext(), 3, null);
                } else {
                    AppUtils.showToast(owner.getActivity(), owner.getString(R.string.text_180));
                }
                break;
            default:
                owner.applyFirstTabStyle();
                break;
        }
    }
}
