package app.callback;

import java.io.Serializable;

/**
 * Action reported by a view, adapter or dialog to the screen that owns it; the data is usually a
 * map of strings (e.g. "action", "position") or a boxed number.
 */
public interface ActionHandler {

    void onAction(Serializable data);

    // The same action under the name the adapters' click listeners call.
    default void handle(Serializable data) {
        onAction(data);
    }

    // The same action under the name the list's relay listeners call.
    default void onResult(Serializable data) {
        onAction(data);
    }
}
