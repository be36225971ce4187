package app.buy;

import android.content.Context;
import android.content.Intent;

import app.session.AppConfig;
import app.session.EventTracker;
import app.session.SessionManager;
import app.util.MapUtils;
import app.util2.AccountManager;
import app.util2.ActivityLauncher;
import app.util2.AppUtils;

import com.veldara.laibuyi.R;
import com.veldara.laibuyi.ui.activity.LCRecordActivity;

/**
 * BuyFragment action by code. 4 validates and submits, 5 opens the record screen, and 0 to 3, 6
 * and 7 toggle views, tabs or the keyboard. Any other code scrolls to the bottom.
 */
public final class RecordActionTask implements Runnable {
    public final int action;
    public final BuyFragment owner;

    public RecordActionTask(BuyFragment fragment, int actionCode) {
        this.action = actionCode;
        this.owner = fragment;
    }

    @Override
    public final void run() {
        BuyFragment fragment = owner;
        switch (action) {
            case 0:
                // Code 0 shows vipButtonLayout. Codes 1 and 2 both hide it.
                fragment.vipButtonLayout.setVisibility(0);
                break;
            case 1:
                fragment.vipButtonLayout.setVisibility(8);
                break;
            case 2:
                fragment.vipButtonLayout.setVisibility(8);
                break;
            case 3:
                fragment.selectTabThree();
                break;
            case 4:
                // Type 1 checks nameOne, then extraOne. Type 2 checks nameThree, extraThree,
                // nameFour, then VIP state. Any other type does nothing.
                if (fragment.fragmentType == 1) {
                    if (SessionManager.getInstance().contact.enabled) {
                        // Null and empty count alike. The first missing field decides the toast,
                        // and later checks are skipped.
                        if (AppConfig.getInstance().nameOne == null || AppConfig.getInstance().nameOne.length() <= 0) {
                            AppUtils.showToast(fragment.e(), fragment.m(R.string.text_180));
                        } else if (AppConfig.getInstance().extraOne == null || AppConfig.getInstance().extraOne.length() <= 0) {
                            AppUtils.showToast(fragment.e(), fragment.m(R.string.text_181));
                            // Code 8 reaches the default branch, so scrollView scrolls to the
                            // bottom once its queue runs.
                            fragment.scrollView.post(new RecordActionTask(fragment, 8));
                        } else {
                            // ResultCallback gets the unlock query result for this fragment.
                            AccountManager.queryNameUnlocks(fragment.e(), AppConfig.getInstance().nameOne, AppConfig.getInstance().avatarStyle, AppConfig.getInstance().tabIndex2, AppConfig.getInstance().nameTwo, AppConfig.getInstance().tabIndex, AppConfig.getInstance().extraOne, new ResultCallback(fragment));
                        }
                    } else {
                        SessionManager.getInstance().promptLogin(fragment.e(), false, false);
                    }
                } else if (fragment.fragmentType == 2) {
                    if (SessionManager.getInstance().contact.enabled) {
                        // msg stays null only when all checks pass and the description screen
                        // opens. Every other path shows exactly one toast.
                        String msg = null;
                        if (AppConfig.getInstance().nameThree == null || AppConfig.getInstance().nameThree.length() <= 0) {
                            msg = fragment.m(R.string.text_180);
                        } else if (AppConfig.getInstance().extraThree == null || AppConfig.getInstance().extraThree.length() <= 0) {
                            msg = fragment.m(R.string.text_181);
                        } else if (AppConfig.getInstance().nameFour == null || AppConfig.getInstance().nameFour.length() <= 0) {
                            msg = fragment.m(R.string.text_471);
                        } else if (fragment.checkVipState()) {
                            // Event payload: "<avatarStyleAlt>,<nameThree>,<nameFour>,<extraThree>"
                            EventTracker tracker = EventTracker.getInstance();
                            StringBuilder sb = new StringBuilder();
                            // Example: avatarStyleAlt 1 with nameThree "A", nameFour "B" and
                            // extraThree "C" tracks "1,A,B,C".
                            tracker.track(151, sb.append(MapUtils.appendJoined(sb, MapUtils.appendJoined(sb, MapUtils.join(sb, AppConfig.getInstance().avatarStyleAlt, ",").nameThree, ",").nameFour, ",").extraThree).toString());
                            AppUtils.postRefresh(fragment.e());
                            ActivityLauncher.launchDes(fragment.g(), AppConfig.getInstance().nameThree, AppConfig.getInstance().nameFour, AppConfig.getInstance().avatarStyleAlt, AppConfig.getInstance().extraThree, 2, 0);
                        } else {
                            msg = fragment.g().getString(R.string.text_409);
                        }
                        if (msg != null) {
                            AppUtils.showToast(fragment.e(), msg);
                        }
                    } else {
                        SessionManager.getInstance().promptLogin(fragment.e(), false, false);
                    }
                }
                break;
            case 5:
                if (!SessionManager.getInstance().contact.enabled) {
                    SessionManager.getInstance().promptLogin(fragment.e(), false, false);
                } else {
                    AppUtils.postRefresh(fragment.e());
                    int type;
                    if (fragment.fragmentType == 1) {
                        type = 1;
                    } else if (fragment.fragmentType == 2) {
                        type = 2;
                    } else {
                        // For any other fragmentType nothing opens, although postRefresh has
                        // already run.
                        break;
                    }
                    Context context = fragment.g();
                    Intent intent = new Intent(context, LCRecordActivity.class);
                    intent.putExtra("type", type);
                    context.startActivity(intent);
                }
                break;
            case 6:
                fragment.selectAvatarTwo();
                break;
            case 7:
                AppUtils.hideKeyboard(fragment.g(), fragment.inputField);
                break;
            default:
                // 130 is View.FOCUS_DOWN, so this scrolls to the bottom.
                fragment.scrollView.fullScroll(130);
                break;
        }
    }
}
