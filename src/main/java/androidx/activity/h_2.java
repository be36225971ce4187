package androidx.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import com.veldara.laibuyi.R;
import com.veldara.laibuyi.ui.activity.LCMNActivity;
import com.veldara.laibuyi.ui.activity.LCMainActivity;
import com.veldara.laibuyi.ui.activity.LCPaymentActivity;
import com.veldara.laibuyi.ui.activity.LCRecordActivity;
import com.veldara.laibuyi.ui.activity.LCSetUpActivity;
import com.veldara.laibuyi.ui.activity.LCSignInActivity;

import java.util.ArrayList;

import app.callback.ResultCallback;
import app.listener.FastLoginPrivacySpan;
import app.listener.PaymentOrderCallback;
import app.listener.PaymentOrderCallbackD;
import app.listener.SignInAgreementSpan;
import app.listener.SignInResultCallback;
import app.listener.VipLinkSpan;
import app.model.TimeRecord;
import app.session.AppConfig2;
import app.session.SessionManager;
import app.util2.ActivityLauncher;
import app.util2.LoadingDialog;

/**
 * Runnable whose action is chosen by the kind passed to the constructor; each kind is one screen's
 * deferred step, posted to the UI thread by its owner. Only the kinds app code constructs exist.
 */
public final class h_2 implements Runnable {
    public final int kind;
    public final Object target;

    public h_2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Each kind expects one target type, and a mismatched target fails with ClassCastException
        // at the cast.
        switch (this.kind) {
            case 11:
                // The throwaway WebView was only made to read the user agent; it is released on
                // the main thread, where it was created.
                ((WebView) target).destroy();
                return;
            case 12:
                {
                    // Reused dialog: the spinner restarts on the existing image, as LoadingRunnable
                    // 0 does for a new one.
                    LoadingDialog loadingDialog = (LoadingDialog) target;
                    loadingDialog.loadingImage.startAnimation(loadingDialog.spinAnimation);
                    return;
                }
            case 13:
                // The answer's body carries nothing the caller reads; only the success is handed on.
                ((ResultCallback) target).onResult(null);
                return;
            case 15:
                {
                    // Second link of text_486, the privacy policy.
                    FastLoginPrivacySpan span = (FastLoginPrivacySpan) target;
                    ActivityLauncher.launchProtocol(span.activity, span.activity.getString(R.string.text_146), AppConfig2.getInstance().privacyPolicyUrl);
                    return;
                }
            case 16:
                {
                    // Posted after layout, so the indicator is placed under the first tab with the
                    // tabs' measured widths.
                    LCMNActivity activity = (LCMNActivity) target;
                    activity.selectTab(0);
                    return;
                }
            case 17:
                // The date has been set on the calendar; now it is opened.
                ((LCMainActivity) target).calendar1View.animateToggle();
                return;
            case 21:
                // The order was not created: the pay button takes taps again.
                ((PaymentOrderCallback) target).activity.payButton.setClickable(true);
                return;
            case 22:
                ((PaymentOrderCallbackD) target).activity.payButton.setClickable(true);
                return;
            case 23:
                // Alipay failed: the pay button takes taps again, as after a cancel.
                ((LCPaymentActivity.PayCallback) target).outer.payButton.setClickable(true);
                return;
            case 24:
                {
                    LCRecordActivity activity = ((LCRecordActivity.RecordCallback) target).outer;
                    ArrayList<TimeRecord> records = activity.records;
                    ImageView imageView = activity.noDataImageView;
                    // Posted after the rows were appended: the empty image shows only when there
                    // are still no records. 0 is View.VISIBLE and 8 is View.GONE.
                    if (records == null || records.size() == 0) {
                        imageView.setVisibility(View.VISIBLE);
                    } else {
                        imageView.setVisibility(View.GONE);
                    }
                    return;
                }
            case 25:
                // A temporary account (rank 1) has nothing to cancel: it is asked to sign in first.
                SessionManager.getInstance().startLogin((LCSetUpActivity) target, false, false);
                return;
            case 26:
                {
                    // The agreement box flips, and the submit button's alpha follows it.
                    LCSignInActivity activity = (LCSignInActivity) target;
                    activity.checkBoxButton.setSelected(!activity.checkBoxButton.isSelected());
                    activity.updateSubmitButton();
                    return;
                }
            case 27:
                {
                    // The code was sent: the send button is locked and counts down from
                    // countdownSeconds; SignInRetryListener's ticks (d_2 22) unlock it at 0.
                    LCSignInActivity activity = ((SignInResultCallback) target).activity;
                    activity.sendCodeButton.setClickable(false);
                    activity.sendCodeButton.setAlpha(0.6F);
                    activity.sendCodeButton.setText("" + activity.countdownSeconds);
                    activity.countDownTimer.start();
                    return;
                }
            case 28:
                {
                    // First link of text_486, the user agreement.
                    LCSignInActivity activity = ((SignInAgreementSpan) target).activity;
                    ActivityLauncher.launchProtocol(activity, activity.getString(R.string.text_147), AppConfig2.getInstance().userAgreementUrl);
                    return;
                }
            case 29:
                {
                    // The link of text_518, the member service agreement.
                    VipLinkSpan span = (VipLinkSpan) target;
                    ActivityLauncher.launchProtocol(span.activity, span.activity.getString(R.string.text_519), AppConfig2.getInstance().memberPolicy);
                    return;
                }
        }
    }
}
