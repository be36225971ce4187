/*
 * Handles the feedback screen's submit click and one other click, picked by the action code. Code
 * 0 refuses an empty description with a toast and records the first selected feedback type. With
 * no local picture it then calls submitFeedback directly. With a local picture it uploads the
 * picture as multipart form data, and FeedBackUploadCallback calls submitFeedback once the upload
 * succeeds. Any other code logs event 136 and posts an i_2 task with code 11 to the UI thread.
 */
package app.listener;

import android.view.View;

import androidx.activity.i_2;
import app.model.Contact;
import app.session.AppConfig2;
import app.session.EventTracker;
import app.session.SessionManager;
import app.util2.AppUtils;
import app.util2.HttpRequests;
import app.util2.LoadingDialog;
import app.util2.UploadResponseCallback;
import com.veldara.laibuyi.R;
import com.veldara.laibuyi.ui.activity.LCFeedBackActivity;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

public final class FeedBackSubmitClickListener implements View.OnClickListener {
    public final int action;
    public final LCFeedBackActivity activity;

    public FeedBackSubmitClickListener(LCFeedBackActivity activity, int i) {
        this.action = i;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                EventTracker.getInstance().track(137, "");
                // The text is trimmed first, so a description of only spaces counts as empty and
                // reaches the text_302 toast below.
                if (this.activity.descEditText.getText().toString().trim().length() != 0) {
                    int i3 = 0;
                    // Only the first selected item counts. If none is selected, feedbackType is
                    // not assigned here and keeps its previous value.
                    while (i3 < this.activity.items.size()) {
                        if (this.activity.items.get(i3).selected) {
                            // feedback types are numbered from 1
                            this.activity.feedbackType = i3 + 1;
                            break;
                        }
                        i3++;
                    }
                    // A null path and an empty path both skip the upload.
                    if (this.activity.localPicPath == null || this.activity.localPicPath.length() <= 0) {
                        this.activity.submitFeedback();
                        return;
                    }
                    String str = this.activity.picName;
                    File file = new File(this.activity.localPicPath);
                    FeedBackUploadCallback feedBackUploadCallback = new FeedBackUploadCallback(this.activity);
                    // The dialog is shown only if it is not already showing, so a second tap does
                    // not open it twice.
                    if (!LoadingDialog.getInstance().isShowing()) {
                        LoadingDialog.getInstance().show(this.activity);
                    }
                    RequestBody create = RequestBody.create(MediaType.parse("image/*"), file);
                    RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("file", str, create).build();
                    StringBuilder sb = new StringBuilder();
                    // The URL is the value returned by HttpRequests.getToken() with "upload/pic"
                    // appended straight on, with no separator added between them.
                    String str3 = sb.append(HttpRequests.getToken()).append("upload/pic").toString();
                    Request.Builder header = new Request.Builder().url(str3).post(body).header("Content-Type", "application/x-www-form-urlencoded");
                    StringBuilder sb2 = new StringBuilder("Bearer ");
                    Contact contact = SessionManager.getInstance().contact;
                    // Authorization is "Bearer " followed by the session contact's address field,
                    // and TUID carries its name field. SessionManager's contact must be non-null
                    // here, or these field reads throw NullPointerException.
                    Request.Builder header2 = header.header("Authorization", sb2.append(contact.address).toString());
                    Contact contact2 = SessionManager.getInstance().contact;
                    Request.Builder header3 = header2.header("TUID", contact2.name);
                    AppConfig2 instance = AppConfig2.getInstance();
                    Request build = header3.header("lang", "").header("apiv", "1").header("app_version", AppConfig2.getInstance().appVersion).header("android_id", AppConfig2.getInstance().deviceId).build();
                    // enqueue is asynchronous, so onClick returns at once. UploadResponseCallback
                    // gets the response and is given feedBackUploadCallback for the result.
                    new OkHttpClient().newCall(build).enqueue(new UploadResponseCallback(this.activity, feedBackUploadCallback));
                    return;
                }
                AppUtils.showToast(this.activity, this.activity.getString(R.string.text_302));
                return;
            default:
                EventTracker.getInstance().track(136, "");
                this.activity.runOnUiThread(new i_2(11, this.activity));
                return;
        }
    }
}
