package com.zalvetia.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.zalvetia.sdk.listener.InitListener;
import com.zalvetia.sdk.listener.OneKeyLoginListener;
import com.zalvetia.sdk.listener.OpenLoginAuthListener;
import com.zalvetia.sdk.tool.LoginUIConfig;

/*
 * Stand-in for the one-key sign-in SDK's facade (com.zalvetia.sdk.OneKeyLoginManager). The SDK and
 * the carriers' SDKs behind it are closed and not rebuilt, so this build has no one-key sign-in:
 * init and the auth page answer "not available" through the app's listeners, and the app's own
 * fallback (app.session.InitCallback / OpenLoginAuthCallback -> SMS sign-in) runs. Only the members
 * the app calls (app.session.*) are here.
 */
public final class OneKeyLoginManager {
    // Not one of the codes the app takes as success (1022 after init, 1000 after the auth page).
    private static final int CODE_NOT_AVAILABLE = -1;
    private static final String MESSAGE_NOT_AVAILABLE = "one-key sign-in is not available";

    private static final OneKeyLoginManager instance = new OneKeyLoginManager();

    public static OneKeyLoginManager getInstance() {
        return instance;
    }

    // The stand-in writes no log.
    public final void setDebug(boolean debug) {
    }

    // Pre-login is never attempted, so there is nothing to time out.
    public final void setTimeOutForPreLogin(int seconds) {
    }

    // Answers later on the main thread, as the SDK answers, so the caller's own code runs first.
    public final void init(Context context, String appId, InitListener listener) {
        new Handler(Looper.getMainLooper()).post(
                () -> listener.getInitStatus(CODE_NOT_AVAILABLE, MESSAGE_NOT_AVAILABLE));
    }

    // No auth page is shown, so its style is not used.
    public final void setAuthThemeConfig(LoginUIConfig portrait, LoginUIConfig landscape) {
    }

    // No auth page opens, whatever the flag (the app passes false); the sign-in listener is never
    // called, as no sign-in can start.
    public final void openLoginAuth(boolean flag, OpenLoginAuthListener openListener,
            OneKeyLoginListener loginListener) {
        new Handler(Looper.getMainLooper()).post(
                () -> openListener.getOpenLoginAuthStatus(CODE_NOT_AVAILABLE, MESSAGE_NOT_AVAILABLE));
    }

    // The three calls below act on the auth page, which is never open.
    public final void finishAuthActivity() {
    }

    public final void setLoadingVisibility(boolean visible) {
    }

    public final void setCheckBoxValue(boolean checked) {
    }
}
