/*
 * Performs one of nine UI actions on a BuyFragment, chosen by the action code given at
 * construction. The click listeners post codes 3, 4, 6 and 7 through runOnUiThread and code 5 on
 * rootView. Codes 0 to 2 toggle vipButtonLayout, 3 and 6 change tab and avatar selection, 7 hides
 * the keyboard, and any other code scrolls the scroll view. Code 4 validates the AppConfig fields
 * for the fragment's type, then queries unlocks or opens the detail screen. Code 5 opens the
 * record screen. Both codes start login first when the session contact is not enabled.
 */
package app.buy;

import android.view.View;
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
                fragment.vipButtonLayout.setVisibility(View.VISIBLE);
                break;
            case 1:
                fragment.vipButtonLayout.setVisibility(View.GONE);
                break;
            case 2:
                fragment.vipButtonLayout.setVisibility(View.GONE);
                break;
            case 3:
                fragment.selectTabThree();
                break;
            case 4:
                // Type 1 checks surname, then birthday. Type 2 checks nameThree, extraThree,
                // nameFour, then VIP state. Any other type does nothing.
                if (fragment.fragmentType == 1) {
                    // On the type 1 path the first missing or empty field shows its toast and
                    // stops the checks, so each click gives at most one message.
                    if (SessionManager.getInstance().contact.enabled) {
                        if (AppConfig.getInstance().surname == null || AppConfig.getInstance().surname.length() <= 0) {
                            AppUtils.showToast(fragment.getActivity(), fragment.getString(R.string.text_180));
                        } else if (AppConfig.getInstance().birthday == null || AppConfig.getInstance().birthday.length() <= 0) {
                            AppUtils.showToast(fragment.getActivity(), fragment.getString(R.string.text_181));
                            // After the birthday toast, code 8 is posted to scrollView. It falls
                            // to the default branch and scrolls, and posting lets it run after the
                            // current task.
                            fragment.scrollView.post(new RecordActionTask(fragment, 8));
                        } else {
                            // Every argument is read from AppConfig at this moment, and the result
                            // comes back through a ResultCallback bound to this fragment.
                            AccountManager.queryNameUnlocks(fragment.getActivity(), AppConfig.getInstance().surname, AppConfig.getInstance().gender, AppConfig.getInstance().nameLength, AppConfig.getInstance().zi, AppConfig.getInstance().ziPosition, AppConfig.getInstance().birthday, new ResultCallback(fragment));
                        }
                    } else {
                        SessionManager.getInstance().startLogin(fragment.getActivity(), false, false);
                    }
                } else if (fragment.fragmentType == 2) {
                    if (SessionManager.getInstance().contact.enabled) {
                        // msg stays null on the success path, so the toast below is skipped there.
                        // Each failed check sets exactly one message.
                        String msg = null;
                        if (AppConfig.getInstance().nameThree == null || AppConfig.getInstance().nameThree.length() <= 0) {
                            msg = fragment.getString(R.string.text_180);
                        } else if (AppConfig.getInstance().extraThree == null || AppConfig.getInstance().extraThree.length() <= 0) {
                            msg = fragment.getString(R.string.text_181);
                        } else if (AppConfig.getInstance().nameFour == null || AppConfig.getInstance().nameFour.length() <= 0) {
                            msg = fragment.getString(R.string.text_471);
                        } else if (fragment.checkVipState()) {
                            // Event payload: "<unnamingGender>,<nameThree>,<nameFour>,<extraThree>"
                            EventTracker tracker = EventTracker.getInstance();
                            StringBuilder sb = new StringBuilder();
                            // Example: unnamingGender 1 with nameThree "A", nameFour "B" and
                            // extraThree "C" tracks "1,A,B,C".
                            tracker.track(151, sb.append(MapUtils.appendJoined(sb, MapUtils.appendJoined(sb, MapUtils.join(sb, AppConfig.getInstance().unnamingGender, ",").nameThree, ",").nameFour, ",").extraThree).toString());
                            // postRefresh runs before the detail screen launch, in the same order
                            // as case 5 and OrderRecordTask.
                            AppUtils.postRefresh(fragment.getActivity());
                            // Arguments come from AppConfig, not from the on-screen fields, so
                            // they are the same values that were just checked.
                            ActivityLauncher.launchDes(fragment.getContext(), AppConfig.getInstance().nameThree, AppConfig.getInstance().nameFour, AppConfig.getInstance().unnamingGender, AppConfig.getInstance().extraThree, 2, 0);
                        } else {
                            msg = fragment.getContext().getString(R.string.text_409);
                        }
                        if (msg != null) {
                            AppUtils.showToast(fragment.getActivity(), msg);
                        }
                    } else {
                        SessionManager.getInstance().startLogin(fragment.getActivity(), false, false);
                    }
                }
                break;
            case 5:
                if (!SessionManager.getInstance().contact.enabled) {
                    SessionManager.getInstance().startLogin(fragment.getActivity(), false, false);
                } else {
                    AppUtils.postRefresh(fragment.getActivity());
                    // postRefresh has already run here. For a fragmentType other than 1 or 2 the
                    // refresh still happens, but the break leaves the switch without starting an
                    // activity.
                    int type;
                    if (fragment.fragmentType == 1) {
                        type = 1;
                    } else if (fragment.fragmentType == 2) {
                        type = 2;
                    } else {
                        break;
                    }
                    Context context = fragment.getContext();
                    Intent intent = new Intent(context, LCRecordActivity.class);
                    intent.putExtra("type", type);
                    context.startActivity(intent);
                }
                break;
            case 6:
                fragment.selectAvatarTwo();
                break;
            case 7:
                AppUtils.hideKeyboard(fragment.getContext(), fragment.inputField);
                break;
            default:
                // Reached by code 8 from the birthday check and by any other unlisted code.
                fragment.scrollView.fullScroll(130);
                break;
        }
    }
}
