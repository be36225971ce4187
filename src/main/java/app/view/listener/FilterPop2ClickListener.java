/*
 * Handles three LCFilterPop2View clicks chosen by mode. Mode 0 toggles the view, 1 switches it to
 * input mode 2, and any other value validates the typed number and sends the chosen filter to
 * clickCallBack. Each of the last two first tracks an event that depends on the view type, 1 or 2.
 * The value must be a whole number from 1 to maxLength; every rejection shows a toast and sends
 * nothing.
 */
package app.view.listener;

import android.view.View;

import com.veldara.laibuyi.R;
import com.veldara.laibuyi.ui.view.LCFilterPop2View;

import app.callback.ActionHandler;
import app.model.MenuNode;
import app.session.AppConfig2;
import app.session.EventTracker;
import app.util2.AppUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.regex.Pattern;

public final class FilterPop2ClickListener implements View.OnClickListener {
    public final int mode;
    public final LCFilterPop2View view;

    public FilterPop2ClickListener(LCFilterPop2View popView, int mode) {
        this.mode = mode;
        this.view = popView;
    }

    @Override
    public final void onClick(View v) {
        int mode = this.mode;
        LCFilterPop2View view = this.view;
        switch (mode) {
            case 0:
                view.toggle(0);
                return;
            case 1:
                int viewType = view.type;
                if (viewType == 1) {
                    EventTracker.getInstance().track(29, "");
                } else if (viewType == 2) {
                    EventTracker.getInstance().track(41, "");
                }
                // Entering mode 2 marks btn2 as selected, swaps the button colors and reloads
                // maxLength from AppConfig2. The hint then shows the current limit, for example
                // text_252 followed by "(1-10)" when maxLength is 10.
                view.mode = 2;
                view.btn1.setSelected(false);
                view.btn2.setSelected(true);
                view.btn1.setTextColor(view.getContext().getColor(R.color.c_171717));
                view.btn2.setTextColor(view.getContext().getColor(R.color.white));
                view.maxLength = AppConfig2.getInstance().maxInputLength;
                view.inputField.setHint(view.getContext().getString(R.string.text_252) + "(1-" + view.maxLength + ")");
                return;
            default:
                int currentType = view.type;
                if (currentType == 1) {
                    EventTracker.getInstance().track(32, "");
                } else if (currentType == 2) {
                    EventTracker.getInstance().track(44, "");
                }
                ActionHandler clickCallBack = view.clickCallBack;
                // With no callback, the click does nothing after tracking.
                if (clickCallBack != null) {
                    int value = 0;
                    // An empty or blank box leaves value at 0, so the range check fails and the
                    // range toast is shown.
                    if (view.inputField.getText().toString().trim().length() <= 0) {
                        if (value < 1 || value > view.maxLength) {
                            AppUtils.showToast(view.activity, view.getContext().getString(R.string.text_252) + "(1-" + view.maxLength + ")");
                            return;
                        }
                        HashMap hashMap = new HashMap();
                        hashMap.put("action", view.position + "");
                        hashMap.put("sx_type", view.mode + "");
                        hashMap.put("bh_rule", view.selectedIndex + "");
                        hashMap.put("bh_value", view.selectedTitle);
                        hashMap.put("value", value + "");
                        clickCallBack.onAction(hashMap);
                        return;
                    }
                    String trim = view.inputField.getText().toString().trim();
                    // Only ASCII digits pass: "12a" or "-3" shows the text_303 toast, while "007"
                    // passes and parses to 7.
                    if (!Pattern.compile("[0-9]*").matcher(trim).matches()) {
                        AppUtils.showToast(view.activity, view.getContext().getString(R.string.text_303));
                        return;
                    }
                    try {
                        // Digit strings too large for an int, such as "99999999999", throw
                        // NumberFormatException and get the range toast.
                        value = Integer.valueOf(view.inputField.getText().toString().trim()).intValue();
                    } catch (NumberFormatException e) {
                        AppUtils.showToast(view.activity, view.getContext().getString(R.string.text_252) + "(1-" + view.maxLength + ")");
                        return;
                    }
                    String str = view.selectedTitle;
                    // With no title chosen, the first child of titleModel becomes the default,
                    // stored as index 1 with that child's text. This happens before the range
                    // check, so the default stays even if the value is then rejected.
                    if (str == null || str.length() == 0) {
                        ArrayList<MenuNode> arrayList = view.titleModel.children;
                        if (arrayList != null && arrayList.size() > 0) {
                            view.selectedIndex = 1;
                            view.selectedTitle = view.titleModel.children.get(0).getText();
                        }
                    }
                    // Example with maxLength 10: "0" and "11" are rejected, while "1" and "10" are
                    // sent.
                    if (value < 1 || value > view.maxLength) {
                        AppUtils.showToast(view.activity, view.getContext().getString(R.string.text_252) + "(1-" + view.maxLength + ")");
                        return;
                    }
                    // The callback gets strings: action is the view's position, sx_type its mode,
                    // bh_rule and bh_value the chosen index and title, and value the number.
                    HashMap hashMap2 = new HashMap();
                    hashMap2.put("action", view.position + "");
                    hashMap2.put("sx_type", view.mode + "");
                    hashMap2.put("bh_rule", view.selectedIndex + "");
                    hashMap2.put("bh_value", view.selectedTitle);
                    hashMap2.put("value", value + "");
                    clickCallBack.onAction(hashMap2);
                    return;
                }
                return;
        }
    }
}
