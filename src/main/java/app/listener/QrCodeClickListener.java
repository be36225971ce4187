/*
 * Handles clicks on the QR code screen. Kind 0 closes the activity. Any other kind records event
 * 117 and opens another app's launcher screen through an explicit component. If that app is not
 * installed, the user sees the text_288 toast instead.
 */
package app.listener;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.veldara.laibuyi.R;
import com.veldara.laibuyi.ui.activity.LCQrCodeActivity;

import app.session.EventTracker;
import app.util2.AppUtils;

public final class QrCodeClickListener implements View.OnClickListener {
    /**
     * 0 means close, and every other value means open the external app.
     */
    public final int kind;
    public final LCQrCodeActivity activity;

    public QrCodeClickListener(LCQrCodeActivity lCQrCodeActivity, int kind) {
        this.kind = kind;
        this.activity = lCQrCodeActivity;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        LCQrCodeActivity lCQrCodeActivity = this.activity;
        switch (kind) {
            case 0:
                lCQrCodeActivity.finish();
                return;
            default:
                EventTracker.getInstance().track(117, "");
                try {
                    // A MAIN action with the LAUNCHER category and an explicit component opens
                    // that app's entry screen. NEW_TASK starts it in its own task rather than on
                    // top of this screen.
                    Intent intent = new Intent("android.intent.action.MAIN", Uri.parse("weixin://"));
                    ComponentName componentName = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
                    intent.addCategory("android.intent.category.LAUNCHER");
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setComponent(componentName);
                    lCQrCodeActivity.startActivity(intent);
                    return;
                } catch (ActivityNotFoundException e) {
                    AppUtils.showToast(lCQrCodeActivity, lCQrCodeActivity.getString(R.string.text_288));
                    e.getMessage();
                    return;
                }
        }
    }
}
