/*
 * Handles the HTTP response of an upload sent with OkHttp and reports the outcome on the
 * activity's UI thread. A 200 reply is parsed as JSON: statusCode 0 passes data.path to the
 * ResultCallback, any other code shows statusDesc as a toast, and 401 also posts an extra task
 * carrying the activity. A network failure, a non-200 reply, a missing body and unparseable JSON
 * all post a runnable and show the same string-resource toast. With a null activity, nothing is
 * reported.
 */
package app.util2;

import android.app.Activity;

import com.veldara.laibuyi.R;
import com.veldara.laibuyi.ui.activity.LCFeedBackActivity;

import app.callback.ResultCallback;
import app.listener.FeedBackUploadCallback;

import java.io.IOException;
import java.util.Objects;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public final class UploadResponseCallback implements Callback {
    public final Activity activity;
    public final ResultCallback callback;

    public UploadResponseCallback(LCFeedBackActivity feedBackActivity, FeedBackUploadCallback feedBackUploadCallback) {
        this.activity = feedBackActivity;
        this.callback = feedBackUploadCallback;
    }

    @Override
    public final void onFailure(Call call, IOException e) {
        Activity activity = this.activity;
        if (activity != null) {
            activity.runOnUiThread(new SessionRunnable(1));
            AppUtils.showToast(activity, activity.getString(R.string.text_298));
        }
    }

    @Override
    public final void onResponse(Call call, Response response) throws IOException {
        Activity activity = this.activity;
        // Only HTTP 200 is parsed. Any other status is reported the same way as a failed request.
        if (response.code() == 200) {
            try {
                if (response.body() != null) {
                    // body().string() reads the whole body and closes it, so it can be read only
                    // once.
                    JSONObject json = new JSONObject(response.body().string());
                    // A statusCode of 0 whose data or path is missing throws JSONException and
                    // takes the error branch below, not the success path.
                    if (json.getInt("statusCode") == 0) {
                        JSONObject data = json.getJSONObject("data");
                        Objects.toString(data);
                        String path = data.getString("path");
                        if (activity != null) {
                            ResultCallback resultCallback = this.callback;
                            if (resultCallback != null) {
                                // The uploaded path is delivered through CallbackTask with mode 2
                                // on the UI thread.
                                activity.runOnUiThread(new CallbackTask(resultCallback, path, 2));
                            }
                        }
                    } else if (activity != null) {
                        AppUtils.showToast(activity, json.getString("statusDesc"));
                        if (json.getInt("statusCode") == 401 && activity != null) {
                            activity.runOnUiThread(new androidx.activity.d_2(7, activity));
                        }
                    }
                } else if (activity != null) {
                    activity.runOnUiThread(new SessionRunnable(1));
                    AppUtils.showToast(activity, activity.getString(R.string.text_298));
                }
            } catch (JSONException e) {
                if (activity != null) {
                    activity.runOnUiThread(new LooperRunnable(1));
                    AppUtils.showToast(activity, activity.getString(R.string.text_298));
                }
            }
        } else {
            // The body is never read on this branch, so the response is closed explicitly to
            // release the connection.
            response.close();
            if (activity != null) {
                activity.runOnUiThread(new SessionRunnable(1));
                AppUtils.showToast(activity, activity.getString(R.string.text_298));
            }
        }
    }
}
