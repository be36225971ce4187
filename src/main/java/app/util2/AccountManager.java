/*
 * Sends the app's account and naming requests and turns their JSON answers into session and
 * configuration state. generateAccount, login and loadBaseConfig form a chain: a generated account
 * and password go to login with category 1, and a parsed login answer starts loadBaseConfig, which
 * fills the AppConfig2 singleton before posting a task that holds the callback to the UI thread.
 * When isRetry is set, each of these three waits and repeats after a failure, using its own delay
 * field that grows on every failed try. bindAccount, submitNameCollect, queryNameUnlocks and
 * verifyOrder each send one request and hand the answer to a listener, with no retry in this
 * class.
 */
package app.util2;

import android.app.Activity;
import android.os.Handler;

import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import okhttp3.FormBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.callback.ApiCallback;
import app.callback.ResultCallback;
import app.model.AmountRecord;
import app.model.Contact;
import app.model.MenuNode;
import app.session.AppConfig2;
import app.session.EventTracker2;
import app.session.SessionManager;
import app.util.MapUtils;

/**
 * The retry delays and the order counter are instance fields. Every call made through one instance
 * shares them, and the asynchronous callbacks change them later, after the method that started the
 * request has returned.
 */
public final class AccountManager {


    /**
     * The shared instance. The static methods need no instance, but generateAccount,
     * loadBaseConfig, login and verifyOrder do, because they read and change its fields.
     */
    public static final AccountManager INSTANCE = new AccountManager();

    /**
     * Seconds to wait before the next loadBaseConfig retry. It is grown before each wait, so the
     * first retry waits 2 s. Nothing in this class sets it back to 1, so later retries start from
     * wherever it stopped.
     */
    public int baseRetryDelay = 1;
    /**
     * Seconds to wait before the next generateAccount retry. It is set back to 1 once an answer
     * parses.
     */
    public int accountRetryDelay = 1;
    /**
     * Seconds to wait before the next login retry. It is set back to 1 once a login answer parses.
     */
    public int loginRetryDelay = 1;
    /**
     * Number of verifyOrder calls made on this instance. It is raised before each request is sent
     * and never lowered here.
     */
    public int orderVerifyCount = 0;

    /**
     * Posts the account binding form and reports back on the UI thread. On success it posts
     * BatchActionTask with the category, 0 and the answer. On failure it posts MessageRunnable
     * kind 7 with the error text. There is no retry, a null callback drops the answer, and this
     * method never closes the loading dialog it may open.
     */
    public static void bindAccount(Activity activity, final int accountCategory, final String tokenValue, final String authCode, final String mobileNumber, final ResultCallback callback) {
        if (activity == null) {
            return;
        }
        // The dialog is shown only when it is not already up, so a request started while another
        // request's dialog is open does not show it a second time.
        if (!LoadingDialog.getInstance().isShowing()) {
            LoadingDialog.getInstance().show(activity);
        }
        // accountCategory is sent as decimal text. The message field carries the network type from
        // AppUtils, not text typed by the user.
        FormBody formBody = new FormBody.Builder().
                add("account_type", accountCategory + "").
                add("token", tokenValue).
                add("code", authCode).
                add("mobile", mobileNumber).
                add("message", AppUtils.getNetworkType(activity)).
                build();
        HttpRequests.post2(activity, MapUtils.buildUrl(new StringBuilder(), "bind"),formBody , new ApiCallback() {
            @Override
            public void onSuccess(JSONObject json) {
                if (activity != null && callback != null) {
                    activity.runOnUiThread(new BatchActionTask(accountCategory, 0, json, callback));
                }
            }

            @Override
            public void onFailure(String errorMessage) {
                if (activity != null && callback != null) {
                    activity.runOnUiThread(new MessageRunnable(activity, errorMessage, callback, 7));
                }
            }
        });
    }

