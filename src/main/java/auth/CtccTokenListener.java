/*
 * Receives the JSON result of a CTCC token request and turns it into either a token handoff or a
 * failure callback on the owning dispatcher. A non-empty response with result 0, a data object,
 * and both accessCode and gwAuth present is passed to AuthDispatcher.handleAuthToken along with
 * the stored auth key and timing values. Other parse outcomes call authFailed with code 2003, and
 * text that is not valid JSON gives 1014. The operator is fixed to CTCC and passed to every
 * callback.
 */
package auth;

import cn.com.chinatelecom.account.api.ResultListener;

import app.device.DeviceUtils;
import app.login.PermissionUtils;

import org.json.JSONException;
import org.json.JSONObject;

public final class CtccTokenListener implements ResultListener {
    public final AuthDispatcher owner;
    public final String operator;
    public final String authKey;
    public final long startTime;
    public final long timeout;
    public final long seqId;
    public final int type;

    public CtccTokenListener(AuthDispatcher authDispatcher, String authKey, long startTime, long timeout, long seqId, int type) {
        this.owner = authDispatcher;
        this.operator = "CTCC";
        this.authKey = authKey;
        this.startTime = startTime;
        this.timeout = timeout;
        this.seqId = seqId;
        this.type = type;
    }

    @Override
    public final void onResult(String response) {
        long seqId = this.seqId;
        long timeout = this.timeout;
        long startTime = this.startTime;
        String operator = this.operator;
        int type = this.type;
        AuthDispatcher authDispatcher = this.owner;
        try {
            if (PermissionUtils.isNotEmpty(response)) {
                JSONObject json = new JSONObject(response);
                int resultCode = json.optInt("result");
                String msg = json.optString("msg");
                JSONObject data;
                // The assignment inside the condition reads data only when result is 0. A non-zero
                // result and a missing data object both fail, carrying the carrier's own result
                // code.
                if (resultCode != 0 || (data = json.optJSONObject("data")) == null) {
                    authDispatcher.callback.authFailed(2003, resultCode, "获取token失败", msg, type, operator, startTime, timeout, seqId);
                    return;
                }
                String accessCode = data.optString("accessCode");
                String gwAuth = data.optString("gwAuth");
                // Both fields are needed; if either is empty, the listener fails with the same
                // 2003 code as a bad result.
                if (PermissionUtils.isNotEmpty(accessCode) && PermissionUtils.isNotEmpty(gwAuth)) {
                    AuthDispatcher.handleAuthToken(this.owner, this.operator, accessCode, gwAuth, this.authKey, this.startTime, this.timeout, this.seqId);
                } else {
                    authDispatcher.callback.authFailed(2003, resultCode, "获取token失败", msg, type, operator, startTime, timeout, seqId);
                }
            } else {
                // An empty response carries no carrier code, so 2003 fills both code arguments.
                authDispatcher.callback.authFailed(2003, 2003, "获取token失败", "auth token faileds isEmpty", this.type, this.operator, this.startTime, this.timeout, this.seqId);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            DeviceUtils.logWarnIfEnabled("ExceptionLoginTask", "mCTCCAuth Exception", e);
            authDispatcher.callback.authFailed(1014, 1014, "异常", "SDK ExceptionmCTCCAuth--Exception_e=" + e, this.type, this.operator, this.startTime, this.timeout, this.seqId);
        }
    }
}
