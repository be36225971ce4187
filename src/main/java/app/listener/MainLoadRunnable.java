/*
 * Runs one of four main-screen jobs chosen by kind. Kind 0 starts the login flow, and kind 1 shows
 * the customer-service QR view with the configured image. Kind 2 loads the service fragment's data
 * once, and any other kind compares the app version with the forced and latest versions to show
 * the update view.
 */
package app.listener;

import androidx.fragment.app.FragmentActivity;

import com.veldara.laibuyi.ui.activity.LCMainActivity;

import app.buy.DataCallback;
import app.buy.ResultFragment;
import app.model.LotteryData;
import app.session.AppConfig2;
import app.session.SessionManager;
import app.util.MapUtils;
import app.util2.HttpRequests;
import app.util2.LoadingDialog;
import app.util2.ProductDataCallback;

import java.util.ArrayList;

public final class MainLoadRunnable implements Runnable {
    /**
     * Any value other than 0, 1 or 2 falls through to the version check in the default branch.
     */
    public final int kind;
    public final LCMainActivity activity;

    public MainLoadRunnable(LCMainActivity mainActivity, int kind) {
        this.kind = kind;
        this.activity = mainActivity;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        LCMainActivity lcMainActivity = this.activity;
        switch (kind) {
            case 0:
                SessionManager.getInstance().startLogin(lcMainActivity, true, false);
                return;
            case 1:
                // The QR image is set before the toggle so the view animates in with the current
                // configured image.
                lcMainActivity.cusServerView.setLcCusQrImg(AppConfig2.getInstance().cusQrImg);
                lcMainActivity.cusServerView.toggleAnimated();
                return;
            case 2:
                ResultFragment serviceFragment = lcMainActivity.serviceFragment;
                ArrayList<LotteryData> list = serviceFragment.dataList;
                // A request starts only when the list is null or empty and no load is in flight.
                // The loading flag is set before the request so repeated runs do not send
                // duplicates.
                if ((list == null || list.size() <= 0) && !serviceFragment.loading) {
                    serviceFragment.loading = true;
                    FragmentActivity hostActivity = serviceFragment.getActivity();
                    DataCallback dataCallback = new DataCallback(serviceFragment);
                    if (hostActivity != null) {
                        if (!LoadingDialog.getInstance().isShowing()) {
                            LoadingDialog.getInstance().show(hostActivity);
                        }
                        HttpRequests.get2(hostActivity, MapUtils.withBaseUrl(new StringBuilder(), "ds"), new ProductDataCallback(hostActivity, dataCallback));
                        return;
                    }
                    // Without a host activity no request can be made, so the flag is cleared again
                    // and a later run can retry.
                    serviceFragment.loading = false;
                    return;
                }
                return;
            default:
                AppConfig2 config = AppConfig2.getInstance();
                boolean forceUpdate = false;
                // Integer.parseInt throws NumberFormatException if appVersion is not a plain
                // integer. Example: appVersion "12" and forceVersion 14 give bindData(true), a
                // forced update. With forceVersion 10 and latestVersion 13, bindData(false) offers
                // an optional update. If forceVersion is 10 and latestVersion is 12, nothing is
                // shown.
                if (Integer.parseInt(config.appVersion) < config.forceVersion) {
                    forceUpdate = true;
                }
                if (forceUpdate) {
                    lcMainActivity.updateView.bindData(true);
                    return;
                }
                AppConfig2 config2 = AppConfig2.getInstance();
                if (Integer.parseInt(config2.appVersion) < config2.latestVersion) {
                    lcMainActivity.updateView.bindData(false);
                    return;
                }
                return;
        }
    }
}