    /**
     * Posts the surname, name, type, birthday and gender for collection. Unlike the other requests
     * here, it shows no loading dialog, and SimpleResponseListener alone decides what the callback
     * receives.
     */
    public static void submitNameCollect(FragmentActivity activity, String surname, String givenName, int source, String birthdayDate, int gender, ResultCallback callback) {
        if (activity == null) {
            return;
        }
        FormBody formBody = new FormBody.Builder().
                add("surname", surname).
                add("name", givenName).
                add("type", source + "").
                add("birthday", birthdayDate).
                add("gender", gender + "").
                build();
        HttpRequests.post2(activity, MapUtils.buildUrl(new StringBuilder(), "collect/operation"), formBody, new SimpleResponseListener(activity, callback));
    }

    /**
     * Asks the server about name unlocks for a surname, gender, name length and one character at a
     * given position. Every query value is also passed to PaymentResponseListener, so the listener
     * works from the same inputs as the request.
     */
    public static void queryNameUnlocks(FragmentActivity activity, String surname, int gender, int nameLength, String positionCharacter, int characterIndex, String birthdayString, ResultCallback callback) {
        if (activity == null) {
            return;
        }
        if (!LoadingDialog.getInstance().isShowing()) {
            LoadingDialog.getInstance().show(activity);
        }
        // Numbers are sent as decimal text. For example, nameLength 2 becomes len=2 and
        // characterIndex 1 becomes zi_position=1.
        HashMap<String, String> requestParams = MapUtils.mapOf("surname", surname);
        requestParams.put("gender", gender + "");
        requestParams.put("len", nameLength + "");
        requestParams.put("zi", positionCharacter);
        requestParams.put("zi_position", characterIndex + "");
        requestParams.put("birthday", birthdayString);
        HttpRequests.getWithParams(
                activity,
                MapUtils.buildUrl(new StringBuilder(), "name/unlocks"),
                requestParams,
                new PaymentResponseListener(activity, surname, gender, nameLength, positionCharacter, characterIndex, birthdayString, callback)
        );
    }

    /**
     * Requests a new account from the server and logs straight into it. The answer must hold
     * data.account and data.password. These go to login with category 1 and a blank token, code
     * and mobile. If a key is missing or the network fails, the method either reports to the user
     * (isRetry false) or waits and repeats, with the wait taken from accountRetryDelay.
     */
    public final void generateAccount(Activity activity, final boolean isRetry, ResultCallback callback) {
        if (activity == null) {
            return;
        }
        if (!LoadingDialog.getInstance().isShowing()) {
            LoadingDialog.getInstance().show(activity);
        }
        activity.toString();
        HttpRequests.get2(activity, MapUtils.buildUrl(new StringBuilder(), "account/generate"), new CallbackHandler(this) {
            @Override
            public void onSuccess(JSONObject json) {
                JSONObject jsonData;
                String accountName;
                String accountToken;
                Objects.toString(json);
                if (activity != null && callback != null) {
                    try {
                        jsonData = json.getJSONObject("data");
                        accountName = jsonData.getString("account");
                        accountToken = jsonData.getString("password");
                        // The delay is reset before login, so a later generateAccount failure
                        // starts again from a 2 s wait.
                        AccountManager.this.accountRetryDelay = 1;
                        // Category 1 makes login skip the register event. isRetry is passed
                        // through, so login and the config load that follows it retry the same
                        // way.
                        login(activity, 1, "", "", "", accountName, accountToken, isRetry, callback);
                    } catch (JSONException e5) {
                        e5.getMessage();
                        // Without retry, UiTask kind 0 closes the loading dialog, shows a toast
                        // and calls callback.onError.
                        if (!isRetry) {
                            if (activity != null && callback != null) {
                                activity.runOnUiThread(new UiTask(activity, callback, e5, 0));
                            }
                        } else {
                            // Backoff in seconds: the delay doubles while under 32, then grows by
                            // 15 while under 128, then stays fixed. Starting from 1, the waits run
                            // 2, 4, 8, 16, 32, 47, 62, 77, 92, 107, 122, 137, and every wait after
                            // that is 137.
                            if (AccountManager.this.accountRetryDelay < 128) {
                                if (AccountManager.this.accountRetryDelay < 32) {
                                    AccountManager.this.accountRetryDelay = AccountManager.this.accountRetryDelay * 2;
                                } else {
                                    AccountManager.this.accountRetryDelay += 15;
                                }
                            }
                            // The delay is kept in seconds and postDelayed takes milliseconds,
                            // hence the ×1000. new Handler() binds to the current thread's Looper,
                            // so this callback must run on a thread that has one, or creating the
                            // Handler throws.
                            new Handler().postDelayed(new DispatchTask(this, activity, isRetry, callback, 1), AccountManager.this.accountRetryDelay * 1000);
                        }
                    }
                }
            }

            @Override
            public void onFailure(String errorMessage) {
                // A network failure is reported through MessageRunnable kind 5 when not retrying.
                // Otherwise it uses the same backoff as a parse failure, but the repeat is
                // scheduled through LoginCallbackTask instead of DispatchTask.
                if (!isRetry) {
                    if (activity != null && callback != null) {
                        activity.runOnUiThread(new MessageRunnable(activity, callback, errorMessage, 5));
                    }
                } else {
                    if (AccountManager.this.accountRetryDelay < 128) {
                        if (AccountManager.this.accountRetryDelay < 32) {
                            AccountManager.this.accountRetryDelay = AccountManager.this.accountRetryDelay * 2;
                        } else {
                            AccountManager.this.accountRetryDelay += 15;
                        }
                    }
                    new Handler().postDelayed(new LoginCallbackTask(this, activity, isRetry, callback), AccountManager.this.accountRetryDelay * 1000);
                }
            }
        });
    }

