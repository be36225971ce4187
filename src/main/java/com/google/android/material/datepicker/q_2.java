package com.google.android.material.datepicker;

import android.content.Context;
import android.view.View;

import androidx.activity.i_2;

import com.veldara.laibuyi.ui.activity.LCFastLoginActivity;
import com.veldara.laibuyi.ui.activity.LCMNActivity;
import com.veldara.laibuyi.ui.activity.LCMWriteActivity;
import com.veldara.laibuyi.ui.activity.LCNameFeedBackActivity;
import com.veldara.laibuyi.ui.activity.LCNameIntro2Activity;
import com.veldara.laibuyi.ui.activity.LCNameIntroActivity;
import com.veldara.laibuyi.ui.activity.LCPaymentResultActivity;
import com.veldara.laibuyi.ui.activity.LCQrCodeActivity;
import com.veldara.laibuyi.ui.activity.LCRecordActivity;
import com.veldara.laibuyi.ui.view.LCAgreeView;
import com.veldara.laibuyi.ui.view.LCAlertView;
import com.veldara.laibuyi.ui.view.LCCusServerView;
import com.veldara.laibuyi.ui.view.LCFilterPop3View;
import com.veldara.laibuyi.ui.view.LCMWAlert1View;
import com.veldara.laibuyi.ui.view.LCNLBuyMoreView;
import com.veldara.laibuyi.ui.view.LCNLFilter1View;
import com.veldara.laibuyi.ui.view.LCNLFilter2View;
import com.veldara.laibuyi.ui.view.LCNameLNView;
import com.veldara.laibuyi.ui.view.LCShareView;
import com.veldara.laibuyi.ui.view.LCUnnameBuy1View;
import com.veldara.laibuyi.ui.view.LCUpdateView;
import com.veldara.laibuyi.ui.view.LCVIPView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;

import app.listener.FeedbackFocusRunnable;
import app.model.MenuItem;
import app.model.MenuNode;
import app.render.NameListFragment;
import app.session.AppConfig;
import app.session.AppConfig2;
import app.util.MapUtils;
import app.util2.ActivityLauncher;
import app.util2.AppUtils;

/**
 * Click listener whose action is chosen by the kind passed to the constructor; the target must be
 * the screen or view that kind casts to. Kinds 2–24.
 */
