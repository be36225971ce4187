/*
 * Holds the arguments for AccountManager's loadBaseConfig so the call can be handed off as a
 * Runnable and made later, through the flow of the owning SuccessHandler. Nothing is checked at
 * construction, and the flag and listener are passed on as stored.
 */
package app.util2;

import android.app.Activity;

import app.callback.ResultCallback;

/**
 * 封装一个Runnable，用于调用AccountManager的loadBaseConfig方法。
 * 持有调用loadBaseConfig方法所需的所有参数。
 */
public final class LoginSuccessTask implements Runnable {
    /** 拥有LoginSuccessTask实例的SuccessHandler */
    public final AccountManager.SuccessHandler owner;

    /** 调用loadBaseConfig的Activity上下文 */
    public final Activity activity;

    /** 传给loadBaseConfig的标志 */
    public final boolean flag;

    /** 传给loadBaseConfig的回调接口 */
    public final ResultCallback listener;

    /**
     * 构造函数
     * 存储调用loadBaseConfig所需的所有参数
     *
     * @param owner 拥有LoginSuccessTask实例的SuccessHandler
     * @param activity 调用loadBaseConfig的Activity上下文
     * @param flag 传给loadBaseConfig的标志
     * @param listener 传给loadBaseConfig的回调接口
     */
    public LoginSuccessTask(AccountManager.SuccessHandler owner, Activity activity, boolean flag,
                            ResultCallback listener) {
        this.owner = owner;
        this.activity = activity;
        this.flag = flag;
        this.listener = listener;
    }

    /**
     * 实现Runnable接口的run方法
     * 调用loadBaseConfig方法，传递之前存储的所有参数
     */
    @Override
    public final void run() {
        // owner.flow is looked up at run time, so the call reaches whatever flow the
        // SuccessHandler holds when the task finally runs.
        owner.flow.loadBaseConfig(activity, flag, listener);
    }
}
