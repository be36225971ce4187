/*
 * Handles the CUCC pre-fetch response that yields a masked phone number before login. On result
 * code 100 with a resultData holding both fakeMobile and accessCode, it stores them in config and
 * records an expiry time. It then fills the shared LoginCounters fields with the number, agreement
 * and operator, and reports success 1022 to the router's callback. Any other response reports 1005
 * with the message, data and seq appended for diagnosis, and an exception reports 1014.
 */
package auth;

import com.unicom.online.account.shield.ResultListener;

import app.device.DeviceUtils;
import app.login.ConfigReader;
import app.login.PermissionUtils;

import app.state.LoginCounters;

import org.json.JSONObject;

public final class CuPreInfoListener implements ResultListener {
    public final LoginRouter owner;
    public final String prefix;
    public final int type;
    public final long startTime;
    public final long timeout;
    public final long seqId;
    public final String mobile;

    public CuPreInfoListener(LoginRouter loginRouter, String prefix, int type, long startTime, long timeout, long seqId, String mobile) {
        this.owner = loginRouter;
        this.prefix = prefix;
        this.type = type;
        this.startTime = startTime;
        this.timeout = timeout;
        this.seqId = seqId;
        this.mobile = mobile;
    }

    @Override
    public final void onResult(String response) {
        LoginRouter loginRouter = this.owner;
        try {
            if (PermissionUtils.isNotEmpty(response)) {
                JSONObject json = new JSONObject(response);
                int resultCode = json.optInt("resultCode");
                String resultMsg = json.optString("resultMsg");
                JSONObject resultData = json.optJSONObject("resultData");
                JSONObject seq = json.optJSONObject("seq");
                if (100 == resultCode && resultData != null) {
                    String fakeMobile = resultData.optString("fakeMobile");
                    String accessCode = resultData.optString("accessCode");
                    if (PermissionUtils.isNotEmpty(fakeMobile) && PermissionUtils.isNotEmpty(accessCode)) {
                        ConfigReader.putString(loginRouter.context, "cl_jm_f8", fakeMobile);
                        // Expiry is now plus a lifetime in seconds read from cl_jm_c6, defaulting
                        // to 1800. With the default, the number stays valid for 1,800,000 ms, that
                        // is 30 minutes.
                        ConfigReader.putLong(loginRouter.context, "cl_jm_d8", (ConfigReader.getLong(loginRouter.context, "cl_jm_c6", 1800L) * 1000) + System.currentTimeMillis());
                        // The access code is stored with the constructor's prefix prepended.
                        ConfigReader.putString(loginRouter.context, "cl_jm_f7", this.prefix + accessCode);
                        // These shared fields are set before the success callback so its handler
                        // reads the new number and operator.
                        LoginCounters.mobile = fakeMobile;
                        LoginCounters.protocolName = "中国联通认证服务协议";
                        LoginCounters.protocolUrl = "https://auth.wosms.cn/html/oauth/protocol2.html";
                        LoginCounters.operator = "CUCC";
                        loginRouter.callback.getPhoneInfoSuccessed(1022, resultCode, "预取号成功", resultMsg, this.type, this.startTime, this.timeout, this.seqId);
                    } else {
                        loginRouter.callback.getPhoneInfoFailed(1005, resultCode, "请求失败", resultMsg + "resultData:" + resultData + "_seq:" + seq, this.type, this.mobile, this.startTime, this.timeout, this.seqId);
                    }
                } else {
                    loginRouter.callback.getPhoneInfoFailed(1005, resultCode, "请求失败", resultMsg + "resultData：" + resultData + "_seq:" + seq, this.type, this.mobile, this.startTime, this.timeout, this.seqId);
                }
            } else {
                loginRouter.callback.getPhoneInfoFailed(1005, 1005, "请求失败", "request info failedresponse isEmpty", this.type, this.mobile, this.startTime, this.timeout, this.seqId);
            }
            // Runs after the callback on every path that does not throw, including empty and
            // failed responses.
            DeviceUtils.logVerboseIfEnabled("ProcessLoginLogger", "cu preinfo", response);
        } catch (Exception e) {
            e.printStackTrace();
            DeviceUtils.logWarnIfEnabled("ExceptionLoginTask", "cuPreInfo Exception", e);
            loginRouter.callback.getPhoneInfoFailed(1014, 1014, "异常", "SDK ExceptionmOperatePreCUCC--Exception_e=" + e, this.type, this.mobile, this.startTime, this.timeout, this.seqId);
        }
    }
}
