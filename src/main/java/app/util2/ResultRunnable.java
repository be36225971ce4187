/*
 * Runnable with two jobs, chosen by mode. Its fields are plain Objects that are cast differently
 * for each mode. Mode 0 reads owner as an Activity, payload as a ResultCallback and detail as a
 * JSONException. It closes the shared LoadingDialog, shows the text_415 toast and calls onFailure.
 * Every other mode reads owner as a DataCallback and payload and detail as two lists, and uses
 * them to fill that callback's ResultFragment.
 */
package app.util2;

import android.app.Activity;
import android.view.View;

import app.callback.ResultCallback;
import app.buy.DataCallback;
import app.buy.ResultFragment;
import app.session.AppConfig2;

import com.veldara.laibuyi.R;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONException;

public final class ResultRunnable implements Runnable {

    public final int mode;
    public final Object owner;
    public final Object payload;
    public final Serializable detail;

    public ResultRunnable(Object owner, Object payload, Serializable detail, int mode) {

        this.mode = mode;
        this.owner = owner;
        this.payload = payload;
        this.detail = detail;
    }

    @Override
    public void run() {

        // Passing the wrong types for a mode fails with ClassCastException only when the runnable
        // runs.
        switch (mode) {

            case 0: {

                Activity activity = (Activity) owner;

                ResultCallback callback = (ResultCallback) payload;

                JSONException exception = (JSONException) detail;

                LoadingDialog.getInstance().dismiss();

                AppUtils.showToast(activity, activity.getString(R.string.text_415));

                exception.getMessage();

                callback.onFailure();
                break;
            }

            default: {

                DataCallback dataCallback = (DataCallback) owner;

                ArrayList firstList = (ArrayList) payload;

                ArrayList secondList = (ArrayList) detail;

                ResultFragment fragment = dataCallback.owner;

                fragment.emptyImage.setVisibility(View.GONE);
                fragment.contentView.setVisibility(View.VISIBLE);

                // The second content view is shown only for VIP users, and this code never hides
                // it.
                if (AppConfig2.getInstance().isVip())
                    fragment.contentView2.setVisibility(View.VISIBLE);

                // A null or empty list leaves that adapter's items unchanged, but the empty image
                // is hidden either way.
                if (firstList != null && firstList.size() > 0)
                    fragment.otherAdapter1.setItems(firstList);

                if (secondList != null && secondList.size() > 0)
                    fragment.otherAdapter2.setItems(secondList);
                break;
            }
        }



    }
}
