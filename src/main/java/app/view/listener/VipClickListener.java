package app.view.listener;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.view.View;

import com.veldara.laibuyi.R;
import com.veldara.laibuyi.ui.view.LCVIPInfoView;

import app.listener.VipDateUpdater;
import app.util.ActionTask;

import java.io.Serializable;
import java.util.Calendar;
import java.util.HashMap;

/**
 * Clicks of the VIP form overlay: 0 the mask closes it, 1 the confirm button hands the form to
 * clickCallBack, 2 the date field opens the date and time pickers.
 */
public final class VipClickListener implements View.OnClickListener {
    public final int action;
    public final LCVIPInfoView view;

    public VipClickListener(LCVIPInfoView lCVIPInfoView, int action) {
        this.action = action;
        this.view = lCVIPInfoView;
    }

    @Override
    public final void onClick(View v) {
        LCVIPInfoView infoView = this.view;
        switch (this.action) {
            case 0:
                infoView.toggleVisibility();
                return;
            case 1: {
                // The surname is checked before the date; the label of the first empty field
                // turns red (the surname watcher and the date pick turn it back).
                String surname = infoView.surnameEdit.getText().toString().trim();
                if (surname.length() == 0) {
                    infoView.titleView1.setTextColor(infoView.getContext().getColor(R.color.c_DB4D34));
                    return;
                }
                if (infoView.date == null || infoView.date.length() == 0) {
                    infoView.titleView3.setTextColor(infoView.getContext().getColor(R.color.c_DB4D34));
                    return;
                }
                // The keys LCVIPActivity.dataListener reads.
                HashMap<String, Serializable> form = new HashMap<>();
                form.put("surname", surname);
                form.put("gender", infoView.gender);
                form.put("date", infoView.date);
                if (infoView.clickCallBack != null) {
                    infoView.clickCallBack.onAction(form);
                }
                infoView.toggleVisibility();
                return;
            }
            default: {
                infoView.post(new VipDateUpdater(14, infoView));
                // Both pickers start at the form's current time; the picked moment reaches the
                // form through ActionTask (date text, startTime, date label colour).
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(infoView.startTime);
                new DatePickerDialog(infoView.getContext(), (datePicker, year, month, day) -> {
                    calendar.set(year, month, day);
                    new TimePickerDialog(infoView.getContext(), (timePicker, hour, minute) -> {
                        calendar.set(Calendar.HOUR_OF_DAY, hour);
                        calendar.set(Calendar.MINUTE, minute);
                        calendar.set(Calendar.SECOND, 0);
                        infoView.post(new ActionTask(infoView, 14, calendar.getTimeInMillis()));
                    }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), true).show();
                }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
                return;
            }
        }
    }
}
