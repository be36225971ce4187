/*
 * Forwards an API outcome straight to a ResultCallback on whatever thread delivers it, with no
 * UI-thread hop and no dialog handling. The int and String constructor arguments are not kept.
 */
package app.util2;

import org.json.JSONObject;

import app.callback.ApiCallback;
import app.callback.ResultCallback;

public final class CallbackForwarder implements ApiCallback {

    public final ResultCallback callback;

    public CallbackForwarder(int i, String str, ResultCallback dialogCallback) {
        this.callback = dialogCallback;
    }



    public void onSuccess(final JSONObject jSONObject) {

        ResultCallback callback = this.callback;
        if (callback != null) {
            callback.onResult((Object) null);
        }
    }

    @Override
    public void onFailure(String str) {
        ResultCallback callback = this.callback;
        if (callback != null) {
            callback.onError();
        }
    }
}
