/*
 * Runs one of twenty-two click actions chosen by the kind fixed at construction, acting on a
 * single target the caller supplies. The kinds close screens, redeem a code over HTTP, start
 * sign-in, save an image to the gallery, toggle popups and report actions to a view's callback.
 * Nothing is checked before the cast, so a target of the wrong type throws ClassCastException on
 * the first tap rather than at construction. Any kind outside the listed cases falls through the
 * switch and the tap does nothing.
 */
package app.click;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.provider.MediaStore;
import android.view.View;

import androidx.activity.d_2;

import com.veldara.laibuyi.R;
import com.veldara.laibuyi.ui.activity.LCDesActivity;
import com.veldara.laibuyi.ui.activity.LCExChangeActivity;
import com.veldara.laibuyi.ui.activity.LCFastLoginActivity;
import com.veldara.laibuyi.ui.activity.LCFeedBackActivity;
import com.veldara.laibuyi.ui.activity.LCMNActivity;
import com.veldara.laibuyi.ui.activity.LCMWriteActivity;
import com.veldara.laibuyi.ui.activity.LCPaymentActivity;
import com.veldara.laibuyi.ui.activity.LCPaymentResultActivity;
import com.veldara.laibuyi.ui.activity.LCProtocolActivity;
import com.veldara.laibuyi.ui.activity.LCQrCodeActivity;
import com.veldara.laibuyi.ui.activity.LCVIPActivity;
import com.veldara.laibuyi.ui.view.LCAlertView;
import com.veldara.laibuyi.ui.view.LCFilterPop1View;
import com.veldara.laibuyi.ui.view.LCFilterPop3View;
import com.veldara.laibuyi.ui.view.LCMNStyleView;
import com.veldara.laibuyi.ui.view.LCNLBuyMoreView;
import com.veldara.laibuyi.ui.view.LCNLFilter1View;
import com.veldara.laibuyi.ui.view.LCNLFilter2View;
import com.veldara.laibuyi.ui.view.LCShareView;
import com.veldara.laibuyi.ui.view.LCUpdateView;

import org.json.JSONObject;

import okhttp3.FormBody;

import app.adapter.NameEditAdapter;
import app.callback.ApiCallback;
import app.listener.VipDateUpdater;
import app.render.NameListFragment;
import app.session.SessionManager;
import app.util.MapUtils;
import app.util2.AppUtils;
import app.util2.HttpRequests;

/**
 * Click listener whose action is chosen by the kind passed to the constructor; the target must be
 * the screen, adapter or view that kind casts to. Kinds 2–23.
 */
public final class ActivityClickListener implements View.OnClickListener {
    /**
     * Chooses the branch in onClick; one listener instance always performs the same action.
     */
    public final int kind;
    /**
     * Typed Object so one class can serve every screen; each case casts it to the one type its
     * kind expects.
     */
    public final Object target;

