/*
 * Carries out visibility, selection and navigation steps on a BuyFragment by action code. Codes 0
 * to 3 show or hide vipButtonLayout2 and vipTextLayout. Code 4 tracks event 185 and opens the name
 * intro screen, and codes 5 to 7 change tab and avatar selection. Any other code opens the VIP
 * info screen for a signed-in contact.
 */
package app.buy;

import android.view.View;
import android.content.Context;
import android.content.Intent;

import app.session.AppConfig;
import app.session.EventTracker;
import app.session.SessionManager;
import app.util2.ActivityLauncher;
import app.util2.AppUtils;

import com.veldara.laibuyi.ui.activity.LCNameIntroActivity;

public final class RecordVisibilityTask implements Runnable {
    public final int action;
    public final BuyFragment owner;

    public RecordVisibilityTask(BuyFragment fragment, int actionCode) {
        this.action = actionCode;
        this.owner = fragment;
    }

    @Override
    public final void run() {
        BuyFragment fragment = owner;
        switch (action) {
            case 0:
                fragment.vipButtonLayout2.setVisibility(View.GONE);
                break;
            case 1:
                fragment.vipTextLayout.setVisibility(View.VISIBLE);
                break;
            case 2:
                fragment.vipButtonLayout2.setVisibility(View.VISIBLE);
                break;
            case 3:
                fragment.vipTextLayout.setVisibility(View.GONE);
                break;
            case 4:
                EventTracker.getInstance().track(185, "");
                Context ctx = fragment.getContext();
                Intent postIntent = new Intent(ctx, LCNameIntroActivity.class);
                ctx.startActivity(postIntent);
                break;
            case 5:
                // Code 5 is posted by RecordClickListener code 4, code 6 by the default branch of
                // RecordSubmitClickListener, and code 7 by RecordClickListener code 3.
                fragment.selectTabTwo();
                break;
            case 6:
                fragment.selectTabFour();
                break;
            case 7:
                fragment.selectAvatarOne();
                break;
            default:
                // Without an enabled contact only the login flow starts; postRefresh and the
                // launch run only when signed in.
                if (!SessionManager.getInstance().contact.enabled) {
                    SessionManager.getInstance().startLogin(fragment.getActivity(), false, false);
                } else {
                    AppUtils.postRefresh(fragment.getActivity());
                    Context context = fragment.getContext();
                    // Passes AppConfig's unnamingGender and the trimmed current text of et1 and
                    // tv4, which RefreshInfoTask fills from nameThree and extraThree.
                    ActivityLauncher.launchVipInfo(22, AppConfig.getInstance().unnamingGender, context,
                            fragment.et1.getText().toString().trim(), fragment.tv4.getText().toString().trim());
                }
                break;
        }
    }
}
