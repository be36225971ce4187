package com.zalvetia.sdk.listener;

/*
 * Stand-in for the one-key sign-in SDK's init listener (com.zalvetia.sdk.listener.InitListener).
 * The SDK is not rebuilt; see com.zalvetia.sdk.OneKeyLoginManager.
 */

/** Receives the answer to OneKeyLoginManager.init. */
public interface InitListener {
    void getInitStatus(int code, String message);
}
