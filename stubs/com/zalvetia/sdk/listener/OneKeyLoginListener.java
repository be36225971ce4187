package com.zalvetia.sdk.listener;

/*
 * Stand-in for the one-key sign-in SDK's sign-in listener
 * (com.zalvetia.sdk.listener.OneKeyLoginListener). The SDK is not rebuilt; see
 * com.zalvetia.sdk.OneKeyLoginManager.
 */

/** Receives the outcome of a sign-in on the auth page that openLoginAuth opened. */
public interface OneKeyLoginListener {
    void getOneKeyLoginStatus(int code, String message);
}
