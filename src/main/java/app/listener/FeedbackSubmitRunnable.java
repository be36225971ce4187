/*
 * Runs the feedback screen's closing and sending steps. Kind 0 refreshes and finishes the
 * activity. Any other kind trims the input, shows a toast if it is empty, and otherwise shows the
 * shared loading dialog and posts the name and text as a form to the feedback/name path, with
 * FeedbackResultCallback handling the reply.
 */
package app.listener;

import com.veldara.laibuyi.R;
import com.veldara.laibuyi.ui.activity.LCNameFeedBackActivity;

import okhttp3.FormBody;
import app.util2.AppUtils;
import app.util2.HttpRequests;
import app.util2.LoadingDialog;
import app.util2.ActivityResultListener;
import app.util.MapUtils;

public final class FeedbackSubmitRunnable implements Runnable {
    public final LCNameFeedBackActivity activity;
    public final int kind;

    public FeedbackSubmitRunnable(LCNameFeedBackActivity a, int k) {
        this.activity = a;
        this.kind = k;
    }

    @Override
    public final void run() {
        LCNameFeedBackActivity a = this.activity;
        int k = this.kind;
        switch (k) {
            case 0:
            {
                a.getClass();
                AppUtils.postRefresh(a);
                a.finish();
            }
            return;
            default:
            {
                a.getClass();
                AppUtils.postRefresh(a);
                String inputText = a.feedbackInput.getText().toString().trim();
                // Because the text is trimmed first, input of only spaces counts as empty and is
                // never sent.
                if (inputText.length() == 0) {
                    AppUtils.showToast(a, a.getString(R.string.text_302));
                } else {
                    String name = a.lcName;
                    String desc = a.feedbackInput.getText().toString().trim();
                    FeedbackResultCallback callback = new FeedbackResultCallback(a);
                    // The loading dialog is one shared instance, so show is called only when it is
                    // not already up.
                    if (!LoadingDialog.getInstance().isShowing()) {
                        LoadingDialog.getInstance().show(a);
                    }
                    // The form has two fields: "name", taken from the activity's lcName, and
                    // "desc", the trimmed input.
                    FormBody body = new FormBody.Builder().add("name", name).add("desc", desc).build();
                    // The callback is wrapped in an ActivityResultListener together with the
                    // activity; on success it shows a toast and finishes the screen.
                    HttpRequests.post2(a, MapUtils.appendPath(new StringBuilder(), "feedback/name"), body, new ActivityResultListener(a, callback));
                }
            }
        }
    }
}
