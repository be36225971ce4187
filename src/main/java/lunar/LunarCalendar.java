package lunar;

import android.icu.util.ChineseCalendar;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.TimeZone;

/**
 * A Gregorian calendar that also answers its date in the Chinese lunar calendar through get():
 * field 801 the lunar year, 802 the lunar month, 803 the lunar day. A lunar month is 1 to 12, or
 * minus its number for a leap month (-2 is the leap month that follows the second month), the same
 * form leapMonthOf answers in. The conversion is the platform's ChineseCalendar.
 */
public class LunarCalendar extends GregorianCalendar {

    private static final int LUNAR_YEAR = 801;
    private static final int LUNAR_MONTH = 802;
    private static final int LUNAR_DAY = 803;

    // ChineseCalendar counts its extended year from 2637 BC, so the lunar year that starts in
    // Gregorian 2024 is its extended year 4661.
    private static final int EXTENDED_YEAR_OFFSET = 2637;

    /**
     * The same moment as calendar, in its time zone.
     */
    public LunarCalendar(Calendar calendar) {
        super(calendar.getTimeZone());
        setTimeInMillis(calendar.getTimeInMillis());
    }

    /**
     * A Gregorian date; month is 0-based as in Calendar.MONTH.
     */
    public LunarCalendar(int year, int month, int day) {
        super(year, month, day);
    }

    /**
     * A lunar date; lunarMonth is 1-based, negative for a leap month, and a non-zero leap also
     * marks it as the leap month.
     */
    public LunarCalendar(int lunarYear, int lunarMonth, int lunarDay, int leap) {
        this(toSolar(chinese(lunarYear, Math.abs(lunarMonth), lunarDay, leap != 0 || lunarMonth < 0)));
    }

    private LunarCalendar(int[] solar) {
        super(solar[0], solar[1], solar[2]);
    }

    @Override
    public int get(int field) {
        if (field != LUNAR_YEAR && field != LUNAR_MONTH && field != LUNAR_DAY) {
            return super.get(field);
        }
        // The lunar date of the local calendar day, worked out at midnight UTC of that day, so the
        // time zone can't move it to a neighbouring day.
        GregorianCalendar utc = new GregorianCalendar(TimeZone.getTimeZone("UTC"));
        utc.clear();
        utc.set(super.get(YEAR), super.get(MONTH), super.get(DAY_OF_MONTH));
        ChineseCalendar chinese = new ChineseCalendar(android.icu.util.TimeZone.getTimeZone("UTC"));
        chinese.setTimeInMillis(utc.getTimeInMillis());
        if (field == LUNAR_YEAR) {
            return chinese.get(ChineseCalendar.EXTENDED_YEAR) - EXTENDED_YEAR_OFFSET;
        }
        if (field == LUNAR_MONTH) {
            int month = chinese.get(ChineseCalendar.MONTH) + 1;
            return chinese.get(ChineseCalendar.IS_LEAP_MONTH) == 1 ? -month : month;
        }
        return chinese.get(ChineseCalendar.DAY_OF_MONTH);
    }

    /**
     * 0 when the lunar year has no leap month, else minus the number of the month it follows
     * (2023 answers -2).
     */
    public static int leapMonthOf(int lunarYear) {
        for (int month = 1; month <= 12; month++) {
            // Asked for a leap month the year doesn't have, ChineseCalendar lands on another month.
            ChineseCalendar chinese = chinese(lunarYear, month, 1, true);
            if (chinese.get(ChineseCalendar.IS_LEAP_MONTH) == 1 && chinese.get(ChineseCalendar.MONTH) == month - 1) {
                return -month;
            }
        }
        return 0;
    }

    /**
     * 29 or 30; lunarMonth is negative for the leap month.
     */
    public static int lunarDaysInMonth(int lunarYear, int lunarMonth) {
        return chinese(lunarYear, Math.abs(lunarMonth), 1, lunarMonth < 0).getActualMaximum(ChineseCalendar.DAY_OF_MONTH);
    }

    private static ChineseCalendar chinese(int lunarYear, int month, int day, boolean leap) {
        ChineseCalendar chinese = new ChineseCalendar(android.icu.util.TimeZone.getTimeZone("UTC"));
        chinese.clear();
        chinese.set(ChineseCalendar.EXTENDED_YEAR, lunarYear + EXTENDED_YEAR_OFFSET);
        chinese.set(ChineseCalendar.MONTH, month - 1);
        chinese.set(ChineseCalendar.IS_LEAP_MONTH, leap ? 1 : 0);
        chinese.set(ChineseCalendar.DAY_OF_MONTH, day);
        return chinese;
    }

    // Gregorian year, 0-based month and day of the day chinese stands on.
    private static int[] toSolar(ChineseCalendar chinese) {
        GregorianCalendar utc = new GregorianCalendar(TimeZone.getTimeZone("UTC"));
        utc.setTimeInMillis(chinese.getTimeInMillis());
        return new int[] {utc.get(YEAR), utc.get(MONTH), utc.get(DAY_OF_MONTH)};
    }
}
