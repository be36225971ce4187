package lunar;

import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * Labels of the lunar calendar and the mapping between a month wheel position and a lunar month.
 * A year with a leap month has 13 positions: the leap month sits right after the month it
 * follows, so in 2023 (leap month -2) position 3 is the leap second month and position 4 the third
 * month.
 */
public final class LunarUtil {

    // 年份逐位书写用的数字，1901 写作一九〇一。
    public static final String[] digits = {"〇", "一", "二", "三", "四", "五", "六", "七", "八", "九"};

    // 农历日名，下标 0 是初一。
    public static final String[] dayNames = {
            "初一", "初二", "初三", "初四", "初五", "初六", "初七", "初八", "初九", "初十",
            "十一", "十二", "十三", "十四", "十五", "十六", "十七", "十八", "十九", "二十",
            "廿一", "廿二", "廿三", "廿四", "廿五", "廿六", "廿七", "廿八", "廿九", "三十"};

    private static final String[] monthNames = {
            "正月", "二月", "三月", "四月", "五月", "六月", "七月", "八月", "九月", "十月", "冬月", "腊月"};

    /**
     * Name of lunar month 1 to 12.
     */
    public static String monthName(int month) {
        return monthNames[month - 1];
    }

    /**
     * Labels of a year's month wheel: 12 for monthLeap 0, else 13 with the leap month ("闰" and the
     * month's name) after month -monthLeap.
     */
    public static String[] leapMonthNames(int monthLeap) {
        if (monthLeap == 0) {
            return monthNames.clone();
        }
        String[] names = new String[13];
        for (int position = 1; position <= 13; position++) {
            int month = convertMonth(position, monthLeap);
            names[position - 1] = month < 0 ? "闰" + monthName(-month) : monthName(month);
        }
        return names;
    }

    /**
     * The lunar month at a wheel position in a year whose leap month is monthLeap (0 or negative,
     * as LunarCalendar.leapMonthOf answers): negative for the leap month itself.
     */
    public static int convertMonth(int position, int monthLeap) {
        if (monthLeap == 0 || position <= -monthLeap) {
            return position;
        }
        if (position == -monthLeap + 1) {
            return monthLeap;
        }
        return position - 1;
    }

    /**
     * Days in a month: a Gregorian month 1 to 12, or a lunar month wheel position of that lunar
     * year.
     */
    public static int daysInMonth(boolean gregorian, int year, int month) {
        if (gregorian) {
            // Day 0 of the following month index is the last day of this month.
            return new GregorianCalendar(year, month, 0).get(Calendar.DAY_OF_MONTH);
        }
        return LunarCalendar.lunarDaysInMonth(year, convertMonth(month, LunarCalendar.leapMonthOf(year)));
    }
}