    /**
     * Fetches the base configuration and copies it into the AppConfig2 singleton: filter lists,
     * prices, position counts, version and policy strings, and flags. login calls it once a login
     * answer parses. On a full parse, a task holding the callback is posted to the UI thread. On
     * failure, it reports or retries using baseRetryDelay.
     */
    public final void loadBaseConfig(Activity activity, final boolean isRetry, ResultCallback callback) {
        if (activity == null) {
            return;
        }
        if (!LoadingDialog.getInstance().isShowing()) {
            LoadingDialog.getInstance().show(activity);
        }
        HttpRequests.get2(activity, MapUtils.buildUrl(new StringBuilder(), "base"), new SuccessHandler(this) {
            @Override
            public void onFailure(String errorMessage) {
                // If the activity or the callback is null, a network failure is dropped: there is
                // no report and no retry.
                if (activity != null && callback != null) {
                    if (!isRetry) {
                        // Returning here keeps the backoff below for the retry case only.
                        activity.runOnUiThread(new FailureRunnable(callback, errorMessage, 0));
                        return;
                    }
                    if (AccountManager.this.baseRetryDelay < 128) {
                        if (AccountManager.this.baseRetryDelay < 32) {
                            AccountManager.this.baseRetryDelay = AccountManager.this.baseRetryDelay * 2;
                        } else {
                            AccountManager.this.baseRetryDelay += 15;
                        }
                    }
                    new Handler().postDelayed(new DispatchTask(this, activity, isRetry, callback, 0), AccountManager.this.baseRetryDelay * 1000);
                }
            }

            @Override
            public void onSuccess(JSONObject json) {
                Objects.toString(json);
                // Only the activity is checked here, so a null callback still lets the
                // configuration be stored.
                if (activity != null) {
                    try {
                        // All required keys are read inside one try, and AppConfig2 is written as
                        // parsing goes. A missing or mistyped key midway therefore leaves the
                        // fields set before it updated and the later ones unchanged, and then the
                        // error path runs.
                        JSONObject jsonData = json.getJSONObject("data");
                        JSONObject jsonFilterClassify = jsonData.getJSONObject("name_filter_post");
                        JSONArray jsonClassify = jsonFilterClassify.getJSONArray("classify");
                        JSONArray jsonAuthor = jsonFilterClassify.getJSONArray("author");
                        JSONArray jsonNameLevel = jsonData.getJSONArray("name_level");
                        JSONArray jsonUnnamingPrice = jsonData.getJSONArray("unnaming_price");
                        JSONArray jsonVips = jsonData.getJSONArray("vips");
                        JSONObject jsonVipPrice = jsonData.getJSONObject("vip_price");
                        JSONArray jsonBackgroundList = jsonData.getJSONArray("background_list");
                        JSONObject jsonNameFilterOption = jsonData.getJSONObject("name_filter_option");
                        JSONObject jsonSupportMaxStroke = jsonNameFilterOption.getJSONObject("support_max_stroke");
                        JSONArray jsonSupportStructures = jsonNameFilterOption.getJSONArray("support_structures");
                        JSONArray jsonSupportParagons = jsonNameFilterOption.getJSONArray("support_paragons");
                        // Each array is sized from its JSON array and filled in order, so an empty
                        // JSON array gives an empty array rather than null.
                        String[] strArr = new String[jsonClassify.length()];
                        String[] strArr2 = new String[jsonAuthor.length()];
                        String[] strArr3 = new String[jsonNameLevel.length()];
                        String[] strArr4 = new String[jsonVips.length()];
                        ArrayList arrayList = new ArrayList();
                        ArrayList<MenuNode> arrayList2 = new ArrayList<>();
                        ArrayList<MenuNode> arrayList3 = new ArrayList<>();
                        ArrayList<AmountRecord> arrayList4 = new ArrayList<>();
                        int backgroundIndex;
                        int structureIndex;
                        int paragonIndex;
                        int unnamingIndex;
                        for (backgroundIndex = 0; backgroundIndex < strArr.length; backgroundIndex++) {
                            strArr[backgroundIndex] = jsonClassify.getString(backgroundIndex);
                        }
                        for (backgroundIndex = 0; backgroundIndex < strArr2.length; backgroundIndex++) {
                            strArr2[backgroundIndex] = jsonAuthor.getString(backgroundIndex);
                        }
                        for (backgroundIndex = 0; backgroundIndex < strArr3.length; backgroundIndex++) {
                            strArr3[backgroundIndex] = jsonNameLevel.getString(backgroundIndex);
                        }
                        for (backgroundIndex = 0; backgroundIndex < strArr4.length; backgroundIndex++) {
                            strArr4[backgroundIndex] = jsonVips.getString(backgroundIndex);
                        }
                        // The old list is emptied before it is replaced, so any code still holding
                        // that list sees it empty. Each background image path becomes one MenuNode
                        // in the new list.
                        AppConfig2.getInstance().menuNodes.clear();
                        AppConfig2.getInstance().menuNodes = new ArrayList<>();
                        // server name picture
                        for (int index11 = 0; index11 < jsonBackgroundList.length(); index11++) {
                            MenuNode imageInfo = new MenuNode();
                            imageInfo.imagePath = jsonBackgroundList.getString(index11);
                            AppConfig2.getInstance().menuNodes.add(imageInfo);
                        }
                        // Supported structures and paragons each become a MenuNode carrying only
                        // text, in server order.
                        for (structureIndex = 0; structureIndex < jsonSupportStructures.length(); structureIndex++) {
                            MenuNode structure = new MenuNode();
                            structure.text = jsonSupportStructures.getString(structureIndex);
                            arrayList2.add(structure);
                        }
                        for (paragonIndex = 0; paragonIndex < jsonSupportParagons.length(); paragonIndex++) {
                            MenuNode structure = new MenuNode();
                            structure.text = jsonSupportParagons.getString(paragonIndex);
                            arrayList3.add(structure);
                        }
                        // Every entry must carry id, original_price, price and num, or the whole
                        // config fails. original_price is read but not stored.
                        for (unnamingIndex = 0; unnamingIndex < jsonUnnamingPrice.length(); unnamingIndex++) {
                            JSONObject jsonUnnamPrice = jsonUnnamingPrice.getJSONObject(unnamingIndex);
                            AmountRecord tempUnnamPrice = new AmountRecord();
                            tempUnnamPrice.name = jsonUnnamPrice.getString("id");
                            jsonUnnamPrice.getDouble("original_price");
                            tempUnnamPrice.amount = jsonUnnamPrice.getDouble("price");
                            tempUnnamPrice.count = jsonUnnamPrice.getInt("num");
                            arrayList4.add(tempUnnamPrice);
                        }
                        AppConfig2.getInstance().firstFilters = strArr;
                        AppConfig2.getInstance().secondFilters = strArr2;
                        AppConfig2.getInstance().suffixes = strArr3;
                        AppConfig2.getInstance().nameRecords = strArr4;
                        // Only the first unnaming price entry is kept. An empty array leaves the
                        // previous amountRecord in place.
                        if (arrayList4.size() > 0) {
                            AppConfig2.getInstance().amountRecord = arrayList4.get(0);
                        }
                        AppConfig2.getInstance().thirdFilterOptions = arrayList2;
                        AppConfig2.getInstance().fifthFilterOptions = arrayList3;
                        // price2 gets the VIP original price and price1 the current VIP price.
                        AppConfig2.getInstance().price2 = jsonVipPrice.getDouble("original_price");
                        AppConfig2.getInstance().price1 = jsonVipPrice.getDouble("price");
                        AppConfig2.getInstance().userAgreementUrl = jsonData.getString("user_terms");
                        AppConfig2.getInstance().privacyPolicyUrl = jsonData.getString("privacy_policy");
                        AppConfig2.getInstance().memberPolicy = jsonData.getString("member_policy");
                        AppConfig2.getInstance().pronunciation = jsonData.getString("max_score");
                        // latestVersion and forceVersion are copied as plain ints; this method
                        // does not compare them.
                        AppConfig2.getInstance().latestVersion = jsonData.getInt("version");
                        AppConfig2.getInstance().forceVersion = jsonData.getInt("updated_version");
                        AppConfig2.getInstance().updateContent = jsonData.getString("version_desc");
                        AppConfig2.getInstance().times = jsonData.getInt("times");
                        AppConfig2.getInstance().used = jsonData.getInt("used");
                        AppConfig2.getInstance().unnamingPositionFree = jsonData.getInt("unnaming_position_free");
                        // The most positions the unnaming page takes, unlocked or not.
                        AppConfig2.getInstance().maxCount = jsonData.getInt("unnaming_position_max");
                        AppConfig2 lockConfig = AppConfig2.getInstance();
                        int positionLock = jsonData.getInt("unnaming_position_lock");
                        // Usable positions are the free ones plus the unlocked (bought) ones. For
                        // example, 2 free and 3 unlocked give 5.
                        lockConfig.autoSelectCount = lockConfig.unnamingPositionFree + positionLock;
                        // Counted afresh from this answer: a later load (sign-in, sign-out) replaces
                        // the day's total instead of adding to it.
                        lockConfig.dailyTotal = positionLock * jsonData.getInt("unnaming_position_num");
                        // Adds the daily free count. For example, 3 locked positions with
                        // unnaming_position_num 2, plus 5 daily free, give 3 × 2 + 5 = 11.
                        AppConfig2.getInstance().dailyTotal += jsonData.getInt("unnaming_daily_free");
                        AppConfig2 usedConfig = AppConfig2.getInstance();
                        usedConfig.dailyUsed = jsonData.getInt("unnaming_daily_used");
                        // The result is not clamped. With a total of 11 and 4 used it is 7, and if
                        // used exceeds the total it goes negative.
                        usedConfig.dailyRemaining = usedConfig.dailyTotal - usedConfig.dailyUsed;
                        AppConfig2.getInstance().unnamingPositionNum = jsonData.getInt("unnaming_position_num");
                        AppConfig2.getInstance().tipText = jsonData.getString("unnaming_position_desc");
                        // The simplified stroke limit goes to maxLength and the kangxi limit to
                        // maxInputLength.
                        AppConfig2.getInstance().maxLength = jsonSupportMaxStroke.getInt("simplified");
                        AppConfig2.getInstance().maxInputLength = jsonSupportMaxStroke.getInt("kangxi");
                        AppConfig2.getInstance().huaweiSupported = jsonData.getBoolean("hw_status");
                        AppConfig2.getInstance().oppoSupported = jsonData.getBoolean("op_status");
                        AppConfig2.getInstance().xiaomiSupported = jsonData.getBoolean("xm_status");
                        AppConfig2.getInstance().vivoSupported = jsonData.getBoolean("vo_status");
                        // This value is read only so that a missing or non-boolean key fails the
                        // parse; it is not kept. The same holds for the nice_name original_price
                        // and fee reads below.
                        jsonData.getBoolean("code_status");
                        AppConfig2.getInstance().webViewEnabled = jsonData.getBoolean("ch_r_status");
                        AppConfig2.getInstance().serviceWechat = jsonData.getString("contact");
                        AppConfig2.getInstance().shareUrl = jsonData.getString("share_url");
                        AppConfig2.getInstance().updateTitle = jsonData.getString("show_version");
                        AppConfig2.getInstance().cusQrImg = jsonData.getString("customer_service_qr");
                        JSONObject jsonNiceName = jsonData.getJSONObject("nice_name");
                        jsonNiceName.getDouble("original_price");
                        AppConfig2.getInstance().niceNamePrice = jsonNiceName.getDouble("price");
                        jsonNiceName.getInt("fee");
                        // Each buy_list entry is copied as a string, in order, into brandRecords.
                        JSONArray jsonBuyList = jsonNiceName.getJSONArray("buy_list");
                        String[] strArr5 = new String[jsonBuyList.length()];
                        for (int index17 = 0; index17 < strArr5.length; index17++) {
                            strArr5[index17] = jsonBuyList.getString(index17);
                        }
                        AppConfig2.getInstance().brandRecords = strArr5;
                        JSONArray jsonNamingPrice = jsonData.getJSONArray("naming_price");
                        for (int index18 = 0; index18 < jsonNamingPrice.length(); index18++) {
                            JSONObject jsonNamingPriceItem = jsonNamingPrice.getJSONObject(index18);
                            // Only the types sw, bz and all are used. Other types are skipped, a
                            // repeated type overwrites the earlier prices, and a missing type
                            // keeps the previous prices.
                            if (jsonNamingPriceItem.getString("type").equals("sw")) {
                                AppConfig2.getInstance().swPrice = jsonNamingPriceItem.getDouble("price");
                                AppConfig2.getInstance().swNumPrice = jsonNamingPriceItem.getDouble("num_price");
                            } else if (jsonNamingPriceItem.getString("type").equals("bz")) {
                                AppConfig2.getInstance().bzPrice = jsonNamingPriceItem.getDouble("price");
                                AppConfig2.getInstance().bzNumPrice = jsonNamingPriceItem.getDouble("num_price");
                            } else if (jsonNamingPriceItem.getString("type").equals("all")) {
                                AppConfig2.getInstance().allPrice = jsonNamingPriceItem.getDouble("price");
                                AppConfig2.getInstance().allNumPrice = jsonNamingPriceItem.getDouble("num_price");
                            }
                        }
                        // a malformed name description list stops parsing it without failing the config
                        try {
                            // Each entry is rebuilt with just six keys and filed by type: 1 into
                            // swConfig, 2 into bzConfig, 3 into allConfig. Other types are
                            // dropped, and entries stored before a bad entry stay stored.
                            JSONArray jsonNameDesc = jsonData.getJSONArray("name_desc");
                            for (int i = 0; i < jsonNameDesc.length(); i++) {
                                JSONObject jsonNameDescItem = jsonNameDesc.getJSONObject(i);
                                JSONObject jsonNameDescTemp = new JSONObject();
                                jsonNameDescTemp.put("desc1", jsonNameDescItem.getString("desc1"));
                                jsonNameDescTemp.put("desc2", jsonNameDescItem.getString("desc2"));
                                jsonNameDescTemp.put("key_point", jsonNameDescItem.getJSONArray("key_point"));
                                jsonNameDescTemp.put("keyword", jsonNameDescItem.getJSONArray("keyword"));
                                jsonNameDescTemp.put("label", jsonNameDescItem.getString("label"));
                                jsonNameDescTemp.put("type", jsonNameDescItem.getInt("type"));
                                if (jsonNameDescTemp.getInt("type") == 1) {
                                    AppConfig2.getInstance().swConfig = jsonNameDescTemp;
                                } else if (jsonNameDescTemp.getInt("type") == 2) {
                                    AppConfig2.getInstance().bzConfig = jsonNameDescTemp;
                                } else if (jsonNameDescTemp.getInt("type") == 3) {
                                    AppConfig2.getInstance().allConfig = jsonNameDescTemp;
                                }
                            }
                        } catch (JSONException e5) {
                        }
                        activity.runOnUiThread(new androidx.appcompat.app.s_2(this, 4, callback));
                    } catch (JSONException e6) {
                        // On a parse failure with no retry, a task holding the activity, callback
                        // and exception is posted to the UI thread. With retry, the wait follows
                        // baseRetryDelay and the repeat is scheduled through LoginSuccessTask. A
                        // null callback drops the failure.
                        e6.getMessage();
                        if (callback != null) {
                            if (!isRetry) {
                                activity.runOnUiThread(new androidx.emoji2.text.g_2(activity, callback, e6, 1));
                            } else {
                                if (AccountManager.this.baseRetryDelay < 128) {
                                    if (AccountManager.this.baseRetryDelay < 32) {
                                        AccountManager.this.baseRetryDelay = AccountManager.this.baseRetryDelay * 2;
                                    } else {
                                        AccountManager.this.baseRetryDelay += 15;
                                    }
                                }
                                new Handler().postDelayed(new LoginSuccessTask(this, activity, isRetry, callback), AccountManager.this.baseRetryDelay * 1000);
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Posts the login form with the device id from AppConfig2 and whichever of token, code,
     * mobile, account and password the caller filled; generateAccount leaves the first three
     * blank. It builds a Contact from the answer. On a full parse it stores the Contact and starts
     * loadBaseConfig with the same activity, isRetry and callback. Failures report or retry using
     * loginRetryDelay.
     */
    public final void login(Activity activity, final int accountCategory, final String tokenValue, final String authCode, final String mobileNumber, final String accountId, final String accountToken, final boolean isRetry, ResultCallback callback) {
        if (activity == null) {
            return;
        }
        if (!LoadingDialog.getInstance().isShowing()) {
            LoadingDialog.getInstance().show(activity);
        }
        FormBody formBody = new FormBody.Builder().
                add("account_type", accountCategory + "").
                add("token", tokenValue).
                add("code", authCode).
                add("equipment", AppConfig2.getInstance().deviceId).
                add("mobile", mobileNumber).
                add("account", accountId).
                add("password", accountToken).
                add("message", AppUtils.getNetworkType(activity)).
                build();
        String oldUserName = SessionManager.getInstance().contact.name;
        String oldUserAddress = SessionManager.getInstance().contact.address;
        HttpRequests.post2(activity, MapUtils.buildUrl(new StringBuilder(), "login"), formBody, new ApiCallback() {
            @Override
            public void onFailure(String errorMessage) {
                if (activity != null && callback != null) {
                    // Without retry, ErrorToastTask kind 2 gets the error text. With retry, the
                    // backoff matches generateAccount's, and LoginRetryTask is given this manager
                    // and every login argument.
                    if (!isRetry) {
                        activity.runOnUiThread(new ErrorToastTask(activity, errorMessage, callback, 2));
                    } else {
                        if (AccountManager.this.loginRetryDelay < 128) {
                            if (AccountManager.this.loginRetryDelay < 32) {
                                AccountManager.this.loginRetryDelay = AccountManager.this.loginRetryDelay * 2;
                            } else {
                                AccountManager.this.loginRetryDelay += 15;
                            }
                        }
                        new Handler().postDelayed(new LoginRetryTask(AccountManager.this, activity, accountCategory, tokenValue, authCode, mobileNumber, accountId, accountToken, isRetry, callback), AccountManager.this.loginRetryDelay * 1000);
                    }
                }
            }

            @Override
            public void onSuccess(JSONObject json) {
                Objects.toString(json);
                if (activity != null && callback != null) {
                    try {
                        JSONObject jsonData = json.getJSONObject("data");
                        // Keys that are read but not kept (uuid, icon, share_code, created_at,
                        // password_status) must still be present with the right type, or parsing
                        // fails and the error path runs.
                        Contact userInfo = new Contact();
                        userInfo.enabled = true;
                        // The numeric id is stored as text, so id 42 becomes "42".
                        userInfo.name = jsonData.getInt("id") + "";    // online user id
                        jsonData.getString("uuid");               // user uuid
                        jsonData.getString("icon");               // user icon
                        userInfo.email = jsonData.getString("nickname");       // user nickname
                        jsonData.getString("share_code");         // user share code
                        jsonData.getInt("created_at");            // user created at
                        jsonData.getInt("created_at");
                        userInfo.address = jsonData.getString("api_token");      // api token
                        int authType = jsonData.getInt("auth_type");
                        jsonData.getBoolean("password_status");
                        jsonData.getBoolean("first");
                        userInfo.phone = jsonData.getString("mobile");
                        userInfo.rank = jsonData.getInt("is_temp"); // isTemp
                        userInfo.score = accountCategory; // account category
                        // is_payed is optional. When it is missing, verified keeps whatever value
                        // a new Contact starts with.
                        try {
                            userInfo.verified = jsonData.getBoolean("is_payed");  // isPayed
                        } catch (JSONException ee) {
                        }
                        SessionManager sessionManager = SessionManager.getInstance();
                        // The session contact and the saved user are replaced only when AppConfig2
                        // holds an activity. Otherwise the parsed Contact is discarded, but the
                        // chain still goes on to loadBaseConfig.
                        if (AppConfig2.getInstance().activity != null) {
                            sessionManager.contact = userInfo;
                            UserPrefs.saveUser(AppConfig2.getInstance().activity, userInfo);
                        }
                        // The delay is reset before the config load starts, so a later login
                        // failure starts again from a 2 s wait.
                        AccountManager.this.loginRetryDelay = 1;
                        AccountManager.this.loadBaseConfig(activity, isRetry, callback);
                        // This check runs after loadBaseConfig has been started. Category 1, which
                        // generateAccount passes, never sends the register event.
                        if (accountCategory != 1 && jsonData.getBoolean("first")) {
                            EventTracker2.getInstance().track("APP_REGISTER");
                        }
                    } catch (JSONException e8) {
                        e8.getMessage();
                        // Without retry, a parse failure is reported through ResultRunnable kind
                        // 0. Otherwise it uses the same backoff and LoginRetryTask as a network
                        // failure.
                        if (!isRetry) {
                            activity.runOnUiThread(new ResultRunnable(activity, callback, e8, 0));
                        } else {
                            if (AccountManager.this.loginRetryDelay < 128) {
                                if (AccountManager.this.loginRetryDelay < 32) {
                                    AccountManager.this.loginRetryDelay = AccountManager.this.loginRetryDelay * 2;
                                } else {
                                    AccountManager.this.loginRetryDelay += 15;
                                }
                            }
                            new Handler().postDelayed(new LoginRetryTask(AccountManager.this, activity, accountCategory, tokenValue, authCode, mobileNumber, accountId, accountToken, isRetry, callback), AccountManager.this.loginRetryDelay * 1000);
                        }
                    }
                }
            }
        });
    }

    /**
     * Asks the server for the state of one order. PayStatusCallback is given this manager, and so
     * has access to orderVerifyCount, along with the activity, callback and order number.
     */
    public final void verifyOrder(final Activity activity, final ResultCallback callback, final String orderNo) {
        if (activity == null) {
            return;
        }
        if (!LoadingDialog.getInstance().isShowing()) {
            LoadingDialog.getInstance().show(activity);
        }
        HashMap requestParams = MapUtils.mapOf("order_no", orderNo);
        // The count is raised before the request leaves, so it includes calls whose answers have
        // not yet come back.
        this.orderVerifyCount++;
        HttpRequests.getWithParams(activity, MapUtils.buildUrl(new StringBuilder(), "order/verify"), requestParams, new PayStatusCallback(this, activity, callback, orderNo));
    }

    /**
     * Base of generateAccount's response callback. Its retry tasks (DispatchTask kind 1,
     * LoginCallbackTask) read flow to run generateAccount again.
     */
    public abstract static class CallbackHandler implements ApiCallback {
        public final AccountManager flow;

        public CallbackHandler(AccountManager flow) {
            this.flow = flow;
        }
    }

    /**
     * Base of loadBaseConfig's response callback. Its retry tasks (DispatchTask kind 0,
     * LoginSuccessTask) read flow to run loadBaseConfig again.
     */
    public abstract static class SuccessHandler implements ApiCallback {
        public final AccountManager flow;

        public SuccessHandler(AccountManager flow) {
            this.flow = flow;
        }
    }
}
