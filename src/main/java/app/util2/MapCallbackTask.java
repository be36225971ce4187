/*
 * Delivers a result map to a ResultCallback as a Runnable: run dismisses the shared LoadingDialog
 * and then calls onSuccess with the stored map. PaymentCallback posts it through runOnUiThread
 * with ordinal 0 once the payment map is built.
 */
package app.util2;

import java.util.HashMap;
import java.util.Map;

import app.callback.ResultCallback;

/**
 * 表示一个在UI线程执行的Map回调任务
 * 隐藏加载对话框后把Map交给成功回调
 */
public final class MapCallbackTask implements Runnable {
    /**
     * 操作类型标识，所有取值的处理相同
     */
    public final int ordinal;

    /**
     * 操作结果的回调接口
     */
    public final ResultCallback result;

    /**
     * 传递给回调接口的Map参数
     */
    public final Map params;

    /**
     * 构造函数
     *
     * @param result 操作结果的回调接口
     * @param params 传递给回调接口的Map参数
     * @param types 操作类型标识
     */
    public MapCallbackTask(ResultCallback result, HashMap params,
                           int types) {
        this.ordinal = types;
        this.result = result;
        this.params = params;
    }

    /**
     * 执行UI线程上的回调操作
     * 隐藏加载对话框并调用onSuccess
     */
    @Override
    public final void run() {
        // Both branches are identical, so the ordinal does not change behavior; in either case
        // dismiss is called before onSuccess.
        switch (ordinal) {
            case 0:
                LoadingDialog.getInstance().dismiss();
                result.onSuccess(params);
                break;
            default:
                LoadingDialog.getInstance().dismiss();
                result.onSuccess(params);
                break;
        }
    }
}
