package app.callback;

import org.json.JSONObject;

/**
 * Answer of one HTTP request sent through HttpRequests: the parsed JSON on success, or a reason
 * (which may be null) on failure.
 */
public interface ApiCallback {

    default void onSuccess(JSONObject result) {
    }

    default void onFailure(String reason) {
    }

    // The failure path under the name HttpRequests and ActionTask call.
    default void onError(String reason) {
        onFailure(reason);
    }
}
