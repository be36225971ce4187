package app.buy;

import androidx.fragment.app.Fragment;

import app.callback.Callback;
import app.model.LotteryDetail;
import app.session.AppConfig;
import app.session.EventTracker;
import app.util2.ActivityLauncher;
import app.util2.AppUtils;

public final class ResultCallback implements Callback {
    public final BuyFragment host;

    public ResultCallback(BuyFragment fragment) {
        this.host = fragment;
    }

    @Override // app.callback.Callback
    public final void onFailure() {
    }

    @Override // app.callback.Callback
    public final void onResult(Object obj) {
        // The cast assumes this callback always delivers PriceKeys. Any other result type throws
        // ClassCastException.
        LotteryDetail.PriceKeys priceKeys = (LotteryDetail.PriceKeys) obj;
        Fragment fragment = this.host;
        // Event 12 carries the code and the five price keys joined by commas, for example
        // "code,k1,k2,k3,k4,k5".
        EventTracker.getInstance().track(12, AppConfig.getInstance().code + "," + priceKeys.first + "," + priceKeys.second + "," + priceKeys.third + "," + priceKeys.fourth + "," + priceKeys.fifth);
        // The refresh is posted before the name list opens.
        AppUtils.postRefresh(fragment.e());
        ActivityLauncher.launchNameList(fragment.g(), 1, priceKeys);
    }
}
