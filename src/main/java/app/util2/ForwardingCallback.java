/*
 * Adapts an ApiCallback to a ResultCallback. A failure becomes onError with the message dropped, a
 * success becomes onResult(null) with the response discarded, and a null callback turns both into
 * no-ops.
 */
package app.util2;

import org.json.JSONObject;

import app.callback.ApiCallback;
import app.callback.ResultCallback;
import app.session.TrackingCallback;

public final class ForwardingCallback implements ApiCallback {
    public final ResultCallback callback;

    public ForwardingCallback(TrackingCallback logCallback) {
        this.callback = logCallback;
    }

    @Override
    public final void onFailure(String str) {
        ResultCallback resultCallback = this.callback;
        if (resultCallback != null) {
            resultCallback.onError();
        }
    }

    @Override
    public final void onSuccess(JSONObject jsonObject) {
        ResultCallback resultCallback = this.callback;
        if (resultCallback != null) {
            resultCallback.onResult(null);
        }
    }
}
