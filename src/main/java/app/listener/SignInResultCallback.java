/*
 * On success, posts a runnable built with this callback to the content view, so it runs later on
 * the UI thread rather than inside the callback; a failure does nothing.
 */
package app.listener;

import com.veldara.laibuyi.ui.activity.LCSignInActivity;
import androidx.activity.h_2;
import app.callback.ResultCallback;

public final class SignInResultCallback implements ResultCallback {
    public final LCSignInActivity activity;

    public SignInResultCallback(LCSignInActivity a) {
        this.activity = a;
    }

    @Override
    public final void onFailure() {
    }

    @Override
    public final void onSuccess(Object response) {
        LCSignInActivity a = this.activity;
        a.contentView.post(new h_2(27, this));
    }
}
