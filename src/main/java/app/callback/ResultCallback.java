package app.callback;

/**
 * Outcome of a request, handed back to the screen that asked for it. Implementers override
 * onSuccess and onFailure; the runnables that report under onResult/onError reach the same
 * methods through the defaults below.
 */
public interface ResultCallback {

    default void onSuccess(Object result) {
    }

    default void onFailure() {
    }

    // The success path under the name the result runnables call.
    default void onResult(Object result) {
        onSuccess(result);
    }

    // The failure path under the name the error runnables call.
    default void onError() {
        onFailure();
    }
}
