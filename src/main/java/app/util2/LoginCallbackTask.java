/*
 * Holds the arguments for AccountManager's generateAccount so the call can be handed off as a
 * Runnable and made later, through the flow of the owning CallbackHandler. Nothing is checked at
 * construction, and the values are passed on unchanged when run executes.
 */
package app.util2;

import android.app.Activity;

import app.callback.ResultCallback;

/**
 * 封装一个Runnable，用于调用AccountManager的generateAccount方法。
 * 持有调用generateAccount方法所需的所有参数。
 */
public final class LoginCallbackTask implements Runnable {
    /** 拥有LoginCallbackTask实例的CallbackHandler */
    public final AccountManager.CallbackHandler owner;

    /** 调用generateAccount的Activity上下文 */
    public final Activity activity;

    /** 传给generateAccount的标志 */
    public final boolean completed;

    /** 传给generateAccount的回调接口 */
    public final ResultCallback incoming;

    /**
     * 构造函数
     * 存储调用generateAccount所需的所有参数
     *
     * @param owner 拥有LoginCallbackTask实例的CallbackHandler
     * @param activity 调用generateAccount的Activity上下文
     * @param completed 传给generateAccount的标志
     * @param incoming 传给generateAccount的回调接口
     */
    public LoginCallbackTask(AccountManager.CallbackHandler owner, Activity activity, boolean completed,
                             ResultCallback incoming) {
        this.owner = owner;
        this.activity = activity;
        this.completed = completed;
        this.incoming = incoming;
    }

    /**
     * 实现Runnable接口的run方法
     * 调用generateAccount方法，传递之前存储的所有参数
     */
    @Override
    public final void run() {
        // owner.flow is read when run executes, not at construction, so the call goes to whatever
        // flow the handler holds at that moment.
        owner.flow.generateAccount(activity, completed, incoming);
    }
}
