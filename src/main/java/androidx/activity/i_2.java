/*
 * Runs one deferred UI action on the main screens, picked by an integer kind and applied to a
 * target whose type that kind expects. The action may refresh a list adapter, show or hide views,
 * finish an activity, open an image picker or share chooser, show or hide the keyboard, send a
 * payment request, or open the privacy page. Both kind and target are fixed at construction. run()
 * only reads state from the target's activity, so what it sees is the state at the moment it runs,
 * not when it was built.
 */
package androidx.activity;

import android.view.View;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ImageView;

import com.veldara.laibuyi.R;
import com.veldara.laibuyi.ui.activity.LCDesActivity;
import com.veldara.laibuyi.ui.activity.LCFastLoginActivity;
import com.veldara.laibuyi.ui.activity.LCFeedBackActivity;
import com.veldara.laibuyi.ui.activity.LCLaunchActivity;
import com.veldara.laibuyi.ui.activity.LCMWriteActivity;
import com.veldara.laibuyi.ui.activity.LCMainActivity;
import com.veldara.laibuyi.ui.activity.LCNameFeedBackActivity;
import com.veldara.laibuyi.ui.activity.LCNameIntro2Activity;
import com.veldara.laibuyi.ui.activity.LCPaymentActivity;
import com.veldara.laibuyi.ui.activity.LCRecordActivity;
import com.veldara.laibuyi.ui.activity.LCVIPInfoActivity;
import com.tencent.mm.opensdk.modelpay.PayReq;

import java.util.ArrayList;

import app.dialog.BaseListAdapter;
import app.listener.CalendarListener;
import app.listener.DesErrorCallback;
import app.listener.PaymentOrderCallbackB;
import app.listener.PaymentResultCallback;
import app.listener.SignInPayCallback;
import app.listener.SignInPrivacySpan;
import app.model.TimeRecord;
import app.session.AppConfig2;
import app.util2.ActivityLauncher;
import app.util2.AppUtils;
import app.util2.MarketLauncher;

/**
 * Runs one of several deferred actions, chosen by {@link #kind}, against the object held in {@link #target}.
 */
public final class i_2 implements Runnable {
    /**
     * Selects the switch branch in run(); values 9 to 28 have their own cases and all others fall
     * to the adapter refresh.
     */
    public final int kind;
    /**
     * Must be the type that kind's case casts to; a mismatch shows up only when run() executes, as
     * a ClassCastException.
     */
    public final Object target;

