/*
 * Handles the outcome of one login request made by a LoginTask, deciding per response whether to
 * retry, resend once, or end the task. On success it parses the response as JSON and branches on
 * its r1 field. On failure it resends the same url and params once, guarded by the task's
 * fallbackUsed flag. The retryOnFail flag, fixed at construction, decides whether a path ends in
 * LoginTask.finish.
 */
package auth;

import app.device.DeviceUtils;
import app.login.PermissionUtils;
import callback.ResultCallback;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 网络登录结果回调
 */
public final class NetworkLoginCallback extends ResultCallback {
    /**
     * Task whose retry counter, cache writer and fallback flag this callback reads and changes.
     */
    public final LoginTask owner;
    public final boolean retryOnFail;
    public final JSONObject params;
    public final String url;

    public NetworkLoginCallback(LoginTask owner, String url, JSONObject params, boolean retryOnFail) {
        super(1);
        this.owner = owner;
        this.retryOnFail = retryOnFail;
        this.params = params;
        this.url = url;
    }

    @Override
    public void onSuccess(String response) {
        boolean isRethrow = retryOnFail;
        LoginTask task = owner;
        try {
            DeviceUtils.logVerboseIfEnabled("NetworkLoginLogger", "onSuccess", response);
            // Only a response that passes the validity check is parsed; an invalid one reaches
            // finish only when retryOnFail is set.
            if (PermissionUtils.isValidResponse(response)) {
                JSONObject result = new JSONObject(response);
                // 获取结果
                if (result.optInt("r1") == 0) {
                    // With retryOnFail, an r1 of 0 flushes the cached token and uses up one retry:
                    // a retryCount of 2 becomes 1 and retries, while 1 becomes 0 and returns with
                    // neither retry nor finish.
                    if (isRethrow) {
                        task.cacheWriter.flush(task.cacheWriter.token);
                        --task.retryCount;
                        if (task.retryCount > 0) {
                            task.retry();
                            return;
                        }
                    }
                    return;
                } else if (!isRethrow) {
                    return;
                }
            } else if (!isRethrow) {
                return;
            }
            // Reached only with retryOnFail set, after an invalid response or a nonzero r1.
            LoginTask.finish(task);
        } catch (JSONException e) {
            e.printStackTrace();
            // A parse failure ends the task only when retryOnFail is set; otherwise it is just
            // printed.
            if (isRethrow) {
                LoginTask.finish(task);
            }
        }
    }

    @Override
    public void onFailure(String errorCode, String throwable) {
        try {
            DeviceUtils.logVerboseIfEnabled("NetworkLoginLogger", "onFailure", errorCode, throwable);
            LoginTask task = owner;
            boolean isRethrow = retryOnFail;
            // While fallbackUsed is unset, a failure sets it and resends the identical request;
            // once it is set, a failure ends the task only if retryOnFail is set.
            if (!task.fallbackUsed) {
                // fallback 已用过，避免重试
                task.fallbackUsed = true;
                // fallback 异常，重试
                task.sendRequest(url, params, isRethrow);
            } else if (isRethrow) {
                LoginTask.finish(task);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
