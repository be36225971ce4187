package app.util2;

import app.callback.ResultCallback;

/**
 * 表示一个在UI线程上执行失败回调的任务
 * 按类型决定是否先隐藏加载对话框
 */
public final class SimpleCallTask implements Runnable {
    /**
     * 操作类型标识
     * 0、1: 隐藏加载对话框并调用onFailure，其他: 只调用onFailure
     */
    public final int ordinal;
    /**
     * 操作结果的回调接口
     */
    public final ResultCallback result;

    /**
     * 构造函数
     *
     * @param result 操作结果的回调接口
     * @param reason 未使用
     * @param types 操作类型标识
     */
    public SimpleCallTask(ResultCallback result, String reason, int types) {
        // Only ordinal and result are kept, so the reason string goes nowhere.
        this.ordinal = types;
        this.result = result;
    }

    /**
     * 执行UI线程上的回调操作
     * 根据ordinal的值执行：
     * 0、1: 隐藏加载对话框并调用onFailure
     * 其他: 调用onFailure
     */
    @Override
    public final void run() {
        // Ordinals 0 and 1 hide the loading dialog first, and any other value leaves it showing.
        // Choose 0 or 1 when a dialog is open.
        switch (ordinal) {
            case 0:
                LoadingDialog.getInstance().dismiss();
                result.onFailure();
                break;
            case 1:
                LoadingDialog.getInstance().dismiss();
                result.onFailure();
                break;
            default:
                result.onFailure();
                break;
        }
    }
}
