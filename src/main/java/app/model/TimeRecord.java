/*
 * A timestamped entry that formats its timestamp, held in seconds, as text. It also maps that
 * time's hour to one of twelve two-hour period names taken from string resources.
 */
package app.model;

import app.util2.AppUtils;
import com.veldara.laibuyi.R;
import com.veldara.laibuyi.ui.activity.LCRecordActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public final class TimeRecord {
    public String note;
    public int timestamp;
    public String id;
    public int count;
    public String remark;
    public boolean checked;
    public int type;
    public boolean synced;
    public boolean pinned;
    public int status;
    public boolean deleted;

    public String formatTime() {
        int i = this.timestamp;
        // A zero timestamp returns the epoch text directly instead of going through the formatter.
        if (i == 0) {
            return "1970-01-01 00:00:00";
        }
        return AppUtils.formatTimestamp(i);
    }

    public String getTimePeriodName(LCRecordActivity context) {
        // The timestamp is in seconds and formatTime shows it in GMT+0, so the hour is read the
        // same way and the period matches the time shown beside it.
        long times = (long) this.timestamp * 1000L;
        SimpleDateFormat hourFormat = new SimpleDateFormat("HH");
        hourFormat.setTimeZone(TimeZone.getTimeZone("GMT+0"));
        // Parsing "HH" yields 0–23, so every hour lands in exactly one branch and str is never
        // left empty.
        int num = Integer.valueOf(hourFormat.format(new Date(times))).intValue();
        String str = "";
        // Hours 23 and 0 share the first band, the only one that wraps past midnight. Each later
        // band spans two hours, so hour 14 falls in 13–15 and gives text_53.
        if (num >= 23 || num < 1) {
            str = context.getString(R.string.text_46);
        } else if (num >= 1 && num < 3) {
            str = context.getString(R.string.text_47);
        } else if (num >= 3 && num < 5) {
            str = context.getString(R.string.text_48);
        } else if (num >= 5 && num < 7) {
            str = context.getString(R.string.text_49);
        } else if (num >= 7 && num < 9) {
            str = context.getString(R.string.text_50);
        } else if (num >= 9 && num < 11) {
            str = context.getString(R.string.text_51);
        } else if (num >= 11 && num < 13) {
            str = context.getString(R.string.text_52);
        } else if (num >= 13 && num < 15) {
            str = context.getString(R.string.text_53);
        } else if (num >= 15 && num < 17) {
            str = context.getString(R.string.text_54);
        } else if (num >= 17 && num < 19) {
            str = context.getString(R.string.text_55);
        } else if (num >= 19 && num < 21) {
            str = context.getString(R.string.text_56);
        } else if (num >= 21 && num < 23) {
            str = context.getString(R.string.text_57);
        }
        return str;
    }
}
