/*
 * The constructor stores each login argument in the same order as AccountManager.login's parameter
 * list, and run passes them back in that order. Because every field is final and set once, each
 * run sends the same request. Adding a login parameter needs a field, a constructor argument and a
 * run argument here.
 */
package app.util2;

import android.app.Activity;

import app.callback.ResultCallback;

/**
 * 封装一个Runnable，用于在退避等待之后重新调用AccountManager的login方法。
 * 持有原登录请求的全部参数，所以重发的请求与原请求相同。
 */
public final class LoginRetryTask implements Runnable {
    /** 执行登录的AccountManager */
    public final AccountManager flow;

    /** 调用login的Activity上下文 */
    public final Activity activity;

    /** 账号类型 */
    public final int accountCategory;

    /**
     * These five strings reach login in declaration order, between accountCategory and isRetry.
     */
    public final String tokenValue;

    public final String authCode;

    public final String mobileNumber;

    public final String accountId;

    public final String accountToken;

    /** 传给login的重试标志 */
    public final boolean isRetry;

    /** 传给login的回调接口 */
    public final ResultCallback callback;

    /**
     * Swapping two of the same-typed String arguments here still compiles, but it sends the wrong
     * values to login.
     */
    public LoginRetryTask(AccountManager flow, Activity activity, int accountCategory, String tokenValue,
                          String authCode, String mobileNumber, String accountId, String accountToken,
                          boolean isRetry, ResultCallback callback) {
        this.flow = flow;
        this.activity = activity;
        this.accountCategory = accountCategory;
        this.tokenValue = tokenValue;
        this.authCode = authCode;
        this.mobileNumber = mobileNumber;
        this.accountId = accountId;
        this.accountToken = accountToken;
        this.isRetry = isRetry;
        this.callback = callback;
    }

    @Override
    public final void run() {
        // Both login failure paths (network and parse) post this task, so one retry class serves both.
        flow.login(activity, accountCategory, tokenValue, authCode, mobileNumber, accountId, accountToken, isRetry, callback);
    }
}