    public i_2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // GONE is the default. Only case 24 uses this value.
        int visibility = View.GONE;
        // Each case casts target once and returns right away, so no two actions ever run together.
        switch (this.kind) {
            // Kinds 0 to 8 and every unlisted kind land here, so an unexpected kind still needs a
            // BaseListAdapter target.
            default:
                ((BaseListAdapter) target).notifyDataSetChanged();
                return;
            case 9:
                // Swaps the content for the ndImage: the image becomes visible and both scroll
                // views are hidden, on the activity reached through the callback.
                LCDesActivity lCDesActivity = ((DesErrorCallback) target).activity;
                lCDesActivity.ndImage.setVisibility(View.VISIBLE);
                lCDesActivity.scrollView1.setVisibility(View.GONE);
                lCDesActivity.scrollView2.setVisibility(View.GONE);
                return;
            case 10:
                ((LCFastLoginActivity) target).finish();
                return;
            case 11:
                LCFeedBackActivity lCFeedBackActivity = (LCFeedBackActivity) target;
                // The picker is gated by the boolean "lc_img" in private prefs "lc_name_data"; if
                // it is false or missing, the alert view toggles instead and no picker opens.
                if (!lCFeedBackActivity.getSharedPreferences("lc_name_data", Context.MODE_PRIVATE).getBoolean("lc_img", false)) {
                    lCFeedBackActivity.alertView.toggleVisibility();
                    return;
                }
                // Asks for a single image of any image type; the result returns through
                // onActivityResult under request code 1048577, so that handler must check the same
                // number.
                Intent intent = new Intent("android.intent.action.GET_CONTENT");
                intent.putExtra("android.intent.extra.ALLOW_MULTIPLE", false);
                intent.setType("image/*");
                lCFeedBackActivity.startActivityForResult(intent, 1048577);
                return;
            case 12:
                ((LCLaunchActivity) target).finish();
                return;
            case 13:
                ((LCMWriteActivity) target).calendarView.animateToggle();
                return;
            case 14:
                LCMainActivity lCMainActivity = (LCMainActivity) target;
                // If shareView holds at least one title model, it toggles; when the list is null
                // or empty, the code falls back to the system share chooser.
                if (lCMainActivity.shareView.getLcTitleModels() != null && lCMainActivity.shareView.getLcTitleModels().size() != 0) {
                    lCMainActivity.shareView.toggle();
                    return;
                }
                Intent shareIntent = new Intent();
                shareIntent.setAction("android.intent.action.SEND");
                MarketLauncher.getInstance();
                // The shared text is the configured shareUrl, sent as plain text under a chooser
                // titled by string text_137.
                shareIntent.putExtra("android.intent.extra.TEXT", AppConfig2.getInstance().shareUrl);
                shareIntent.setType("text/plain");
                lCMainActivity.startActivity(Intent.createChooser(shareIntent, lCMainActivity.getString(R.string.text_137)));
                return;
            case 15:
                // Posted by s_2 9 for the update prompt's first button.
                LCMainActivity marketActivity = (LCMainActivity) target;
                MarketLauncher.getInstance();
                MarketLauncher.startMarket(marketActivity);
                return;
            case 16:
                // calendar2DateCallback has set the date on the second calendar; now it opens.
                ((LCMainActivity) target).calendar2View.animateToggle();
                return;
            case 17:
                LCNameFeedBackActivity lCNameFeedBackActivity = (LCNameFeedBackActivity) target;
                EditText inputEdit = lCNameFeedBackActivity.feedbackInput;
                // If feedbackInput is not bound yet, the case does nothing instead of asking for
                // the keyboard.
                if (inputEdit != null) {
                    AppUtils.showKeyboard(lCNameFeedBackActivity, inputEdit);
                }
                return;
            case 18:
                LCNameIntro2Activity lCNameIntro2Activity = (LCNameIntro2Activity) target;
                // The keyboard is hidden before the next screen opens; lcName is then passed on
                // under the extra key "lcName".
                AppUtils.hideKeyboard(lCNameIntro2Activity, lCNameIntro2Activity.getCurrentFocus());
                String lcName = lCNameIntro2Activity.lcName;
                Intent feedBackIntent = new Intent(lCNameIntro2Activity, LCNameFeedBackActivity.class);
                feedBackIntent.putExtra("lcName", lcName);
                lCNameIntro2Activity.startActivity(feedBackIntent);
                return;
            case 19:
                LCPaymentActivity lCPaymentActivity = (LCPaymentActivity) target;
                // If the SDK level reported by wxApi is below this threshold, the code shows toast
                // text_413 and sends no request.
                if (lCPaymentActivity.wxApi.getWXAppSupportAPI() < 620823808) {
                    AppUtils.showToast(lCPaymentActivity, lCPaymentActivity.getString(R.string.text_413));
                    return;
                }
                // Copies seven payment activity fields into the request in this fixed order of
                // mapping, then hands it to wxApi.sendReq; nothing here waits for the result.
                PayReq payReq = new PayReq();
                payReq.appId = lCPaymentActivity.modelJson;
                payReq.partnerId = lCPaymentActivity.payTitle;
                payReq.prepayId = lCPaymentActivity.payDesc;
                payReq.packageValue = lCPaymentActivity.payNotice;
                payReq.nonceStr = lCPaymentActivity.payHint;
                payReq.timeStamp = lCPaymentActivity.payLabel;
                payReq.sign = lCPaymentActivity.payAmountText;
                lCPaymentActivity.wxApi.sendReq(payReq);
                return;
            case 20:
                ((PaymentOrderCallbackB) target).activity.payButton.setClickable(true);
                return;
            case 21:
                ((PaymentResultCallback) target).activity.payButton.setClickable(true);
                return;
            case 22:
                ((LCPaymentActivity.PayCallback) target).outer.payButton.setClickable(true);
                return;
            case 23:
                ((LCPaymentActivity.QueryCallback) target).outer.alertView.toggleVisibility();
                return;
            case 24:
                LCRecordActivity lCRecordActivity = ((LCRecordActivity.RecordCallback) target).outer;
                // Records are read when run() executes, so the image reflects the list at that
                // moment.
                ArrayList<TimeRecord> arrayList = lCRecordActivity.records;
                ImageView imageView = lCRecordActivity.noDataImageView;
                // The empty image is visible only when records is null or empty. Otherwise it
                // stays GONE.
                if (arrayList == null || arrayList.size() == 0) {
                    visibility = View.VISIBLE;
                }
                imageView.setVisibility(visibility);
                return;
            case 25:
                ((SignInPayCallback) target).activity.finish();
                return;
            case 26:
                int spanId = SignInPrivacySpan.DEFAULT_ID;
                SignInPrivacySpan signInPrivacySpan = (SignInPrivacySpan) target;
                String privacyUrl = AppConfig2.getInstance().privacyPolicyUrl;
                Context context = signInPrivacySpan.activity;
                // If privacyPolicyUrl is null or empty, a built-in policy address is used; either
                // way the page opens through launchProtocol with title text_146.
                if (privacyUrl == null || AppConfig2.getInstance().privacyPolicyUrl.length() == 0) {
                    ActivityLauncher.launchProtocol(context, context.getString(R.string.text_146), "https://cdn.example/app/policy.html");
                    return;
                } else {
                    ActivityLauncher.launchProtocol(context, context.getString(R.string.text_146), AppConfig2.getInstance().privacyPolicyUrl);
                    return;
                }
            case 27:
                LCVIPInfoActivity lCVIPInfoActivity = (LCVIPInfoActivity) target;
                // Brings up the keyboard for nameInput on the VIP info screen.
                AppUtils.showKeyboard(lCVIPInfoActivity, lCVIPInfoActivity.nameInput);
                return;
            case 28:
                // CalendarListener.onHide: the confirm button, hidden while the calendar shows
                // (VipDateUpdater 1), comes back.
                ((CalendarListener) target).activity.btn5Button.setVisibility(View.VISIBLE);
                return;
        }
    }
}
