/*
 * Builds authenticated OkHttp GET and POST requests to the backend and delivers the JSON results
 * to an ApiCallback. Each public builder adds the same set of headers. The bearer token and TUID
 * come from the SessionManager contact, or from the arguments in postWithAuth. App version, device
 * id, channel and OAID come from AppConfig2 and UserPrefs. Each builder then passes the request to
 * enqueueRequest. enqueueRequest picks a timeout, builds a new client for the call, and turns the
 * network outcome and the body's status into tasks posted on the activity's UI thread.
 */
package app.util2;

import android.app.Activity;

import app.callback.ApiCallback;
import app.async.ActivityTask;
import app.session.AppConfig2;
import app.session.SessionManager;
import app.util.ActionTask;

import com.veldara.laibuyi.ui.activity.LCSetUpActivity;

import java.io.IOException;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public final class HttpRequests {

    /**
     * Shared timeout in seconds for connect, write and read. enqueueRequest rewrites it to 30 or
     * 15 just before each client is built, so a value assigned anywhere else only lasts until the
     * next request.
     */
    public static int timeoutSeconds = 15;

    // The backend's base URL (the lc_http_url_r setting that LCMainActivity stores in tagUrl);
    // every endpoint path is appended to it.
    public static String getToken() {
        return AppConfig2.getInstance().tagUrl;
    }

    // 发送带参数和token的GET请求
    public static void getWithParams(Activity activity, String url, Map<String, String> params, ApiCallback callback) {

        // Parameters are appended as key=value pairs in the map's iteration order, so their order in
        // the URL can differ from insertion order. For example, {a=1, b=2} may give "?a=1&b=2" or
        // "?b=2&a=1". An empty map leaves url unchanged.
        StringBuilder urlBuilder = new StringBuilder();

        for (Map.Entry<String, String> entry : params.entrySet()) {

            // The first pair always starts with '?', so url is expected to have no query part of
            // its own.
            if (urlBuilder.length() == 0)

                urlBuilder.append("?");
            else

                urlBuilder.append("&");

            // Keys and values are joined exactly as given, with no percent-encoding at this step.
            // HttpUrl.parse below is what turns the finished string into a URL.
            urlBuilder.append(entry.getKey()).append("=").append(entry.getValue());
        }

        String finalUrl = url + urlBuilder;

        HttpUrl httpUrl = HttpUrl.parse(finalUrl);

        // HttpUrl.parse returns null for a string it cannot read as an http or https URL. In that
        // case this throws NullPointerException on the caller's thread, and nothing is queued.
        Objects.requireNonNull(httpUrl);
        HttpUrl.Builder urlBuilder2 = httpUrl.newBuilder();

        // The lang header is always sent as an empty string.
        String language = "";

        // Authorization is "Bearer " plus the session contact's address field, and TUID is its
        // name field. Both are read from SessionManager when the call is made, not when the result
        // comes back.
        Request request = new Request.Builder()
                .url(urlBuilder2.build())
                .get()
                .header("Content-Type", "application/x-www-form-urlencoded")
                .header("Authorization", "Bearer " + SessionManager.getInstance().contact.address)
                .header("TUID", SessionManager.getInstance().contact.name)
                .header("lang", language)
                .header("apiv", "1")
                .header("app-version", AppConfig2.getInstance().appVersion)
                .header("android-id", AppConfig2.getInstance().deviceId)
                .header("channel", AppConfig2.getInstance().channel)
                .header("oaid", UserPrefs.getOaid(activity))
                .build();

        // Returns at once; the outcome reaches callback later, from enqueueRequest.
        enqueueRequest(activity, callback, request);
    }


    // 发送带token的GET请求
    public static void get2(Activity activity, String url, ApiCallback callback) {

        // Here the parsed URL is not checked for null, so an unreadable url makes newBuilder throw
        // NullPointerException.
        HttpUrl httpUrl = HttpUrl.parse(url);

        HttpUrl.Builder urlBuilder2 = httpUrl.newBuilder();

        String language = "";

        // Sends the same headers as getWithParams, with no query parameters added.
        Request request = new Request.Builder()
                .url(urlBuilder2.build())
                .get()
                .header("Content-Type", "application/x-www-form-urlencoded")
                .header("Authorization", "Bearer " + SessionManager.getInstance().contact.address)
                .header("TUID", SessionManager.getInstance().contact.name)
                .header("lang", language)
                .header("apiv", "1")
                .header("app-version", AppConfig2.getInstance().appVersion)
                .header("android-id", AppConfig2.getInstance().deviceId)
                .header("channel", AppConfig2.getInstance().channel)
                .header("oaid", UserPrefs.getOaid(activity))
                .build();

        enqueueRequest(activity, callback, request);
    }

    /**
     * Sends request asynchronously and sends the outcome to callback. Success and failure are
     * decided by the HTTP code, whether there is a body, the host, and the JSON status field.
     * Every path does nothing when activity or callback is null.
     */
    public static void enqueueRequest(Activity activity, ApiCallback callback, Request request) {

        // Only URLs containing '/names?' or '/unnaming/list?' get 30 seconds; all others get 15.
        // The match includes the '?'. For example, ".../names?page=1" gives 30, but ".../names"
        // gives 15.
        if (request.url().toString().contains("/names?")
                || request.url().toString().contains("/unnaming/list?"))

            timeoutSeconds = 30;
        else

            timeoutSeconds = 15;


        // The same value sets all three timeouts. A new client is built for each request, so calls
        // share no connection pool.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(timeoutSeconds, TimeUnit.SECONDS)
                .writeTimeout(timeoutSeconds, TimeUnit.SECONDS)
                .readTimeout(timeoutSeconds, TimeUnit.SECONDS)
                .build();


        // 异步响应
        client.newCall(request).enqueue(new Callback() {

            @Override
            public void onFailure(Call call, IOException exception) {

                // Transport failures, such as no connection or a timeout, are posted to the UI
                // thread with mode 3 and the IOException.
                if (activity != null && callback != null)
                    activity.runOnUiThread(new androidx.appcompat.app.s_2(callback, 3, exception)); // 请求失败
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                // Any code other than 200, including other 2xx codes, skips the body and is
                // reported through ActionTask with mode 3.
                if (response.code() == 200) {

                    try {

                        if (response.body() != null) {

                            // Responses from this hard-coded host use a different envelope, where
                            // success is code == 1. Here onSuccess and onError run directly on
                            // OkHttp's callback thread; they are not posted to the UI thread.
                            if (request.url().toString().contains("http://trail.e.mi.com")) {

                                // body().string() consumes the body, so each branch reads it
                                // exactly once.
                                JSONObject jsonData = new JSONObject(response.body().string());

                                if (jsonData.getInt("code") == 1) {

                                    if (activity != null && callback != null)
                                        callback.onSuccess(jsonData); // json请求成功
                                }
                                else {

                                    if (activity != null && callback != null)
                                        callback.onError(null); // json请求失败
                                }
                            }
                            else {

                                JSONObject jsonData2 = new JSONObject(response.body().string());

                                // In the backend envelope, statusCode 0 means success, 401 has its
                                // own path, and any other value passes statusDesc on. A missing
                                // statusCode, or a missing statusDesc on the last path, throws
                                // JSONException and is caught below.
                                int statusCode = jsonData2.getInt("statusCode");

                                if (statusCode == 0) {

                                    if (activity != null && callback != null)
                                        activity.runOnUiThread(new androidx.appcompat.app.s_2(callback, 1, jsonData2)); // json请求成功
                                }
                                else if (statusCode == 401) {

                                    jsonData2.getString("statusDesc");

                                    // For 401 the activity itself is handed to ActivityTask with
                                    // mode 1; no message is passed.
                                    if (activity != null && callback != null)
                                        activity.runOnUiThread(new ActivityTask(callback, 1, activity)); // json请求失败

                                }
                                else {

                                    String statusDesc = jsonData2.getString("statusDesc");

                                    if (activity != null && callback != null)
                                        activity.runOnUiThread(new ActionTask(callback, 2, statusDesc)); // json请求失败

                                }
                            }
                        }
                        else {

                            // A 200 response without a body is reported with mode 2 and the
                            // activity.
                            if (activity != null && callback != null)
                                activity.runOnUiThread(new androidx.appcompat.app.s_2(callback, 2, activity)); // 请求失败
                        }

                    }
                    catch (JSONException exception) {

                        // A body that is not JSON, or lacks the required fields, is reported with
                        // mode 2 and the exception.
                        if (activity != null && callback != null)
                            activity.runOnUiThread(new ActivityTask(callback, 2, exception)); // 请求失败

                    }
                }
                else {

                    if (activity != null && callback != null)
                        activity.runOnUiThread(new ActionTask(callback, 3, activity)); // 请求失败
                }
            }
        });
    }


    // 发送POST请求，携带FormBody数据
    public static void post2(Activity activity, String url, FormBody body, ApiCallback callback) {

        // A null url returns quietly, and callback is never invoked.
        if (url == null)

            return;

        // 创建表单请求对象
        Request request = new Request.Builder()
                .url(Objects.requireNonNull(HttpUrl.parse(url)).newBuilder().build())
                .post(body)
                .header("Content-Type", "application/x-www-form-urlencoded")
                .header("Authorization", "Bearer " + SessionManager.getInstance().contact.address)
                .header("TUID", SessionManager.getInstance().contact.name)
                .header("lang", "")
                .header("apiv", "1")
                .header("app-version", AppConfig2.getInstance().appVersion)
                .header("android-id", AppConfig2.getInstance().deviceId)
                .header("channel", AppConfig2.getInstance().channel)
                .header("oaid", UserPrefs.getOaid(activity))
                .build();


        String name = SessionManager.getInstance().contact.name;
        String address = SessionManager.getInstance().contact.address;

        enqueueRequest(activity, callback, request);
    }

    /**
     * Builds the same POST as post2, but the bearer token and TUID come from the arguments, not
     * the SessionManager contact. The OAID is still read through the given activity.
     */
    public static void postWithAuth(LCSetUpActivity lcSetUpActivity, String url, FormBody body, String tuid, String token, ApiCallback callback) {


        // A null url returns without any callback.
        if (url == null)

            return;

        // 创建表单请求对象
        Request request = new Request.Builder()
                .url(Objects.requireNonNull(HttpUrl.parse(url)).newBuilder().build())
                .post(body)
                .header("Content-Type", "application/x-www-form-urlencoded")
                .header("Authorization", "Bearer " + token)
                .header("TUID", tuid)
                .header("lang", "")
                .header("apiv", "1")
                .header("app-version", AppConfig2.getInstance().appVersion)
                .header("android-id", AppConfig2.getInstance().deviceId)
                .header("channel", AppConfig2.getInstance().channel)
                .header("oaid", UserPrefs.getOaid(lcSetUpActivity))
                .build();


        enqueueRequest(lcSetUpActivity, callback, request);
    }

}
