/*
 * When posted with runOnUiThread, as PaymentCallback does, it closes the shared loading dialog,
 * shows the reason as a toast in the given activity, then calls the callback's onFailure, in that
 * order. Every ordinal takes the same steps, so the value does not change behavior.
 */
package app.util2;

import android.app.Activity;

import app.callback.ResultCallback;

/**
 * 表示一个在UI线程上显示提示并执行失败回调的任务
 * 该类实现Runnable接口，封装了需要在UI线程执行的操作逻辑
 */
public final class ShowResultTask implements Runnable {
    /**
     * 操作类型标识
     */
    public final int ordinal;
    /**
     * 显示提示消息的上下文Activity
     */
    public final Activity activity;
    /**
     * 要显示的提示消息内容
     */
    public final String reason;
    /**
     * 操作失败后执行的回调接口
     */
    public final ResultCallback result;

    /**
     * 构造函数
     *
     * @param incoming 显示提示消息的上下文Activity
     * @param reason 要显示的提示消息内容
     * @param result 操作失败后执行的回调接口
     * @param types 操作类型标识
     */
    public ShowResultTask(Activity incoming, String reason, ResultCallback result,
                          int types) {
        this.ordinal = types;
        this.activity = incoming;
        this.reason = reason;
        this.result = result;
    }

    /**
     * 实现Runnable接口的run方法
     * 所有操作类型都隐藏加载对话框，显示提示并调用onFailure
     */
    @Override
    public final void run() {
        // Both branches make the same three calls; the dialog is dismissed before showToast, and
        // onFailure is called last.
        switch (ordinal) {
            case 0:
                LoadingDialog.getInstance().dismiss();
                AppUtils.showToast(activity, reason);
                result.onFailure();
                break;
            default:
                LoadingDialog.getInstance().dismiss();
                AppUtils.showToast(activity, reason);
                result.onFailure();
                break;
        }
    }
}
