package com.zalvetia.sdk.listener;

/*
 * Stand-in for the one-key sign-in SDK's auth-page listener
 * (com.zalvetia.sdk.listener.OpenLoginAuthListener). The SDK is not rebuilt; see
 * com.zalvetia.sdk.OneKeyLoginManager.
 */

/** Receives the answer to OneKeyLoginManager.openLoginAuth: whether the auth page opened. */
public interface OpenLoginAuthListener {
    void getOpenLoginAuthStatus(int code, String message);
}
