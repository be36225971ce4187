/*
 * Handles the result of a price-key request: onFailure does nothing, while onSuccess logs an
 * event, refreshes the host activity and opens the name list with those keys.
 */
package app.buy;

import androidx.fragment.app.Fragment;

import app.model.LotteryDetail;
import app.session.AppConfig;
import app.session.EventTracker;
import app.util2.ActivityLauncher;
import app.util2.AppUtils;

public final class ResultCallback implements app.callback.ResultCallback {
    public final BuyFragment host;

    public ResultCallback(BuyFragment fragment) {
        this.host = fragment;
    }

    @Override // app.callback.ResultCallback
    public final void onFailure() {
    }

    @Override // app.callback.ResultCallback
    public final void onSuccess(Object obj) {
        // The result object is assumed to be PriceKeys. Any other type fails at this cast.
        LotteryDetail.PriceKeys priceKeys = (LotteryDetail.PriceKeys) obj;
        Fragment fragment = this.host;
        // Event 12 records AppConfig.extraThree followed by the five checked values, in this fixed
        // order and separated by commas.
        EventTracker.getInstance().track(12, AppConfig.getInstance().extraThree + "," + priceKeys.swPriceChecked + "," + priceKeys.swNumChecked + "," + priceKeys.bzPriceChecked + "," + priceKeys.bzNumChecked + "," + priceKeys.allPriceChecked);
        AppUtils.postRefresh(fragment.getActivity());
        ActivityLauncher.launchNameList(fragment.getContext(), 1, priceKeys);
    }
}
