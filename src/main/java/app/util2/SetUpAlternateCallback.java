package app.util2;

import android.app.Activity;

import com.veldara.laibuyi.ui.activity.LCSetUpActivity;

import app.callback.ApiCallback;
import app.callback.ResultCallback;

import org.json.JSONObject;

/**
 * 设置页面另一类请求的 ApiCallback 实现
 * 这是一个不可变的类，在构造后所有字段都是final的
 */
public final class SetUpAlternateCallback implements ApiCallback {
    /** 回调所关联的Activity上下文 */
    public final Activity activity;

    /** 回调执行后的操作监听器 */
    public final ResultCallback listener;

    /**
     * 构造函数
     *
     * @param incoming 回调所关联的Activity上下文
     * @param result 回调执行后的操作监听器
     */
    public SetUpAlternateCallback(LCSetUpActivity incoming,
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
        // With no activity or no listener the result is dropped and nothing reaches the UI thread.
        if (null != activity) {
            // Success goes to ResultTask with type 2. The root JSON is not passed on.
            if (null != listener) {
                // 在UI线程中处理成功结果
                activity.runOnUiThread(new ResultTask(activity,
                        listener, 2));
            }
        }
    }

    /**
     * 失败回调方法
     * 当API调用失败时被调用，在UI线程中处理错误消息
     *
     * @param reason 失败原因描述
     */
    @Override
    public final void onFailure(String reason) {
        if (null != activity) {
            // The failure reason goes to ErrorToastTask with type 4.
            if (null != listener) {
                // 在UI线程中处理错误消息
                activity.runOnUiThread(new ErrorToastTask(activity,
                        reason, listener, 4));
            }
        }
    }
}
