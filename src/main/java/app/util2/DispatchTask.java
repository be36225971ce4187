/*
 * Runs one of two AccountManager flow calls later, as a Runnable. With ordinal 0 it casts the
 * listener to AccountManager.SuccessHandler and calls loadBaseConfig on its flow. With any other
 * value it casts the listener to AccountManager.CallbackHandler and calls generateAccount. Either
 * way it passes on the stored activity, flag and result unchanged, making the same calls as
 * LoginSuccessTask and LoginCallbackTask but chosen by one number.
 */
package app.util2;

import android.app.Activity;

import app.callback.ApiCallback;
import app.callback.ResultCallback;

/**
 * 一个实现Runnable接口的任务，用于调用AccountManager的loadBaseConfig或generateAccount方法
 * 该类持有一个ApiCallback类型的监听器，并包含操作类型标识、Activity上下文、状态标志和回调结果
 * 在执行run方法时，根据ordinal值调用不同的方法：
 * - 0: 调用SuccessHandler所属AccountManager的loadBaseConfig
 * - 其他: 调用CallbackHandler所属AccountManager的generateAccount
 */
public final class DispatchTask implements Runnable {
    /**
     * 操作类型标识
     * 0: 成功处理，其他: 回调处理
     */
    public final int ordinal;

    /**
     * 事件回调监听器，可以是SuccessHandler或CallbackHandler的实例
     */
    public final ApiCallback listener;

    /**
     * 当前操作上下文的Activity引用
     */
    public final Activity activity;

    /**
     * 传给处理方法的标志
     */
    public final boolean completed;

    /**
     * 事件回调结果实例
     */
    public final ResultCallback result;

    /**
     * 构造函数，初始化DispatchTask实例的所有字段
     *
     * @param listener 事件回调监听器，可以是SuccessHandler或CallbackHandler的实例
     * @param incoming 当前操作上下文的Activity引用
     * @param completed 传给处理方法的标志
     * @param result 事件回调结果实例
     * @param types 操作类型标识，0表示成功处理，其他表示回调处理
     */
    public DispatchTask(ApiCallback listener, Activity incoming, boolean completed,
                        ResultCallback result, int types) {
        // The last constructor argument, types, becomes the ordinal that picks the branch in run;
        // the other arguments are stored as given.
        this.ordinal = types;
        this.listener = listener;
        this.activity = incoming;
        this.completed = completed;
        this.result = result;
    }

    /**
     * 实现Runnable接口的run方法
     * 根据ordinal值调用不同的handle方法：
     * - 0: 调用loadBaseConfig
     * - 其他: 调用generateAccount
     */
    @Override
    public final void run() {
        // The ordinal must match the listener's concrete type. Ordinal 0 with a CallbackHandler,
        // or any other value with a SuccessHandler, throws ClassCastException when run executes.
        switch (ordinal) {
            case 0:
                ((AccountManager.SuccessHandler) listener).flow.loadBaseConfig(activity, completed, result);
                break;
            default:
                ((AccountManager.CallbackHandler) listener).flow.generateAccount(activity, completed, result);
                break;
        }
    }
}