    public ActivityClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 2:
                ((LCDesActivity) target).finish();
                return;
            case 3: {
                // Redeems the typed code. The server decides; its refusal text is shown as is.
                LCExChangeActivity activity = (LCExChangeActivity) target;
                // The trim makes a code of only spaces count as empty, so "   " gives length 0,
                // shows the hint toast and sends no request.
                String code = activity.amountEditText.getText().toString().trim();
                if (code.length() == 0) {
                    AppUtils.showToast(activity, activity.getString(R.string.lc_exchange_hint));
                    return;
                }
                // The keyboard is closed before the request is sent, so it is already gone when a
                // refusal toast appears.
                AppUtils.hideKeyboard(activity, activity.amountEditText);
                FormBody form = new FormBody.Builder().add("code", code).build();
                // The form carries only the "code" field. On success the screen closes with no
                // message. Both failure names are overridden to show the same toast, so the
                // behaviour does not depend on which name HttpRequests calls.
                HttpRequests.post2(activity, MapUtils.buildUrl(new StringBuilder(), "exchange"), form, new ApiCallback() {
                    @Override
                    public void onSuccess(JSONObject result) {
                        activity.finish();
                    }

                    @Override
                    public void onFailure(String reason) {
                        AppUtils.showToast(activity, reason);
                    }

                    @Override
                    public void onError(String reason) {
                        AppUtils.showToast(activity, reason);
                    }
                });
                return;
            }
            case 4: {
                // One-key sign-in starts only once the agreement box is ticked.
                LCFastLoginActivity activity = (LCFastLoginActivity) target;
                if (!activity.closeButton.isSelected()) {
                    AppUtils.showToast(activity, activity.getString(R.string.text_487));
                    return;
                }
                // The same startLogin call with two false flags that h_2 kind 25 makes for a
                // temporary account.
                SessionManager.getInstance().startLogin(activity, false, false);
                return;
            }
            case 5: {
                LCFeedBackActivity activity = (LCFeedBackActivity) target;
                // Only the keyboard of the focused view is closed; this kind does nothing else.
                AppUtils.hideKeyboard(activity, activity.getCurrentFocus());
                return;
            }
            case 6:
                ((LCMNActivity) target).viewPager.setCurrentItem(1);
                return;
            case 7:
                ((LCMWriteActivity) target).finish();
                return;
            case 8:
                // Goes through onBackPressed, which stays put while a payment is being verified.
                ((LCPaymentActivity) target).onBackPressed();
                return;
            case 9:
                // The system back is disabled here; leaving tells the screen behind the result.
                ((LCPaymentResultActivity) target).dispatchResultAction();
                return;
            case 10:
                ((LCProtocolActivity) target).finish();
                return;
            case 11: {
                // Saves the QR code image to the gallery.
                LCQrCodeActivity activity = (LCQrCodeActivity) target;
                Drawable drawable = activity.codeImageView.getDrawable();
                // saved stays null when the image view holds no BitmapDrawable. instanceof is
                // false for a null drawable, so an empty view also leads to the failure toast.
                String saved = null;
                if (drawable instanceof BitmapDrawable) {
                    // insertImage returns the new entry's URI string, or null when the store
                    // refused it. That null or non-null value alone picks between the two toasts.
                    saved = MediaStore.Images.Media.insertImage(activity.getContentResolver(),
                            ((BitmapDrawable) drawable).getBitmap(), "lc_qr_" + System.currentTimeMillis(), null);
                }
                AppUtils.showToast(activity, activity.getString(saved != null ? R.string.lc_saved : R.string.text_419));
                return;
            }
            case 12: {
                // Buying needs the member agreement ticked; d_2 kind 24 checks it and opens the form.
                LCVIPActivity activity = (LCVIPActivity) target;
                // onClick already runs on the UI thread, so runOnUiThread executes d_2 immediately
                // instead of queueing it.
                activity.runOnUiThread(new d_2(24, activity));
                return;
            }
            case 13:
                // A tap on a row closes the keyboard of the name being edited.
                view.post(new VipDateUpdater(2, (NameEditAdapter) target));
                return;
            case 14:
                ((NameListFragment) target).showTab(2);
                return;
            case 15: {
                // The mask closes the alert only when the owner allowed it.
                LCAlertView alertView = (LCAlertView) target;
                if (alertView.allHide) {
                    alertView.toggleVisibility();
                }
                return;
            }
            case 16:
                ((LCFilterPop1View) target).showAt(0, 0, 0, 0);
                return;
            case 17:
                ((LCFilterPop3View) target).toggle(0);
                return;
            case 18:
                ((LCMNStyleView) target).toggle();
                return;
            case 19:
                ((LCNLBuyMoreView) target).toggle();
                return;
            case 20: {
                // Action 3 opens the VIP purchase, as the unlock row does.
                LCNLFilter1View filterView = (LCNLFilter1View) target;
                // With no callback set the tap is dropped silently; the same holds for kinds 21
                // and 23.
                if (filterView.clickCallBack != null) {
                    filterView.clickCallBack.onAction(MapUtils.of("action", "3"));
                }
                return;
            }
            case 21: {
                LCNLFilter2View filterView = (LCNLFilter2View) target;
                if (filterView.clickCallback != null) {
                    filterView.clickCallback.onAction(MapUtils.of("action", "3"));
                }
                return;
            }
            case 22:
                ((LCShareView) target).toggle();
                return;
            case 23: {
                // 2 = later; this button is hidden when the update is forced.
                LCUpdateView updateView = (LCUpdateView) target;
                if (updateView.clickCallback != null) {
                    // The 2 is autoboxed to an Integer. A receiver that casts it back, as s_2 kind
                    // 9 does, sees 2 and takes its non-market branch.
                    updateView.clickCallback.onAction(2);
                }
                return;
            }
        }
    }
}
