/*
 * Receives the outcome of the feedback picture upload. On success it casts the result to String,
 * stores it as uploadedPicPath and submits the feedback. On failure it does nothing, so no
 * feedback is sent.
 */
package app.listener;

import com.veldara.laibuyi.ui.activity.LCFeedBackActivity;

import java.util.Objects;

import app.callback.ResultCallback;

public final class FeedBackUploadCallback implements ResultCallback {
    public final LCFeedBackActivity activity;

    public FeedBackUploadCallback(LCFeedBackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object object) {
        Objects.toString(object);
        this.activity.uploadedPicPath = (String) object;
        this.activity.submitFeedback();
    }

    @Override
    public void onFailure() {
    }
}
