/*
 * Carries out one of many small UI actions, picked by an integer kind and applied to a target
 * object that is cast to the type that kind expects. Callers pair each kind with the matching
 * target and then run or post the instance; a mismatched pair fails with a ClassCastException when
 * run. The actions cover toasts, loading dialogs, login prompts, payment, a sign-in countdown,
 * pickers, screen launches and filter labels. The LoadingDialog, SessionManager, AppConfig and
 * AppConfig2 singletons carry shared state between actions.
 */
package androidx.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.veldara.laibuyi.R;
import com.veldara.laibuyi.ui.activity.LCDesActivity;
import com.veldara.laibuyi.ui.activity.LCFeedBackActivity;
import com.veldara.laibuyi.ui.activity.LCLaunchActivity;
import com.veldara.laibuyi.ui.activity.LCMNActivity;
import com.veldara.laibuyi.ui.activity.LCMWriteActivity;
import com.veldara.laibuyi.ui.activity.LCMainActivity;
import com.veldara.laibuyi.ui.activity.LCNameListActivity;
import com.veldara.laibuyi.ui.activity.LCOrderActivity;
import com.veldara.laibuyi.ui.activity.LCPaymentActivity;
import com.veldara.laibuyi.ui.activity.LCSignInActivity;
import com.veldara.laibuyi.ui.activity.LCVIPActivity;
import com.veldara.laibuyi.ui.activity.LCVIPInfoActivity;
import com.veldara.laibuyi.ui.view.LCAgreeView;

import java.util.ArrayList;
import java.util.Map;

import app.util2.SignInCallback;
import app.util2.RepeatingTimer;
import app.util2.LoadingDialog;
import app.util2.ActivityLauncher;
import app.util2.HttpRequests;
import app.util2.AppUtils;

import app.listener.FastLoginAgreementSpan;
import app.listener.SignInRetryListener;
import app.listener.SignInResultCallback;
import app.listener.SignInLoginResultCallback;
import app.listener.PaymentOrderCallbackC;
import app.listener.VipDateUpdater;
import app.listener.DesResultCallback;
import app.listener.VipLayoutListenerB;
import app.listener.SplashCountDownTimer;

import app.session.EventTracker;
import app.session.AppConfig;
import app.session.AppConfig2;
import app.session.SessionManager;

import app.util.MapUtils;

import app.model.Contact;
import app.model.LotteryData;

import app.buy.VisibilityRunnable;
import app.buy.DataCallback;
import app.buy.ResultFragment;

import app.render.NameListFragment;

import app.callback.ResultCallback;

import toast.ToastHelper;
import toast.ToastRequest;

import okhttp3.FormBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** Runnable whose action is chosen by the kind passed to the constructor. */
public final class d_2 implements Runnable {
    /**
     * Selects the branch taken in run and is fixed once the instance is built.
     */
    public final int kind;
    /**
     * Object the chosen branch casts and acts on; its required type depends entirely on kind.
     */
    public final Object target;