public final class q_2 implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public q_2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 2: {
                // The image button in front of the agreement text is its check box.
                LCFastLoginActivity activity = (LCFastLoginActivity) target;
                activity.closeButton.setSelected(!activity.closeButton.isSelected());
                return;
            }
            case 3:
                // The tab only moves the pager; the page callback marks the tab.
                ((LCMNActivity) target).viewPager.setCurrentItem(0);
                return;
            case 4: {
                // A tap on the toolbar closes the keyboard of the focused form field.
                LCMWriteActivity activity = (LCMWriteActivity) target;
                AppUtils.hideKeyboard(activity, activity.adapter.focusedEdit);
                return;
            }
            case 5: {
                LCNameFeedBackActivity activity = (LCNameFeedBackActivity) target;
                activity.runOnUiThread(new FeedbackFocusRunnable(activity, 0));
                return;
            }
            case 6: {
                // Opens the feedback screen for this name.
                LCNameIntro2Activity activity = (LCNameIntro2Activity) target;
                activity.runOnUiThread(new i_2(18, activity));
                return;
            }
            case 7:
                // Same as the system back, which logs the leave first.
                ((LCNameIntroActivity) target).onBackPressed();
                return;
            case 8:
                ((LCPaymentResultActivity) target).dispatchResultAction();
                return;
            case 9: {
                // Copies the WeChat account shown under the QR code; copyToClipboard tells the
                // user.
                LCQrCodeActivity activity = (LCQrCodeActivity) target;
                AppUtils.copyToClipboard(activity, activity.wxAccount);
                return;
            }
            case 10:
                ((LCRecordActivity) target).finish();
                return;
            case 11:
                ((NameListFragment) target).showTab(1);
                return;
            case 12: {
                // action 2 = agreed; the launch screen's handler (ListEventListener 3, reads an
                // Integer under "action") stores the consent and goes on.
                LCAgreeView agreeView = (LCAgreeView) target;
                if (agreeView.clickCallback != null) {
                    HashMap<String, Integer> map = new HashMap<>();
                    map.put("action", 2);
                    agreeView.clickCallback.onAction(map);
                }
                return;
            }
            case 13: {
                LCAlertView alertView = (LCAlertView) target;
                alertView.toggleVisibility();
                if (alertView.clickCallback != null) {
                    alertView.clickCallback.onAction(2);
                }
                return;
            }
            case 14:
                ((LCCusServerView) target).toggleAnimated();
                return;
            case 15: {
                // Confirm: the selected tags, joined by "、", go to the owner with the group index
                // stored by toggle(); the owner closes the popup.
                LCFilterPop3View popView = (LCFilterPop3View) target;
                if (popView.clickCallBack == null) {
                    return;
                }
                StringBuilder value = new StringBuilder();
                if (popView.adapter.items != null) {
                    for (Object item : popView.adapter.items) {
                        MenuNode node = (MenuNode) item;
                        if (node.selected) {
                            if (value.length() > 0) {
                                value.append("、");
                            }
                            value.append(node.getText());
                        }
                    }
                }
                HashMap<String, String> map = new HashMap<>();
                map.put("action", popView.selectedIndex + "");
                map.put("value", value.toString());
                popView.clickCallBack.onAction(map);
                return;
            }
            case 16:
                ((LCMWAlert1View) target).toggle();
                return;
            case 17:
                ((LCNLBuyMoreView) target).toggle();
                return;
            case 18: {
                // Confirm: the choices are already in the shared filter config, so only action 2
                // goes to the list.
                LCNLFilter1View filterView = (LCNLFilter1View) target;
                if (filterView.clickCallBack != null) {
                    filterView.clickCallBack.onAction(MapUtils.of("action", "2"));
                }
                return;
            }
            case 19: {
                // Confirm: the selected sources (first grid "classify", second grid "author") are
                // stored under "shici" of the list type's config, where the tab label reads them.
                LCNLFilter2View filterView = (LCNLFilter2View) target;
                JSONObject config = filterConfig(filterView.type);
                if (config != null) {
                    try {
                        JSONArray classify = new JSONArray();
                        for (MenuNode node : filterView.firstItems) {
                            if (node.selected) {
                                classify.put(node.getText());
                            }
                        }
                        JSONArray author = new JSONArray();
                        for (MenuNode node : filterView.secondItems) {
                            if (node.selected) {
                                author.put(node.getText());
                            }
                        }
                        JSONObject shici = new JSONObject();
                        shici.put("classify", classify);
                        shici.put("author", author);
                        config.put("shici", shici);
                    } catch (JSONException e) {
                        e.getMessage();
                    }
                }
                if (filterView.clickCallback != null) {
                    filterView.clickCallback.onAction(MapUtils.of("action", "2"));
                }
                return;
            }
            case 20:
                ((LCNameLNView) target).toggle();
                return;
            case 21:
                ((LCShareView) target).toggle();
                return;
            case 22: {
                // Buys the unnaming positions offered in the title: the server's product price
                // for its quantity of positions.
                LCUnnameBuy1View buyView = (LCUnnameBuy1View) target;
                Context context = buyView.getContext();
                if (AppConfig2.getInstance().amountRecord == null) {
                    return;
                }
                MenuItem.ProductInfo productInfo = new MenuItem.ProductInfo();
                productInfo.priceCents = AppConfig2.getInstance().amountRecord.amount;
                productInfo.saleCount = AppConfig2.getInstance().amountRecord.count;
                productInfo.origin = buyView.titleText.getText().toString();
                buyView.toggle();
                ActivityLauncher.launchPayment(context, 5, 0, 0, "", productInfo);
                return;
            }
            case 23: {
                // 1 = update now; the main screen's callback opens the store.
                LCUpdateView updateView = (LCUpdateView) target;
                if (updateView.clickCallback != null) {
                    updateView.clickCallback.onAction(1);
                }
                return;
            }
            case 24: {
                // Opens the VIP form with the query this view was given, and closes the view.
                LCVIPView vipView = (LCVIPView) target;
                vipView.toggleVisibility();
                ActivityLauncher.launchVipInfo(21, vipView.gender, vipView.getContext(), vipView.surname, vipView.date);
                return;
            }
        }
    }

    // The filter config of a name list type, as LCNLFilter1View.setLcNLType picks it
    private static JSONObject filterConfig(String type) {
        if ("fee".equals(type)) {
            return AppConfig.getInstance().feeFilter;
        } else if ("sw".equals(type)) {
            return AppConfig.getInstance().swFilter;
        } else if ("bz".equals(type)) {
            return AppConfig.getInstance().bzFilter;
        } else if ("all".equals(type)) {
            return AppConfig.getInstance().allFilter;
        }
        return null;
    }
}
