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
 * Process-wide session settings and state. The main activity is kept in a static field, which is
 * why the lint warning is suppressed.
 */
public final class AppConfig2 {
    @SuppressLint("StaticFieldLeak")
    public static AppConfig2 instance;

    public String brand = "";
    public String model = "";
    public int maxRetries = 12;

    public String[] allowedPackages;

    public LCMainActivity activity;
    public String deviceId = "";
    public int loginType = 0;
    public int authType = 0;
    public String phoneNumber = "";
    public String version = "v1.0.1";
    public int loginState = 0;
    public String[] validCodes;
    public int errorCount = 0;
    public final String appName = "";
    public String appVersion = "";
    public String[] keywords = null;
    public String[] tags = null;
    public String[] excludes = null;

    public ArrayList<MenuNode> menuNodes = new ArrayList<>();
    public ArrayList<MenuNode> menuTree = new ArrayList<>();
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
    public JSONObject extraJson = new JSONObject();
    public JSONObject configJson = new JSONObject();
    public JSONObject cacheJson = new JSONObject();
    public int loadCount = 0;
    public int failCount = 0;
    public int successCount = 0;
    public int cancelCount = 0;
    public int timeoutCount = 0;
    public int maxAttempts = 3;
    public int pageIndex = 0;
    public int pageLimit = 0;
    public String lastAction = "";
    public ArrayList<MenuNode> menuList = new ArrayList<>();
    public double scaleX;
    public double scaleY;
    public double offsetX;
    public double offsetY;
    public double rotation;
    public double pivotY;
    public double pivotX;
    public double downY;
    public double downX;
    public int loginFlow = 0;
    public String pendingCode = "";
    public String pendingMessage = "";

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
        if (allowedPackages == null || allowedPackages.length == 0) {
            return false;
        }
        if (packageName == null || packageName.length() == 0) {
            return false;
        }
        for (int i = 0; i < allowedPackages.length; i++) {
            if (allowedPackages[i].equals(packageName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only types 1 and 2 are accepted, and every argument must be non-empty. The key is built by
     * BuilderUtil.startBuilder from the token and a comma. The timestamp after
     * AppUtils.trimSeconds, a comma and the type are then appended.
     */
    public final boolean isValidCode(int type, String token, String timestamp) {
        if (validCodes == null || validCodes.length == 0) {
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
        for (int i = 0; i < validCodes.length; i++) {
            StringBuilder key = BuilderUtil.startBuilder(token, ",");
            key.append(AppUtils.trimSeconds(timestamp));
            key.append(",");
            key.append(type);
            if (validCodes[i].equals(key.toString())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only these four exact lowercase brand strings can be supported, and any other value returns
     * false. The flags are read from the singleton, not from this instance.
     */
    public final boolean isBrandSupported() {
        if (brand.equals("xiaomi")) {
            return getInstance().xiaomiSupported;
        }
        if (brand.equals("huawei")) {
            return getInstance().huaweiSupported;
        }
        if (brand.equals("oppo")) {
            return getInstance().oppoSupported;
        }
        if (brand.equals("vivo")) {
            return getInstance().vivoSupported;
        }
        return false;
    }
}
