/*
 * Holds the saved user and drives the one-key login SDK. The singleton restores the Contact from
 * preferences when it is created. startLogin initialises the SDK on its first call and returns;
 * InitCallback calls it again once init succeeds. With init done it styles the auth page and opens
 * it. OpenLoginAuthCallback and OneKeyLoginCallback then handle the page and the login result.
 */
package app.session;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.veldara.laibuyi.R;
import com.zalvetia.sdk.OneKeyLoginManager;
import com.zalvetia.sdk.tool.LoginUIConfig;

import app.model.Contact;
import app.util2.AppUtils;
import app.util2.LoadingDialog;
import androidx.appcompat.content.res.AppCompatResources;

public final class SessionManager {
    public static SessionManager instance;
    /**
     * Set only by InitCallback on code 1022; it gates which half of startLogin runs.
     */
    public boolean initialized = false;
    /**
     * Starts as an empty Contact, so callers such as EventTracker can read it before anything is
     * loaded.
     */
    public Contact contact = new Contact();

    public static synchronized SessionManager getInstance() {
        synchronized (SessionManager.class) {
            if (instance == null) {
                instance = new SessionManager();
                // Loaded only here, so a manager created while AppConfig2's activity is still null
                // keeps the empty Contact until loadContact is called again.
                instance.loadContact();
            }
        }
        return instance;
    }

    public final void loadContact() {
        if (AppConfig2.getInstance().activity == null) {
            return;
        }

        SharedPreferences prefs = AppConfig2.getInstance().activity
                .getSharedPreferences("lc_name_data", Context.MODE_PRIVATE);
        // The "lc_user" entry in "lc_name_data" holds the Contact as JSON; an empty string means
        // nothing is saved and the default Contact is used.
        String raw = prefs.getString("lc_user", "");

        Contact loaded = new Contact();
        if (raw.length() > 0) {
            // Only @Expose fields are read, and version 1.0 filters fields by Gson's
            // @Since/@Until, so the stored JSON must match those annotations.
            Gson gson = new GsonBuilder()
                    .excludeFieldsWithoutExposeAnnotation()
                    .enableComplexMapKeySerialization()
                    .setPrettyPrinting()
                    .setVersion(1.0)
                    .create();
            loaded = gson.fromJson(raw, Contact.class);
        }

        String address = loaded.address;
        contact = loaded;
    }

    public final void startLogin(Activity activity, boolean navHidden, boolean autoLogin) {
        // The login SDK is initialised first; its callback calls back into this method.
        if (!initialized) {
            // With a null activity nothing is initialised and the call simply returns.
            if (activity != null) {
                if (!LoadingDialog.getInstance().isShowing()) {
                    LoadingDialog.getInstance().show(activity);
                }
                OneKeyLoginManager.getInstance().setDebug(false);
                // The pre-login timeout is set to 6 before init.
                OneKeyLoginManager.getInstance().setTimeOutForPreLogin(6);
                OneKeyLoginManager.getInstance().init(activity.getApplicationContext(),
                        activity.getString(R.string.tencent_login_appid),
                        new InitCallback(this, activity, navHidden, autoLogin));
            }
            return;
        }

        if (!LoadingDialog.getInstance().isShowing()) {
            // The dialog stays up until one of the two callbacks below dismisses it.
            LoadingDialog.getInstance().show(activity);
        }

        OneKeyLoginManager.getInstance().setAuthThemeConfig(new LoginUIConfig.Builder()
                .setLogoWidth(100)
                .setLogoHeight(100)
                .setLogoImgPath(AppCompatResources.getDrawable(activity, R.drawable.dlu))
                .setNumFieldOffsetY(190)
                .setSloganOffsetY(240)
                .setSloganTextSize(13)
                .setLogBtnOffsetY(280)
                .setPrivacyTextSize(13)
                .setAppPrivacyOne("用户协议", AppConfig2.getInstance().userAgreementUrl)
                .setAppPrivacyTwo("隐私政策", AppConfig2.getInstance().privacyPolicyUrl)
                .setPrivacyText("我已阅读并同意", "和", "", "", "并授权明远取名获得本机号码")
                .setAuthNavHidden(navHidden)
                .setPrivacyOffsetBottomY(AppUtils.pxToDp(activity,
                        AppUtils.getScreenHeightPx(activity) / 3))
                .build(), null);

        // The first callback reports whether the auth page opened, the second the login result
        // itself.
        OneKeyLoginManager.getInstance().openLoginAuth(false,
                new OpenLoginAuthCallback(activity, navHidden, autoLogin),
                new OneKeyLoginCallback(this, activity, autoLogin, navHidden));
    }
}
