package lunar;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.veldara.laibuyi.ui.view.LCCalendarView;

import java.util.Calendar;

import org.junit.Test;

/**
 * The birth-date picker's conversions: the wheels' values as LCCalendarView turns them into a date
 * (CalendarData), and the ends of its 1901-2100 range (clampDate).
 */
public class LunarCalendarTest {

    private static int[] lunar(Calendar date) {
        return new int[] {date.get(801), date.get(802), date.get(803)};
    }

    private static int[] solar(Calendar date) {
        return new int[] {date.get(Calendar.YEAR), date.get(Calendar.MONTH) + 1, date.get(Calendar.DAY_OF_MONTH)};
    }

    @Test
    public void gregorianPickGivesLunarDate() {
        // 2024-02-10 is the first day of the first lunar month of 2024; the day before ends 2023.
        assertArrayEquals(new int[] {2024, 1, 1}, lunar(new LCCalendarView.CalendarData(2024, 2, 10, 8, 30, true).date));
        assertArrayEquals(new int[] {2023, 12, 30}, lunar(new LCCalendarView.CalendarData(2024, 2, 9, 8, 30, true).date));
        // A day of 2023's leap second month answers the month as -2.
        assertArrayEquals(new int[] {2023, -2, 1}, lunar(new LCCalendarView.CalendarData(2023, 3, 22, 0, 0, true).date));
    }

    @Test
    public void lunarPickGivesGregorianDate() {
        assertArrayEquals(new int[] {2024, 2, 10}, solar(new LCCalendarView.CalendarData(2024, 1, 1, 0, 0, false).date));
        // 2023 leaps its second month, so its month wheel has 13 positions: 2 is the second month,
        // 3 the leap second month, 4 the third month.
        assertEquals(-2, LunarCalendar.leapMonthOf(2023));
        assertArrayEquals(new String[] {"正月", "二月", "闰二月", "三月"}, java.util.Arrays.copyOf(LunarUtil.leapMonthNames(-2), 4));
        assertArrayEquals(new int[] {2023, 2, 20}, solar(new LCCalendarView.CalendarData(2023, 2, 1, 0, 0, false).date));
        assertArrayEquals(new int[] {2023, 3, 22}, solar(new LCCalendarView.CalendarData(2023, 3, 1, 0, 0, false).date));
        assertArrayEquals(new int[] {2023, 4, 20}, solar(new LCCalendarView.CalendarData(2023, 4, 1, 0, 0, false).date));
        // The second month has 30 days, the leap one 29.
        assertEquals(30, LunarUtil.daysInMonth(false, 2023, 2));
        assertEquals(29, LunarUtil.daysInMonth(false, 2023, 3));
        // 2020 leaps its fourth month, 2024 has none.
        assertEquals(-4, LunarCalendar.leapMonthOf(2020));
        assertEquals(0, LunarCalendar.leapMonthOf(2024));
    }

    @Test
    public void rangeEndsHold() {
        // Lunar years before 1901 go to lunar 1901-01-01, after 2100 to the last day of 2100.
        Calendar start = LCCalendarView.clampDate(new LunarCalendar(1900, 5, 1, 0), false);
        assertArrayEquals(new int[] {1901, 1, 1}, lunar(start));
        assertArrayEquals(new int[] {1901, 2, 19}, solar(start));
        Calendar end = LCCalendarView.clampDate(new LunarCalendar(2101, 5, 1, 0), false);
        assertArrayEquals(new int[] {2100, 12, 29}, lunar(end));
        assertArrayEquals(new int[] {2101, 1, 28}, solar(end));
        // The Gregorian end is 2100-12-31.
        assertArrayEquals(new int[] {2100, 12, 31}, solar(LCCalendarView.clampDate(new LunarCalendar(2105, 0, 1), true)));
    }
}
