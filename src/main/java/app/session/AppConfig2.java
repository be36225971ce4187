package app.session;

import android.annotation.SuppressLint;

import com.veldara.laibuyi.ui.activity.LCMainActivity;

import java.util.ArrayList;

import org.json.JSONObject;

import app.model.AmountRecord;
import app.model.MenuNode;
import app.solver.BuilderUtil;
import app.util2.AppUtils;

/**
 * Process-wide session settings and state: what LCMainActivity sets up, what the base answer of
 * the server stores and the paid records that order/verify adds. The main activity is kept in a
 * static field, which is why the lint warning is suppressed.
 */
public final class AppConfig2 {
    @SuppressLint("StaticFieldLeak")
    public static AppConfig2 instance;

    public String channel = "";
    public String model = "";
    public int maxRetries = 12;

    public String[] brandRecords;

    public LCMainActivity activity;
    public String deviceId = "";
    public int loginType = 0;
    public int authType = 0;
    public String phoneNumber = "";
    public String version = "v1.0.1";
    public int loginState = 0;
    public String[] nameRecords;
    public int errorCount = 0;
    public final String appName = "";
    public String appVersion = "";
    public String[] firstFilters = null;
    public String[] secondFilters = null;
    public String[] suffixes = null;

    public ArrayList<MenuNode> menuNodes = new ArrayList<>();
    public ArrayList<MenuNode> thirdFilterOptions = new ArrayList<>();
    public AmountRecord amountRecord = null;
    public String userAgreementUrl = null;
    public String privacyPolicyUrl = null;
    public String sign = null;
    public String timestamp = null;
    public String nonce = "";
    public String appId = "";
    public String appKey = "";
    public boolean huaweiSupported = false;
    public boolean oppoSupported = false;
    public boolean xiaomiSupported = false;
    public boolean vivoSupported = false;
    public boolean webViewEnabled = true;
    public JSONObject swConfig = new JSONObject();
    public JSONObject bzConfig = new JSONObject();
    public JSONObject allConfig = new JSONObject();
    public int loadCount = 0;
    public int failCount = 0;
    public int successCount = 0;
    public int cancelCount = 0;
    public int timeoutCount = 0;
    public int maxAttempts = 3;
    public int pageIndex = 0;
    public int pageSize = 0;
    public String lastAction = "";
    public ArrayList<MenuNode> fifthFilterOptions = new ArrayList<>();
    public double price1;
    public double price2;
    public double niceNamePrice;
    public double swPrice;
    public double swNumPrice;
    public double bzPrice;
    public double bzNumPrice;
    public double allPrice;
    public double allNumPrice;
    public int loginFlow = 0;
    public String pendingCode = "";
    public String pendingMessage = "";
    // Base URL of the backend, from the lc_http_url_r resource (LCMainActivity).
    public String tagUrl;
    // From the base answer (AccountManager.loadBaseConfig).
    public String memberPolicy;
    public String pronunciation;
    public String updateTitle;
    public String updateContent;
    public String tipText;
    public String serviceWechat;
    public String shareUrl;
    public String cusQrImg;
    public int latestVersion;
    public int forceVersion;
    public int times;
    public int used;
    public int unnamingPositionFree;
    public int unnamingPositionNum;
    public int autoSelectCount;
    public int maxCount;
    public int dailyTotal;
    public int dailyUsed;
    public int dailyRemaining;
    public int maxLength;
    public int maxInputLength;
    // Verified unnaming-position orders, counted by LCPaymentActivity.
    public int payCount;
    // The session being logged out: LCSetUpActivity copies the contact's user id into loginToken
    // and its api token into loginUserId; LoginConfirmListener sends them as TUID and Bearer token.
    public String loginToken = "";
    public String loginUserId = "";
    // The names the unnaming page submits, sent as "data" of unnaming/list.
    public String nameJson;

    public static synchronized AppConfig2 getInstance() {
        synchronized (AppConfig2.class) {
            if (instance == null) {
                instance = new AppConfig2();
            }
        }
        return instance;
    }

    /**
     * Requires an exact, case-sensitive match. A null or empty list, or a null or empty name, is
     * never allowed.
     */
    public final boolean isAllowedPackage(String packageName) {
        if (brandRecords == null || brandRecords.length == 0) {
            return false;
        }
        if (packageName == null || packageName.length() == 0) {
            return false;
        }
        for (int i = 0; i < brandRecords.length; i++) {
            if (brandRecords[i].equals(packageName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Whether a VIP record covers this child: type is the gender, token the surname and timestamp
     * the birthday, the same "surname,birthday,gender" form a verified VIP order stores.
     * Only types 1 and 2 are accepted, and every argument must be non-empty. The key is built by
     * BuilderUtil.startBuilder from the token and a comma. The timestamp after
     * AppUtils.trimSeconds, a comma and the type are then appended.
     */
    public final boolean isVerified(int type, String token, String timestamp) {
        if (nameRecords == null || nameRecords.length == 0) {
            return false;
        }
        if (type != 1 && type != 2) {
            return false;
        }
        if (token == null || token.length() == 0) {
            return false;
        }
        if (timestamp == null || timestamp.length() == 0) {
            return false;
        }
        // A match with any one stored code is enough.
        for (int i = 0; i < nameRecords.length; i++) {
            StringBuilder key = BuilderUtil.startBuilder(token, ",");
            key.append(AppUtils.trimSeconds(timestamp));
            key.append(",");
            key.append(type);
            if (nameRecords[i].equals(key.toString())) {
                return true;
            }
        }
        return false;
    }

    /**
     * VIP holds while nameRecords has an entry: the "vips" list of the base answer and each VIP
     * order that order/verify confirmed since. Logging out empties the list.
     */
    public final boolean isVip() {
        return nameRecords != null && nameRecords.length > 0;
    }

    /**
     * Only these four exact lowercase brand strings can be supported, and any other value returns
     * false. The flags are read from the singleton, not from this instance.
     */
    public final boolean isBrandSupported() {
        if (channel.equals("xiaomi")) {
            return getInstance().xiaomiSupported;
        }
        if (channel.equals("huawei")) {
            return getInstance().huaweiSupported;
        }
        if (channel.equals("oppo")) {
            return getInstance().oppoSupported;
        }
        if (channel.equals("vivo")) {
            return getInstance().vivoSupported;
        }
        return false;
    }
}
