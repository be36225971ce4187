/*
 * Handles clicks on the VIP info screen, where the action code chooses between closing, submitting
 * and opening the date picker. Submitting checks the name input and the chosen date in that order,
 * and either marks the first missing field's label red or builds a product from the name, option
 * and date text and opens the payment screen before closing this one. The date picker branch hides
 * the keyboard and loads the stored dateMillis into the calendar view.
 */
package app.listener;

import android.view.View;
import android.widget.TextView;

import com.veldara.laibuyi.R;
import com.veldara.laibuyi.ui.activity.LCVIPInfoActivity;
import app.model.MenuItem;
import app.session.AppConfig2;
import app.session.EventTracker;
import app.util2.ActivityLauncher;
import app.util2.AppUtils;

import java.util.Calendar;

public final class VipInfoClickListener implements View.OnClickListener {
    public final int action;

    public VipInfoClickListener(LCVIPInfoActivity lcVIPInfoActivity, int i) {
        this.action = i;
        this.activity = lcVIPInfoActivity;
    }

    public final LCVIPInfoActivity activity;

    @Override
    public final void onClick(View view) {
        LCVIPInfoActivity activity = this.activity;
        switch (this.action) {
            case 0:
                activity.finish();
                return;
            case 1: {
                EventTracker.getInstance().track(108, "");
                // Highlight the first required field that is still empty
                TextView missingLabel;
                // The name is checked first, so with a blank name such as three spaces only
                // title1Tv turns red even if the date is also missing.
                if (activity.nameInput.getText().toString().trim().length() == 0) {
                    missingLabel = activity.title1Tv;
                } else {
                    String selectedDate = activity.date;
                    // A date counts as chosen only when it is neither null nor empty; otherwise
                    // title3Tv is marked instead.
                    if (selectedDate != null && selectedDate.length() != 0) {
                        // selectedOption 1 uses text_87 and any other value, such as 2, uses
                        // text_88.
                        String optionText = activity.getString(activity.selectedOption == 1 ? R.string.text_87 : R.string.text_88);
                        MenuItem.ProductInfo item = new MenuItem.ProductInfo();
                        item.brand = activity.nameInput.getText().toString().trim();
                        item.stock = activity.selectedOption;
                        // Joins trimmed name, option text and date label with spaces, then a
                        // newline and text_210, e.g. "Amy text_87 label" plus that line.
                        item.origin = activity.nameInput.getText().toString().trim() + " " + optionText + " "
                                + activity.btn4Tv.getText().toString().trim() + "\n" + activity.getString(R.string.text_210);
                        item.priceCents = AppConfig2.getInstance().price1;
                        item.colorName = activity.btn4Tv.getText().toString().trim();
                        // Opens payment first and closes this screen afterwards, so the back stack
                        // no longer holds the form.
                        ActivityLauncher.launchPayment(activity, 2, 0, activity.vipAction, activity.nameInput.getText().toString().trim(), item);
                        activity.finish();
                        return;
                    }
                    missingLabel = activity.title3Tv;
                }
                missingLabel.setTextColor(activity.getColor(R.color.c_DB4D34));
                return;
            }
            default: {
                AppUtils.hideKeyboard(activity, activity.nameInput);
                EventTracker.getInstance().track(107, "");
                Calendar calendar = Calendar.getInstance();
                // Seeds the calendar with the stored millisecond value before it is shown, then
                // posts the date updater so it runs after this layout pass.
                calendar.setTimeInMillis(activity.dateMillis);
                activity.calendarView.setDate(calendar);
                activity.calendarView.post(new VipDateUpdater(0, activity));
                return;
            }
        }
    }
}
