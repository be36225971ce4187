/*
 * Opens this app's detail page in an app market chosen from the device brand. startMarket
 * upper-cases Build.BRAND and maps it with getMarketPackage. If the brand has no mapping, it tries
 * two fallback markets, each only if isPackageInstalled finds it. Otherwise, or if neither
 * fallback is present, it opens the mapped package, and an empty package lets the system pick any
 * handler of the market URI. Launch failures are caught and logged at each level rather than
 * thrown to the caller.
 */
package app.util2;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import java.util.Objects;

/**
 * 应用市场启动器
 * 根据手机品牌跳转到对应的应用市场详情页
 */
public final class MarketLauncher {
    private static final String TAG = "LCPushMarket";

    /**
     * getInstance creates this object on its first call; every other method is static and does not
     * use it.
     */
    public static MarketLauncher instance;

    public static MarketLauncher getInstance() {
        if (instance == null) {
            instance = new MarketLauncher();
        }
        return instance;
    }

    public static void startMarket(Context context) {
        String appPackageName = context.getPackageName();
        try {
            // 1. 读取手机品牌
            String strBrand = Build.BRAND.toUpperCase();
            // An empty brand stops here with a log entry, before any market is looked up or
            // launched.
            if (TextUtils.isEmpty(strBrand)) {
                Log.e(TAG, "lcStartMarket e 1：没有读取到手机厂商~~");
                return;
            }

            // Brands are compared after upper-casing, so a lower- or mixed-case Build.BRAND still
            // matches its constant; an unmapped brand yields the empty string, which selects the
            // fallback branch below.
            String marketPackage = getMarketPackage(strBrand);

            // 2. 品牌没有对应的市场时，尝试已安装的通用市场
            if ("".equals(marketPackage)) {
                // 2.1 百度应用市场
                if (isPackageInstalled(context, "com.baidu.appsearch")) {
                    startMarketSafely(context, appPackageName, "com.baidu.appsearch");
                    return;
                }
                // 2.2 应用宝
                if (isPackageInstalled(context, "com.tencent.android.qqdownloader")) {
                    // The first installed fallback wins and return skips step 3. If neither is
                    // installed, control falls through to step 3 with the empty package, which
                    // openMarket turns into an intent with no target package.
                    startMarketSafely(context, appPackageName, "com.tencent.android.qqdownloader");
                    return;
                }
            }

            // 3. 打开品牌对应的市场
            startMarketSafely(context, appPackageName, marketPackage);

        } catch (ActivityNotFoundException localActivityNotFoundException) {
            // openMarket and startMarketSafely already catch ActivityNotFoundException themselves,
            // so these handlers only see failures from the earlier steps, such as reading the
            // brand or the package lookups.
            Log.e(TAG, "lcStartMarket e 2：" + "要跳转的应用市场不存在!");
        } catch (Exception e) {
            Log.e(TAG, "lcStartMarket e 3：" + e.getMessage());
        }
    }


    /**
     * Returns true only when the package manager resolves the name; NameNotFoundException is
     * swallowed, leaving packageInfo null and the result false.
     */
    public static boolean isPackageInstalled(Context context, String pkgName) {
        // 若包名为空直接返回false
        if ("".equals(pkgName) || pkgName.length() <= 0) {
            return false;
        }
        PackageInfo packageInfo = null;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(pkgName, 0);
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        return packageInfo != null;
    }


    /**
     * Wraps openMarket in a second layer of catching. openMarket catches the same exception types,
     * so these handlers run only if something escapes it.
     */
    public static void startMarketSafely(Context context, String appPackageName, String packageName) {
        try {
            openMarket(context, appPackageName, packageName);
        } catch (ActivityNotFoundException localActivityNotFoundException) {
            Log.e(TAG, "lcStartMarket e 4：" + "要跳转的应用市场不存在!");
        } catch (Exception e) {
            Log.e(TAG, "lcStartMarket e 5：" + e.getMessage());
        }
    }


    // 在指定的应用市场中打开本应用的详情页
    public static void openMarket(Context context, String appPackageName, String pkgName) {
        try {
            // The URI names this app's own package, so the market opens this app's detail page.
            // setPackage limits the VIEW intent to the chosen market, when one is given.
            Uri uri = Uri.parse("market://details?id="+appPackageName);
            Objects.toString(uri);
            // The action string is the value of Intent.ACTION_VIEW, so any app that handles market
            // URIs can answer when no package is set.
            final Intent marketIntent = new Intent("android.intent.action.VIEW", uri);
            marketIntent.setPackage(TextUtils.isEmpty(pkgName) ? null : pkgName);
            // FLAG_ACTIVITY_NEW_TASK lets the launch work from a non-Activity context such as the
            // application context.
            marketIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(marketIntent);
        } catch (ActivityNotFoundException localActivityNotFoundException) {
            Log.e(TAG, "openMarket e 6：" + "要跳转的应用市场不存在!");
        } catch (Exception e) {
            Log.e(TAG, "openMarket e 7：" + e.getMessage());
        }
    }

    /**
     * Exact-match lookup, so callers must upper-case the brand first. Several brands share one
     * market package, so the mapping is many-to-one. Any unmatched brand, including null, returns
     * the empty string that startMarket treats as having no mapping.
     */
    public static String getMarketPackage(String brand) {
        // 华为
        if ("HUAWEI".equals(brand)) { return "com.huawei.appmarket"; }
        // oppo
        else if ("OPPO".equals(brand)) { return "com.oppo.market"; }
        // vivo
        else if ("VIVO".equals(brand)){ return "com.bbk.appstore"; }
        // 小米
        else if ("XIAOMI".equals(brand)) { return "com.xiaomi.market"; }
        // 小米
        else if ("REDMI".equals(brand)) { return "com.xiaomi.market"; }
        // 联想
        else if ("LENOVO".equals(brand)) { return "com.lenovo.leos.appstore"; }
        // 360
        else if ("360".equals(brand)) { return "com.qihoo.appstore"; }
        // MEIZU
        else if ("MEIZU".equals(brand)) { return "com.meizu.mstore"; }
        // HONOR
        else if ("HONOR".equals(brand)) { return "com.huawei.appmarket"; }
        // XIAOLAJIAO
        else if ("XIAOLAJIAO".equals(brand)){ return "com.zhuoyi.market"; }
        // ZTE
        else if ("ZTE".equals(brand)){ return "zte.com.market"; }
        // NUBIA
        else if ("NUBIA".equals(brand)) { return "com.nubia.neostore"; }
        // ONEPLUS
        else if ("ONEPLUS".equals(brand)){ return "com.oppo.market"; }
        // MEITU
        else if ("MEITU".equals(brand)) { return "com.android.mobile.appstore"; }
        // Sony
        else if ("SONY".equals(brand)) { return "com.android.vending"; }
        // Google Play
        else if ("GOOGLE".equals(brand)) { return "com.android.vending"; }
        // 没有映射关系时返回空字符串
        return "";
    }
}
