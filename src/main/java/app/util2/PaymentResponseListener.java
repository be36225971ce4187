/*
 * Turns a price lookup response into a LotteryDetail.PriceKeys for the one name request described
 * by the constructor fields. onSuccess first posts a dialog dismissal to the UI thread, then
 * parses on the calling thread and calls the callback directly. onFailure does the same dismissal,
 * toasts the message and calls onError. The callback is reported even when the activity is null.
 */
package app.util2;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import com.veldara.laibuyi.R;

import org.json.JSONException;
import org.json.JSONObject;

import app.model.LotteryDetail;
import app.callback.ApiCallback;
import app.callback.ResultCallback;

public final class PaymentResponseListener implements ApiCallback {

    public final Activity activity;
    public final String surname;
    public final int gender;
    public final int nameLength;
    public final String zi;
    public final int ziPosition;
    public final String birthday;
    public final ResultCallback resultCallback;
    public PaymentResponseListener(FragmentActivity activity, String str, int gender, int nameLength, String zi, int ziPosition, String birthDate, ResultCallback callback) {
        this.activity = activity;
        this.surname = str;
        this.gender = gender;
        this.nameLength = nameLength;
        this.zi = zi;
        this.ziPosition = ziPosition;
        this.birthday = birthDate;
        this.resultCallback = callback;

    }

    @Override
    public void onSuccess(final JSONObject response) {

        final Activity activity = this.activity;

        final ResultCallback callback = this.resultCallback;
        if (activity != null) {

            activity.runOnUiThread(new LooperRunnable(0));
        }
        try {
            final LotteryDetail.PriceKeys priceKeys = new LotteryDetail.PriceKeys();
            // When data is JSON null, the callback receives a PriceKeys with its default values.
            if (!response.isNull("data")) {
                // The data object is keyed by all six request fields joined with underscores. For
                // example, surname Wang, gender 1, length 2, zi X, position 2 and birthday b give
                // Wang_1_2_X_2_b. A missing key throws JSONException.
                String str= this.surname + "_" + this.gender + "_" + this.nameLength +
                        "_" + this.zi + "_" + this.ziPosition + "_" + this.birthday;
                JSONObject data = response.getJSONObject("data").getJSONObject(str);

                priceKeys.swPriceChecked = data.getBoolean("sw:price");
                priceKeys.swNumChecked = data.getBoolean("sw:num_price");
                priceKeys.bzPriceChecked = data.getBoolean("bz:price");

                priceKeys.bzNumChecked = data.getBoolean("bz:num_price");
                priceKeys.allPriceChecked = data.getBoolean("all:price");
                priceKeys.allNumChecked = data.getBoolean("all:num_price");
            }

            if (callback != null) {
                callback.onResult(priceKeys);
            }

        } catch (JSONException e) {
            // On a parse error, the toast shows R.string.text_144 and the callback gets onError
            // instead of a result.
            e.getMessage();
            if (activity != null) {
                AppUtils.showToast(activity, activity.getString(R.string.text_144));
            }
            if (callback != null) {
                e.getMessage();

                callback.onError();
            }

        }

    }

    @Override
    public void onFailure(String message) {


        Activity activity = this.activity;
        if (activity != null) {
            activity.runOnUiThread(new SessionRunnable(0));
            AppUtils.showToast(activity, message);
        }

        ResultCallback callback = this.resultCallback;
        if (callback != null) {
            callback.onError();

        }
    }
}
