package app.util2;

import android.app.Activity;

import com.veldara.laibuyi.ui.activity.LCSetUpActivity;

import app.callback.ApiCallback;
import app.callback.ResultCallback;

import org.json.JSONObject;

/**
 * 设置页面请求的 ApiCallback 实现
 * 在UI线程中把结果转交给回调
 */
public final class SetUpActionCallback implements ApiCallback {
    /** 关联的Activity上下文 */
    public final Activity activity;

    /** API调用成功/失败后执行的回调 */
    public final ResultCallback listener;

    /**
     * 构造函数
     *
     * @param incoming 关联的Activity上下文
     * @param result API调用成功/失败后执行的回调
     */
    public SetUpActionCallback(LCSetUpActivity incoming,
                               ResultCallback result) {
        // The screen is stored under its broader type.
        this.activity = incoming;
        this.listener = result;
    }

    /**
     * 成功回调方法
     * 当API调用成功时被调用，在UI线程中处理成功结果
     *
     * @param root API返回的JSON根对象
     */
    @Override
    public final void onSuccess(JSONObject root) {
        // With no activity or no listener the result is dropped and nothing is queued.
        if (null != activity) {
            // Success goes to ToastFailTask with type 1. The root JSON is not passed on.
            if (null != listener) {
                // 在UI线程中处理成功结果
                activity.runOnUiThread(new ToastFailTask(activity,
                        listener, 1));
            }
        }
    }

    /**
     * 失败回调方法
     * 当API调用失败时被调用，在UI线程中处理错误信息
     *
     * @param reason 错误原因描述
     */
    @Override
    public final void onFailure(String reason) {
        if (null != activity) {
            // The failure reason goes to ErrorToastTask with type 3.
            if (null != listener) {
                // 在UI线程中处理错误信息
                activity.runOnUiThread(new ErrorToastTask(activity,
                        reason, listener, 3));
            }
        }
    }
}