    /**
     * The constructor stores both values unchecked. Kinds 1 to 3 and any value above 28 have no
     * case of their own and fall to the default branch.
     */
    public d_2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        // Used only in kind 28, as the index of the author loop, so that loop starts from 0.
        int startIndex = 0;
        switch (kind) {
            case 0:
                ((ComponentActivity) target).invalidateOptionsMenu();
                return;
            case 4:
                {
                    String text = (String) target;
                    // Short texts use duration 0, longer ones duration 1
                    if (text.length() < 30) {
                        // For example, a 29-character text is shown with duration 0, and a
                        // 30-character text with duration 1.
                        ToastRequest info = new ToastRequest();
                        info.text = text;
                        info.duration = 0;
                        ToastHelper.show(info);
                    } else {
                        ToastRequest info = new ToastRequest();
                        info.text = text;
                        info.duration = 1;
                        ToastHelper.show(info);
                    }
                    return;
                }
            case 5:
                ((LoadingDialog) target).dialog.show();
                return;
            case 6:
                {
                    ResultCallback callback = (ResultCallback) target;
                    // The shared dialog is dismissed before the callback runs, and the callback
                    // always receives null as its result.
                    LoadingDialog.getInstance().dismiss();
                    callback.onResult(null);
                    return;
                }
            case 7:
                {
                    Activity activity = (Activity) target;
                    // The dismiss happens only if the dialog is showing, so the login screen never
                    // opens beneath a spinner.
                    if (LoadingDialog.getInstance().isShowing()) {
                        LoadingDialog.getInstance().dismiss();
                    }
                    SessionManager.getInstance().startLogin(activity, true, false);
                    return;
                }
            case 8:
                {
                    RepeatingTimer.TimerListener listener = ((RepeatingTimer.TickTask) target).outer.listener;
                    // With no listener set, the tick is dropped without any effect.
                    if (listener != null) {
                        listener.onTick();
                    }
                    return;
                }
            case 9:
                {
                    LCDesActivity activity = ((DesResultCallback) target).activity;
                    // ndImage takes the place of both scroll views, so only the image stays
                    // visible.
                    activity.ndImage.setVisibility(View.VISIBLE);
                    activity.scrollView1.setVisibility(View.GONE);
                    activity.scrollView2.setVisibility(View.GONE);
                    return;
                }
            case 10:
                {
                    Context context = ((FastLoginAgreementSpan) target).activity;
                    // The protocol page gets its title from a string resource and its address from
                    // the userAgreementUrl field of the AppConfig2 singleton.
                    ActivityLauncher.launchProtocol(context, context.getString(R.string.text_147), AppConfig2.getInstance().userAgreementUrl);
                    return;
                }
            case 11:
                {
                    LCFeedBackActivity activity = (LCFeedBackActivity) target;
                    // The "lc_img" flag is written with commit, which is synchronous, so it is
                    // stored before the picker opens.
                    SharedPreferences.Editor editor = activity.getSharedPreferences("lc_name_data", Context.MODE_PRIVATE).edit();
                    editor.putBoolean("lc_img", true);
                    editor.commit();
                    activity.alertView.toggleVisibility();
                    // Opens a picker for a single image; the choice comes back to the activity's
                    // onActivityResult under request code 1048577.
                    Intent intent = new Intent("android.intent.action.GET_CONTENT");
                    intent.putExtra("android.intent.extra.ALLOW_MULTIPLE", false);
                    intent.setType("image/*");
                    activity.startActivityForResult(intent, 1048577);
                    return;
                }
            case 12:
                {
                    LCLaunchActivity activity = (LCLaunchActivity) target;
                    // The agree view is toggled first, and then the splash countdown starts.
                    activity.agreeView.toggleVisibility();
                    new SplashCountDownTimer(activity).start();
                    return;
                }
            case 13:
                {
                    LCMNActivity activity = (LCMNActivity) target;
                    activity.getClass();
                    Contact contact = SessionManager.getInstance().contact;
                    // A disabled contact is sent to login; otherwise the model is turned into JSON
                    // with Gson and passed to LCMWriteActivity as the "model" extra.
                    if (!contact.enabled) {
                        SessionManager.getInstance().startLogin(activity, false, false);
                    } else {
                        LotteryData lottery = activity.model;
                        Intent intent = new Intent(activity, LCMWriteActivity.class);
                        lottery.getClass();
                        intent.putExtra("model", new Gson().toJson(lottery));
                        activity.startActivity(intent);
                    }
                    return;
                }
            case 14:
                // Posted by s_2 9 for the update prompt's second button: the prompt closes.
                ((LCMainActivity) target).updateView.setVisibility(View.GONE);
                return;
            case 15:
                {
                    LCMainActivity.LoginResultReceiver loginReceiver = (LCMainActivity.LoginResultReceiver) target;
                    loginReceiver.getClass();
                    // Login starts on the receiver's enclosing activity, with the same flags that
                    // kind 7 uses.
                    SessionManager.getInstance().startLogin(loginReceiver.outer, true, false);
                    return;
                }
            case 16:
                ((LCNameListActivity.FeeToAllReceiver) target).outer.showAllFragment();
                return;
            case 17:
                {
                    LCOrderActivity activity = (LCOrderActivity) target;
                    // Switches the order screen back to its first tab, index 0.
                    activity.selectTab(0);
                    return;
                }
            case 18:
                {
                    LCPaymentActivity activity = (LCPaymentActivity) target;
                    activity.getClass();
                    // payV2 receives the activity's surname field as its order string; the
                    // returned map is wrapped in a Message with what 1 and sent to resultHandler,
                    // which handles it on that handler's thread.
                    Map<String, String> map = new PayTask(activity).payV2(activity.surname, true);
                    Message message = new Message();
                    message.what = 1;
                    message.obj = map;
                    activity.resultHandler.sendMessage(message);
                    return;
                }
            case 19:
                ((PaymentOrderCallbackC) target).activity.payButton.setClickable(true);
                return;
            case 20:
                ((LCPaymentActivity.QueryCallback) target).outer.alertView.toggleVisibility();
                return;
            case 21:
                {
                    LCSignInActivity activity = (LCSignInActivity) target;
                    // Both checks must pass; a failed phone check or a send button that is still
                    // counting down makes this kind do nothing.
                    if (activity.updatePhoneState() && activity.sendCodeButton.isClickable()) {
                        // The trimmed phone number is recorded under event id 165 before the
                        // request goes out.
                        EventTracker.getInstance().track(165, activity.phoneEditText.getText().toString().trim());
                        activity.hideKeyboards();
                        String phone = activity.phoneEditText.getText().toString().trim();
                        SignInResultCallback callback = new SignInResultCallback(activity);
                        // Showing the dialog only when it is not already visible avoids stacking a
                        // second show on the shared dialog.
                        if (!LoadingDialog.getInstance().isShowing()) {
                            LoadingDialog.getInstance().show(activity);
                        }
                        // The form sends type "4", an empty style, the trimmed phone number and a
                        // channel taken from a string resource.
                        FormBody body = new FormBody.Builder().add("type", "4").add("style", "").add("mobile", phone).add("channel", activity.getString(R.string.send_code_channel)).build();
                        // The request goes to the "send/code" path built by MapUtils, and
                        // SignInCallback hands the response to the SignInResultCallback made
                        // above.
                        HttpRequests.post2(activity, MapUtils.buildUrl(new StringBuilder(), "send/code"), body, new SignInCallback(activity, callback));
                    }
                    return;
                }
            case 22:
                {
                    SignInRetryListener listener = (SignInRetryListener) target;
                    LCSignInActivity activity = listener.activity;
                    // The counter drops by one each tick and is shown on the button, so 60 becomes
                    // 59 on the first tick.
                    activity.countdownSeconds--;
                    activity.sendCodeButton.setText("" + activity.countdownSeconds);
                    // After 60 ticks the counter reaches 0; the timer stops, the count resets to
                    // 60 for the next send, and the button becomes clickable and fully opaque with
                    // its normal label.
                    if (activity.countdownSeconds <= 0) {
                        activity.countDownTimer.stop();
                        activity.countdownSeconds = 60;
                        activity.sendCodeButton.setClickable(true);
                        activity.sendCodeButton.setAlpha(1.0F);
                        activity.sendCodeButton.setText(activity.getString(R.string.text_485));
                    }
                    return;
                }
            case 23:
                ((SignInLoginResultCallback) target).activity.finish();
                return;
            case 24:
                {
                    LCVIPActivity activity = (LCVIPActivity) target;
                    // An unselected btn4Button blocks the launch and shows a toast instead.
                    if (!activity.btn4Button.isSelected()) {
                        AppUtils.showToast(activity, activity.getString(R.string.text_520));
                    } else {
                        ActivityLauncher.launchVipInfo(activity.vipAction, activity.gender, activity, activity.surname, activity.date);
                        // Only when vipAction is 21 is this screen closed after the VIP info
                        // screen launches; for other actions it stays on the back stack.
                        if (activity.vipAction == 21) {
                            activity.finish();
                        }
                    }
                    return;
                }
            case 25:
                ((VipLayoutListenerB) target).activity.scrollView.scrollTo(0, 0);
                return;
            case 26:
                {
                    LCVIPInfoActivity activity = (LCVIPInfoActivity) target;
                    // Hides the soft keyboard, using the scroll view as the anchor view.
                    AppUtils.hideKeyboard(activity, activity.scrollView);
                    return;
                }
            case 27:
                {
                    DataCallback owner = (DataCallback) target;
                    ResultFragment fragment = owner.owner;
                    ArrayList<LotteryData> list = fragment.dataList;
                    View view;
                    Runnable runnable;
                    // A null or empty list takes the VipDateUpdater branch. The swap is posted to
                    // meRecycler so it runs on that view's thread after current work.
                    if (list != null && list.size() != 0) {
                        view = fragment.meRecycler;
                        // A non-empty list posts VisibilityRunnable with mode 1.
                        runnable = new VisibilityRunnable(owner, 1);
                    } else {
                        view = fragment.meRecycler;
                        runnable = new VipDateUpdater(4, owner);
                    }
                    view.post(runnable);
                    return;
                }
            case 28:
                {
                    NameListFragment fragment = ((NameListFragment.FilterReceiver) target).outer;
                    String string = fragment.getContext().getString(R.string.text_224);
                    String filterType = fragment.filterType;
                    lookup:
                    {
                        AppConfig config;
                        Context context;
                        JSONObject json;
                        // Each of the four known filter types reads its own JSON object from the
                        // AppConfig singleton.
                        if (filterType.equals("fee")) {
                            config = AppConfig.getInstance();
                            context = fragment.getContext();
                            json = AppConfig.getInstance().feeFilter;
                        } else if (filterType.equals("sw")) {
                            config = AppConfig.getInstance();
                            context = fragment.getContext();
                            json = AppConfig.getInstance().swFilter;
                        } else if (filterType.equals("bz")) {
                            config = AppConfig.getInstance();
                            context = fragment.getContext();
                            json = AppConfig.getInstance().bzFilter;
                        } else {
                            if (!filterType.equals("all")) {
                                // Any other filter type leaves the loop with the string still set
                                // to the default resource text, so the label turns dark.
                                break lookup;
                            }
                            config = AppConfig.getInstance();
                            context = fragment.getContext();
                            json = AppConfig.getInstance().allFilter;
                        }
                        config.getClass();
                        // Joins the "classify" and "author" entries of "shici" with an ideographic comma
                        StringBuilder builder = new StringBuilder();
                        try {
                            // A missing "shici" object leaves the builder empty, so the default
                            // text is used.
                            if (!json.isNull("shici")) {
                                JSONObject jsonObject = json.getJSONObject("shici");
                                try {
                                    if (!jsonObject.isNull("classify")) {
                                        JSONArray jsonArray = jsonObject.getJSONArray("classify");
                                        if (jsonArray.length() > 0) {
                                            for (int index = 0; index < jsonArray.length(); index++) {
                                                if (builder.length() > 0) {
                                                    builder.append("\u3001");
                                                }
                                                builder.append(jsonArray.getString(index));
                                            }
                                        }
                                    }
                                } catch (JSONException e) {
                                    e.getMessage();
                                }
                                // Each array is parsed in its own try block, so a broken
                                // "classify" entry still lets the "author" names be added. For
                                // example, classify ["a","b"] and author ["c"] give "a、b、c".
                                try {
                                    if (!jsonObject.isNull("author")) {
                                        JSONArray jsonArray = jsonObject.getJSONArray("author");
                                        if (jsonArray.length() > 0) {
                                            for (; startIndex < jsonArray.length(); startIndex++) {
                                                if (builder.length() > 0) {
                                                    builder.append("\u3001");
                                                }
                                                builder.append(jsonArray.getString(startIndex));
                                            }
                                        }
                                    }
                                } catch (JSONException e) {
                                    e.getMessage();
                                }
                            }
                        } catch (JSONException e) {
                            e.getMessage();
                        }
                        // An empty join, caused by no entries or every parse failing, falls back
                        // to the default resource text.
                        if (builder.toString().length() == 0) {
                            string = context.getString(R.string.text_224);
                        } else {
                            string = builder.toString();
                        }
                    }
                    TextView view;
                    Context context;
                    int colorRes;
                    // The color follows from the final text: the default text is shown in
                    // c_171717, and any joined filter names in c_DB4D34.
                    if (string.equals(fragment.getContext().getString(R.string.text_224))) {
                        view = fragment.tab2Label;
                        context = fragment.getContext();
                        colorRes = R.color.c_171717;
                    } else {
                        view = fragment.tab2Label;
                        context = fragment.getContext();
                        colorRes = R.color.c_DB4D34;
                    }
                    view.setTextColor(context.getColor(colorRes));
                    fragment.tab2Label.setText(string);
                    return;
                }
            default:
                ((LCAgreeView.AnimListener) target).owner.animating = false;
                return;
        }
    }
}
