/*
 * Receives the JSON result of a CUCC token request and either forwards a usable access code to
 * AuthDispatcher.handleAuthToken or reports failure to the owning dispatcher's callback. Success
 * needs a non-empty response, resultCode 100, a resultData object and a non-empty accessCode.
 * Unlike the CTCC listener there is no second gateway value, so an empty string is passed in its
 * place. Parse failures use code 2003 with the carrier's result code and diagnostic fields, and
 * any exception gives 1014.
 */
package auth;

import com.unicom.online.account.shield.ResultListener;

import app.device.DeviceUtils;
import app.login.PermissionUtils;

import org.json.JSONObject;

public final class CuccTokenListener implements ResultListener {
    public final AuthDispatcher owner;
    public final String operator;
    public final String authKey;
    public final long startTime;
    public final long timeout;
    public final long seqId;
    public final int type;

    public CuccTokenListener(AuthDispatcher authDispatcher, String authKey, long startTime, long timeout, long seqId, int type) {
        this.owner = authDispatcher;
        this.operator = "CUCC";
        this.authKey = authKey;
        this.startTime = startTime;
        this.timeout = timeout;
        this.seqId = seqId;
        this.type = type;
    }

    @Override
    public final void onResult(String response) {
        AuthDispatcher authDispatcher = this.owner;
        try {
            if (PermissionUtils.isNotEmpty(response)) {
                JSONObject json = new JSONObject(response);
                int resultCode = json.optInt("resultCode");
                String resultMsg = json.optString("resultMsg");
                JSONObject resultData = json.optJSONObject("resultData");
                JSONObject seq = json.optJSONObject("seq");
                // Only code 100 with data counts as success; any other code falls through to the
                // shared failure call below.
                if (100 == resultCode && resultData != null) {
                    String accessCode = resultData.optString("accessCode");
                    if (PermissionUtils.isNotEmpty(accessCode)) {
                        // Returning here keeps the fall-through failure call below from also
                        // firing.
                        AuthDispatcher.handleAuthToken(this.owner, this.operator, accessCode, "", this.authKey, this.startTime, this.timeout, this.seqId);
                        return;
                    } else {
                        authDispatcher.callback.authFailed(2003, resultCode, "获取token失败", "resultMsg" + resultMsg + "resultData:" + resultData + "msg:" + resultData + "seq:" + seq, this.type, this.operator, this.startTime, this.timeout, this.seqId);
                        return;
                    }
                }
                authDispatcher.callback.authFailed(2003, resultCode, "获取token失败", "resultMsg" + resultMsg + "resultData:" + resultData + "msg:" + resultData + "seq:" + seq, this.type, this.operator, this.startTime, this.timeout, this.seqId);
            } else {
                // An empty response carries no carrier code, so 2003 is used for both code
                // arguments.
                authDispatcher.callback.authFailed(2003, 2003, "获取token失败", "auth token faileds isEmpty", this.type, this.operator, this.startTime, this.timeout, this.seqId);
            }
        } catch (Exception e) {
            e.printStackTrace();
            DeviceUtils.logWarnIfEnabled("ExceptionLoginTask", "mCUCCAuth Exception", e);
            authDispatcher.callback.authFailed(1014, 1014, "异常", "SDK ExceptionmCUCCAuth--Exception_e=" + e, this.type, this.operator, this.startTime, this.timeout, this.seqId);
        }
    }
}
