/*
 * When a feedback request succeeds, shows the text_300 toast and closes the feedback activity; a
 * failure does nothing and leaves the screen open.
 */
package app.listener;

import com.veldara.laibuyi.R;
import com.veldara.laibuyi.ui.activity.LCNameFeedBackActivity;
import app.util2.AppUtils;
import app.callback.ResultCallback;

public final class FeedbackResultCallback implements ResultCallback {
    public final LCNameFeedBackActivity activity;

    public FeedbackResultCallback(LCNameFeedBackActivity a) {
        this.activity = a;
    }

    @Override
    public final void onFailure() {
    }

    @Override
    public final void onSuccess(Object response) {
        LCNameFeedBackActivity a = this.activity;
        AppUtils.showToast(a, a.getString(R.string.text_300));
        a.finish();
    }
}
