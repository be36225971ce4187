/*
 * A date and time picker with five number wheels (year, month, day, hour, minute) that shows
 * either Gregorian dates or lunar dates from LunarCalendar, limited to years 1901 to 2100.
 * updateDisplay fills every wheel from a Calendar, using the lazily built label arrays from
 * setDisplayData and setPickerValues. onValueChange reacts to wheel moves: it keeps the month
 * layout and the day range consistent with the chosen year and month, then reports through
 * CalendarListener. getCalendarData reads the wheels back into a CalendarData. switchCalendarType
 * redraws the same moment in the other system. animateToggle fades the whole view in or out,
 * sharing the expanded and animating flags with its end listener.
 */
package com.veldara.laibuyi.ui.view;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.veldara.laibuyi.R;
import com.veldara.laibuyi.custom.calendar.LCNumberPickerView;

import java.util.Calendar;
import java.util.GregorianCalendar;


import handlers.SettingsBackClickListener;

import handlers.VipAnimatorUpdater2;

import app.view.listener.CalendarModeClickListener;

import app.view.listener.CalendarThemeClickListener;

import lunar.LunarCalendar;

import lunar.LunarUtil;

import app.render.DispatchRunnable;

import app.util2.AppUtils;

import util.StringHelper;

/**
 * The view registers itself as the value listener of all five pickers, so every wheel movement
 * arrives at onValueChange.
 */
public class LCCalendarView extends ConstraintLayout implements LCNumberPickerView.OnValueChangedListener {

    /**
     * This may be null; every call site checks it before use.
     */
    public CalendarListener listener;

    /**
     * setDisplayData builds these on first need and keeps them for the life of the view. The
     * Gregorian and lunar sets are separate, so switching systems never rebuilds a set that
     * already exists.
     */
    public String[] yearLabels, monthLabels, dayLabels, hourLabels, minuteLabels;
    public String[] lunarYearLabels, lunarMonthLabels, lunarDayLabels;
    /**
     * onValueChange replaces this whenever a year change moves the lunar leap month.
     */
    public String[] leapMonthLabels;

    public View rootView;

    public View maskView;
    public TextView button1;
    public TextView button2;

    public LCNumberPickerView yearPicker;
    public LCNumberPickerView monthPicker;
    public LCNumberPickerView dayPicker;
    public LCNumberPickerView hourPicker;
    public LCNumberPickerView minutePicker;

    /**
     * expanded holds the state animateToggle is heading to and is flipped when the animation
     * starts. animating blocks a second toggle until the task posted at the end of the animation
     * clears it.
     */
    public boolean expanded;
    public boolean animating;

    /**
     * These match the fallbacks used in the constructor. resetToToday and setDate push them to the
     * pickers again.
     */
    public int themeColor = 0xFF3388FF;
    public int accentColor = 0xFFEE5544;
    public int normalColor = 0xFF555555;

    /**
     * This decides which label set is shown and how getCalendarData and CalendarData read the
     * wheel values.
     */
    public boolean gregorian = true;

    /**
     * When false, setPickerValues always jumps straight to the new value, even if smooth scrolling
     * was requested.
     */
    public boolean animateChanges = true;

    public LCCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.LCCalendarView);
            final int count = a.getIndexCount();
            // Attribute indices: 0 theme color, 1 accent color, 2 normal color, 3 animate changes.
            for (int i = 0; i < count; i++) {
                int attr = a.getIndex(i);
                if (attr == 3) {
                    animateChanges = a.getBoolean( attr, true);
                } else if (attr == 0) {
                    themeColor = a.getColor( attr, 0xFF3388FF);
                }
                if (attr == 1) {
                    accentColor = a.getColor( attr, 0xFFEE5544);
                }
                if (attr == 2) {
                    normalColor = a.getColor(attr, 0xFF555555);
                }
            }
            // The TypedArray must be recycled after all attributes are read, and it must not be
            // used afterwards.
            a.recycle();
        }

        // With a non-null parent, inflate attaches the layout to this view and returns the parent,
        // so rootView is this view itself.
        rootView = LayoutInflater.from(context).inflate(R.layout.view_lc_calendar,this);

        maskView = rootView.findViewById(R.id.lc_mask1_view);
        button1 = rootView.findViewById(R.id.lc_btn1);
        button2 = rootView.findViewById(R.id.lc_btn2);
        yearPicker = rootView.findViewById(R.id.picker_year);
        monthPicker = rootView.findViewById(R.id.picker_month);
        dayPicker = rootView.findViewById(R.id.picker_day);
        hourPicker = rootView.findViewById(R.id.picker_hour);
        minutePicker = rootView.findViewById(R.id.picker_minute);

        yearPicker.setOnValueChangedListener(this);
        monthPicker.setOnValueChangedListener(this);
        dayPicker.setOnValueChangedListener(this);
        hourPicker.setOnValueChangedListener(this);
        minutePicker.setOnValueChangedListener(this);

        maskView.setOnClickListener(new CalendarModeClickListener(this,0));
        rootView.findViewById(R.id.lc_btn3).setOnClickListener(new CalendarThemeClickListener(this,0));
        rootView.findViewById(R.id.lc_btn4).setOnClickListener(new SettingsBackClickListener(13,this));
        button1.setOnClickListener(new CalendarModeClickListener(this,1));
        button2.setOnClickListener(new CalendarThemeClickListener(this,1));

    }

    /**
     * Gregorian input is changed in place and only its year, month and day are set. Lunar input is
     * replaced by a new LunarCalendar at whichever end of the range is nearer, whatever its year
     * is, so callers only use this once the year is out of range.
     */
    public static Calendar clampDate(Calendar calendar, boolean gregorian) {
        int year = calendar.get(Calendar.YEAR);
        if (gregorian) {
            if (year < 1901) {
                calendar.set(Calendar.YEAR, 1901);
                calendar.set(Calendar.MONTH, 0);
                calendar.set(Calendar.DAY_OF_MONTH, 1);
            }
            if (year > 2100) {
                calendar.set(Calendar.YEAR, 2100);
                calendar.set(Calendar.MONTH, 11);
                calendar.set(Calendar.DAY_OF_MONTH,
                        new GregorianCalendar(2100, 1 + 11, 0).get(Calendar.DAY_OF_MONTH));
            }
        } else {
            // 边界代码，确定边界日期距最小值近还是距最大值近。
            if (Math.abs(year - 1901) < Math.abs(year - 2100)) {
                // For example, year 1850 is 51 years from 1901 and 250 from 2100, so it becomes
                // the first lunar day of 1901. Year 2150 becomes the last day of lunar month 12 of
                // 2100.
                calendar = new LunarCalendar(1901, 1, 1, 0);
            }
            else {
                calendar = new LunarCalendar(2100, 12, LunarCalendar.lunarDaysInMonth(2100, 12), 0);
            }
        }
        return calendar;
    }

    /**
     * Only the label set of the requested system is built, along with hours and minutes, and each
     * array is built only once. setPickerValues rejects null arrays, so this must run before any
     * picker is filled.
     */
    private void setDisplayData(boolean gregorian) {
        // Set year, month and day.
        if (gregorian) {
            // Init year label data
            if (yearLabels == null) {
                yearLabels = new String[200];
                for (int i = 0; i < yearLabels.length; i++) {
                    // Index i holds year i + 1901, so the 200 labels cover exactly 1901 to 2100,
                    // the range the year wheel uses.
                    yearLabels[i] = String.valueOf(i + 1901);
                }
            }
            // Init month label data
            if (monthLabels == null) {
                monthLabels = new String[12];
                for (int i = 0; i < monthLabels.length; i++) {
                    monthLabels[i] = String.valueOf(i + 1);
                }
            }
            // Init day label data
            if (dayLabels == null) {
                dayLabels = new String[31];
                for (int i = 0; i < dayLabels.length; i++) {
                    dayLabels[i] = String.valueOf(i + 1);
                }
            }
        } else {
            // Init year label data
            if (lunarYearLabels == null) {
                lunarYearLabels = new String[200];
                for (int i = 0; i < lunarYearLabels.length; i++) {
                    // Write the year digit by digit with the digit labels of LunarUtil.
                    StringBuilder builder = new StringBuilder();
                    // Taking the last digit each time and inserting it at the front gives reading
                    // order: for 1984 the digits 4, 8, 9 and 1 are taken in turn, and the result
                    // is the labels for 1, 9, 8 and 4.
                    for (int year = i + 1901; year > 0; year /= 10) {
                        builder.insert(0, LunarUtil.digits[year % 10]);
                    }
                    lunarYearLabels[i] = builder.toString();
                }
            }
            // Init month label data
            if (lunarMonthLabels == null) {
                // Twelve labels serve lunar years without a leap month. Years with a leap month
                // use the 13 labels from LunarUtil.leapMonthNames instead.
                lunarMonthLabels = new String[12];
                for (int i = 0; i < lunarMonthLabels.length; i++) {
                    lunarMonthLabels[i] = LunarUtil.monthName(i+1);
                }
            }
            // Init day label data
            if (lunarDayLabels == null) {
                lunarDayLabels = new String[30];
                for (int i = 0; i < lunarDayLabels.length; i++) {
                    int day = i + 1;
                    if (day <= 0 || day >= 31) {
                        throw new IllegalArgumentException(StringHelper.concat("day should be in range of [1, 30] day is ", day));
                    }
                    lunarDayLabels[i] = LunarUtil.dayNames[day - 1];
                }
            }
        }
        // Init hour label data
        if (hourLabels == null) {
            // The hour wheel spans 0 to 23, so each label's index equals its value. The minute
            // labels work the same way for 0 to 59.
            hourLabels = new String[24];
            for (int i = 0; i <= 23; i++) {
                hourLabels[i] = String.valueOf(i);
            }
        }
        // Init minute label data
        if (minuteLabels == null) {
            minuteLabels = new String[60];
            for (int i = 0; i <= 59; i++) {
                minuteLabels[i] = String.valueOf(i);
            }
        }
    }

    /**
     * The picker is left alone when it already has the visibility, and any value other than GONE,
     * VISIBLE or INVISIBLE is ignored.
     */
    public static void setPickerVisibility(LCNumberPickerView picker, int visibility) {
        if (picker.getVisibility() != visibility) {
            if (visibility == View.GONE || visibility == View.VISIBLE || visibility == View.INVISIBLE) {
                picker.setVisibility(visibility);
            }
        }
    }

    /**
     * The values are taken from the wheels as they are. In lunar mode the month is a wheel
     * position, 1 to 13 in a leap year, and CalendarData converts it back using that year's leap
     * layout.
     */
    public CalendarData getCalendarData() {
        int year = yearPicker.getValue();
        int month = monthPicker.getValue();
        int day = dayPicker.getValue();
        int hour = hourPicker.getValue();
        int minute = minutePicker.getValue();
        return new CalendarData(year, month, day, hour, minute, gregorian);
    }

    public boolean getIsGregorian() {
        return gregorian;
    }

    public View getNumberPickerDay() {
        return dayPicker;
    }

    public View getNumberPickerHour() {
        return hourPicker;
    }

    public View getNumberPickerMinute() {
        return minutePicker;
    }

    public View getNumberPickerMonth() {
        return monthPicker;
    }

    public View getNumberPickerYear() {
        return yearPicker;
    }

    /**
     * Year, month and day come from the caller, while hour and minute are read from the wheels.
     * This lets onValueChange report the day it clamped or the month it converted instead of
     * reading those wheels again.
     */
    public final CalendarData newCalendarData(int year, int month, int day, boolean gregorian) {
        return new CalendarData(year, month, day,
                getCalendarData().hour, getCalendarData().minute, gregorian);
    }

    /**
     * The stored colours are applied again, then the current time is shown in Gregorian mode with
     * no scrolling animation. Calling this while lunar dates are shown switches the view back to
     * Gregorian.
     */
    public final void resetToToday() {
        int themeColorTmp = themeColor;
        int normalColorTmp = normalColor;
        setThemeColor(themeColorTmp);
        setNormalColor(normalColorTmp);

        Calendar calendar = Calendar.getInstance();
        updateDisplay(calendar, true, false);
    }

    /**
     * The given calendar is always read as Gregorian. A null calendar falls back to the current
     * time inside updateDisplay.
     */
    public final void setDate(Calendar calendar) {
        int themeColorTmp = themeColor;
        int normalColorTmp = normalColor;
        setThemeColor(themeColorTmp);
        setNormalColor(normalColorTmp);

        updateDisplay(calendar, true, false);
    }

    /**
     * The listener receives no arguments; it can read the selection through getCalendarData.
     */
    public final void notifyDateChanged(CalendarData data) {
        if (listener != null) {
            listener.onDateChanged();
        }
    }

    /**
     * Only the year and month wheels can change the valid day range or the lunar month layout, so
     * those branches rebuild the dependent wheels before reporting. Moves of the day, hour or
     * minute wheel simply report the current values.
     */
    public final void onValueChange(LCNumberPickerView picker, int oldVal, int newVal) {
        if (picker == null) {
            return;
        }
        if (picker == yearPicker) {
            boolean gregorianTmp = gregorian;
            int monthVal = monthPicker.getValue();
            int dayVal = dayPicker.getValue();
            CalendarData data;
            if (gregorianTmp) {
                // The day wheel is rebuilt only when the old and new years give this month
                // different lengths. If the selected day no longer fits, it is lowered to the new
                // maximum: with a new maximum of 28 and day 29 selected, the day becomes 28.
                int oldMaxDay = LunarUtil.daysInMonth(true, oldVal, monthVal);
                int newMaxDay = LunarUtil.daysInMonth(true, newVal, monthVal);
                if (oldMaxDay != newMaxDay) {
                    if (dayVal > newMaxDay) {
                        dayVal = newMaxDay;
                    }
                    setPickerValues(
                            dayPicker,
                            dayVal,
                            1,
                            newMaxDay,
                            dayLabels,
                            true,
                            true);
                }
                data = newCalendarData(newVal, monthVal, dayVal, gregorianTmp);
            } else {
                // In a lunar year the leap layout decides whether the month wheel has 12 or 13
                // positions. When it differs between the old and new year, the month wheel is
                // rebuilt with new labels and a remapped position.
                int oldMonthLeap = LunarCalendar.leapMonthOf(oldVal);
                int newMonthLeap = LunarCalendar.leapMonthOf(newVal);
                if (newMonthLeap != oldMonthLeap) {
                    leapMonthLabels = LunarUtil.leapMonthNames(newMonthLeap);
                    int convertMonth = Math.abs(LunarUtil.convertMonth(monthVal, oldMonthLeap));
                    if (newMonthLeap > 0) {
                        throw new IllegalArgumentException("convertChineseMonthToMonthSway monthLeap should be in range of [-12, 0]");
                    }
                    // Map the lunar month to its picker position in the new year's leap layout.
                    if (newMonthLeap != 0) {
                        if (convertMonth == newMonthLeap) {
                            convertMonth = -convertMonth + 1;
                        } else if (convertMonth >= -newMonthLeap + 1) {
                            convertMonth++;
                        }
                    }
                    setPickerValues(
                            monthPicker,
                            convertMonth,
                            1,
                            newMonthLeap == 0 ? 12 : 13,
                            leapMonthLabels,
                            false,
                            true);
                    // The day range is compared across the change of layout, using the old wheel
                    // position for the old year and the remapped one for the new year.
                    int oldMaxDay = LunarUtil.daysInMonth(false, oldVal, monthVal);
                    int newMaxDay = LunarUtil.daysInMonth(false, newVal, convertMonth);
                    if (oldMaxDay != newMaxDay) {
                        if (dayVal > newMaxDay) {
                            dayVal = newMaxDay;
                        }
                        setPickerValues(
                                dayPicker,
                                dayVal,
                                1,
                                newMaxDay,
                                lunarDayLabels,
                                true,
                                true);
                    }
                    data = newCalendarData(newVal, convertMonth, dayVal, gregorianTmp);
                } else {
                    // The leap layout is unchanged, so the month wheel keeps its position. Only
                    // the length of that month is compared between the two years.
                    int oldMonth = LunarUtil.convertMonth(monthVal, oldMonthLeap);
                    int newMonth = LunarUtil.convertMonth(monthVal, newMonthLeap);
                    int oldMaxDay = LunarCalendar.lunarDaysInMonth(oldVal, oldMonth);
                    int newMaxDay = LunarCalendar.lunarDaysInMonth(newVal, newMonth);
                    if (oldMaxDay != newMaxDay) {
                        if (dayVal > newMaxDay) {
                            dayVal = newMaxDay;
                        }
                        setPickerValues(
                                dayPicker,
                                dayVal,
                                1,
                                newMaxDay,
                                lunarDayLabels,
                                true,
                                true);
                    }
                    data = newCalendarData(newVal, monthVal, dayVal, gregorianTmp);
                }
            }
            // The change is reported once, after all dependent wheels have been adjusted.
            notifyDateChanged(data);

        } else if (picker == monthPicker) {
            // The year stays the same, so only the day range can follow the month change. The
            // labels match whichever system is shown.
            int yearVal = yearPicker.getValue();
            boolean gregorianTmp = gregorian;
            int dayVal = dayPicker.getValue();
            int oldMaxDay = LunarUtil.daysInMonth(gregorianTmp, yearVal, oldVal);
            int newMaxDay = LunarUtil.daysInMonth(gregorianTmp, yearVal, newVal);
            if (oldMaxDay != newMaxDay) {
                if (dayVal > newMaxDay) {
                    dayVal = newMaxDay;
                }
                setPickerValues(
                        dayPicker,
                        dayVal,
                        1,
                        newMaxDay,
                        gregorianTmp ? dayLabels : lunarDayLabels,
                        true,
                        true);
            }
            notifyDateChanged(newCalendarData(yearVal, newVal, dayVal, gregorianTmp));
        } else if (picker == dayPicker || picker == hourPicker || picker == minutePicker) {
            notifyDateChanged(getCalendarData());
        }
    }

    /**
     * The normal colour is used for the unselected texts of all five wheels. setThemeColor covers
     * the selected text, the hint and the divider.
     */
    public void setNormalColor(int color) {
        this.yearPicker.setNormalTextColor(color);
        this.monthPicker.setNormalTextColor(color);
        this.dayPicker.setNormalTextColor(color);
        this.hourPicker.setNormalTextColor(color);
        this.minutePicker.setNormalTextColor(color);
    }

    public void setNumberPickerDayVisibility(int visibility) {
        setPickerVisibility(dayPicker, visibility);
    }

    public void setNumberPickerHourVisibility(int visibility) {
        setPickerVisibility(hourPicker, visibility);
    }

    public void setNumberPickerMinuteVisibility(int visibility) {
        setPickerVisibility(minutePicker, visibility);
    }

    public void setNumberPickerMonthVisibility(int visibility) {
        setPickerVisibility(monthPicker, visibility);
    }

    public void setNumberPickerYearVisibility(int visibility) {
        setPickerVisibility(yearPicker, visibility);
    }

    public void setOnDateChangedListener(CalendarListener listener) {
        this.listener = listener;
    }

    public void setThemeColor(int color) {
        this.yearPicker.setSelectedTextColor(color);
        this.yearPicker.setHintTextColor(color);
        this.yearPicker.setDividerColor(color);
        this.monthPicker.setSelectedTextColor(color);
        this.monthPicker.setHintTextColor(color);
        this.monthPicker.setDividerColor(color);
        this.dayPicker.setSelectedTextColor(color);
        this.dayPicker.setHintTextColor(color);
        this.dayPicker.setDividerColor(color);
        this.hourPicker.setSelectedTextColor(color);
        this.hourPicker.setHintTextColor(color);
        this.hourPicker.setDividerColor(color);
        this.minutePicker.setSelectedTextColor(color);
        this.minutePicker.setHintTextColor(color);
        this.minutePicker.setDividerColor(color);
    }

    /**
     * The gregorian flag says how to read the calendar. In lunar mode it must be a LunarCalendar,
     * because the year is read through field 801 after a cast and any other Calendar fails that
     * cast. A year outside 1901 to 2100 is clamped first, and smoothScroll is passed on to every
     * setPickerValues call.
     */
    public final void updateDisplay(Calendar calendar, boolean gregorian, boolean smoothScroll) {
        if (calendar == null) {
            calendar = Calendar.getInstance();
        }
        // Fields 801, 802 and 803 of LunarCalendar hold the lunar year, month and day.
        int checkYear;
        if (gregorian) {
            checkYear = calendar.get(Calendar.YEAR);
        } else {
            checkYear = ((LunarCalendar) calendar).get(801);
        }
        // Clamp date in range [1901, 2100]
        boolean inRange = 1901 <= checkYear && checkYear <= 2100;
        if (!inRange) {
            calendar = clampDate(calendar, gregorian);
        }
        // The flag is set before setDisplayData, so the label set that is built matches the system
        // being shown.
        this.gregorian = gregorian;

        LunarCalendar date;
        if (calendar instanceof LunarCalendar) {
            date = (LunarCalendar) calendar;
        } else {
            // A plain Calendar is wrapped in a LunarCalendar, so both systems read their fields
            // from a single object below.
            date = new LunarCalendar(calendar);
        }
        boolean gregorianTmp = this.gregorian;
        setDisplayData(gregorianTmp);

        // Set year, month and day.
        if (gregorianTmp) {
            int year = date.get(Calendar.YEAR);
            // The year wheel does not wrap, so scrolling stops at 1901 and 2100.
            setPickerValues(yearPicker, year, 1901, 2100, yearLabels, false, smoothScroll);
        } else {
            int year = date.get(801);
            setPickerValues(yearPicker, year, 1901, 2100, lunarYearLabels, false, smoothScroll);
        }
        if (gregorianTmp) {
            int month = date.get(Calendar.MONTH) + 1;
            setPickerValues(monthPicker, month, 1, 12, monthLabels, false, smoothScroll);
        } else {
            int yearLeap = LunarCalendar.leapMonthOf(date.get(801));
            int month = date.get(802);
            if (yearLeap == 0) {
                // non leap month
                setPickerValues(
                        monthPicker, month, 1, 12, lunarMonthLabels, false, smoothScroll);
            } else {
                // leap month
                if (yearLeap > 0) {
                    throw new IllegalArgumentException("convertChineseMonthToMonthSway monthLeap should be in range of [-12, 0]");
                }
                int convertMonth;
                if (yearLeap == 0) {
                    convertMonth = month;
                } else if (month == yearLeap) {
                    convertMonth = -month + 1;
                } else if (month < -yearLeap + 1) {
                    convertMonth = month;
                } else {
                    convertMonth = month + 1;
                }
                String[] leapMonthValues = LunarUtil.leapMonthNames(yearLeap);
                setPickerValues(
                        monthPicker, convertMonth, 1, 13, leapMonthValues, false, smoothScroll);
            }
        }
        if (gregorianTmp) {
            int year = date.get(Calendar.YEAR);
            int month = date.get(Calendar.MONTH) + 1;
            // The month here is 1-based, so the constructor receives the following 0-based month
            // with day 0, which is the last day of this month. For 2024 and month 2 this is
            // GregorianCalendar(2024, 2, 0), that is 29 February, so maxDay is 29.
            int maxDay = new GregorianCalendar(year, month, 0).get(Calendar.DAY_OF_MONTH);
            int day = date.get(Calendar.DAY_OF_MONTH);
            // Only Gregorian days get a hint string from resources; the lunar branch clears it.
            dayPicker.setHintText(getContext().getResources().getString(R.string.text_19));
            setPickerValues(dayPicker, day, 1, maxDay, dayLabels, false, smoothScroll);
        } else {
            int year = date.get(801);
            int month = date.get(802);
            int maxDay = LunarCalendar.lunarDaysInMonth(year, month);
            int day = date.get(803);
            dayPicker.setHintText("");
            setPickerValues(dayPicker, day, 1, maxDay, lunarDayLabels, false, smoothScroll);
        }
        // Set hour and minute.
        setPickerValues(hourPicker, date.get(Calendar.HOUR_OF_DAY), 0, 23, hourLabels, false, smoothScroll);
        setPickerValues(minutePicker, date.get(Calendar.MINUTE), 0, 59, minuteLabels, false, smoothScroll);
    }

    /**
     * Nothing happens when the system is already shown. The current wheels are turned into a
     * LunarCalendar, which can be read as either system. Its year is checked in the target system
     * before it is redrawn with smooth scrolling.
     */
    public final void switchCalendarType(boolean gregorian) {
        if (this.gregorian == gregorian) {
            return;
        }
        LunarCalendar calendar = getCalendarData().date;
        int checkYear;
        if (gregorian) {
            checkYear = calendar.get(Calendar.YEAR);
        } else {
            checkYear = calendar.get(801);
        }
        boolean inRange = 1901 <= checkYear && checkYear <= 2100;
        if (!inRange) {
            // For lunar input, clampDate returns a new LunarCalendar. For Gregorian input it
            // returns the same object, changed in place, so the cast holds either way.
            calendar = (LunarCalendar) clampDate(calendar, gregorian);
        }
        this.gregorian = gregorian;
        updateDisplay(calendar, gregorian, true);
    }

    /**
     * This sets a picker's range and labels, then moves it to newCurrentSpan. The labels must be
     * non-null, non-empty and at least max - min + 1 long; a range of 1 to 13 needs 13 labels,
     * otherwise IllegalArgumentException is thrown.
     */
    public final void setPickerValues(LCNumberPickerView picker,
                                  int newCurrentSpan, int newMinSpan, int newMaxSpan, String[] newDisplayedVales,
                                  boolean wrapSelectorWheel, boolean smoothScroll) {
        if (newDisplayedVales == null) {
            throw new IllegalArgumentException("newDisplayedVales should not be null.");
        }
        if (newDisplayedVales.length == 0) {
            throw new IllegalArgumentException("newDisplayedVales's length should not be 0.");
        }
        final int textCount = newMaxSpan - newMinSpan + 1;
        if (newDisplayedVales.length < textCount) {
            throw new IllegalArgumentException(
                    "newDisplayedVales's length should not be less than newSpan.");
        }
        // The old range and value are captured before any change so the animation can start from
        // where the wheel was.
        int oldMinSpan = picker.getMinValue();
        int oldMaxSpan = picker.getMaxValue();
        int oldSpan = oldMaxSpan - oldMinSpan + 1;
        int oldCurrentSpan = picker.getValue();
        picker.setMinValue(newMinSpan);

        // A wider range gets its values before its maximum, a narrower one the other way round.
        if (textCount > oldSpan) {
            picker.setDisplayedValues(newDisplayedVales);
            picker.setMaxValue(newMaxSpan);
        } else {
            picker.setMaxValue(newMaxSpan);
            picker.setDisplayedValues(newDisplayedVales);
        }

        if (animateChanges && smoothScroll) {
            // The old value is raised to the new minimum so the starting point lies inside the new
            // range.
            int startY = picker.limitValue(Math.max(oldCurrentSpan, newMinSpan), picker.viewTop, picker.viewBottom,
                    picker.wrapSelectorWheel && picker.wrapAllowed);
            int endY = picker.limitValue(newCurrentSpan, picker.viewTop, picker.viewBottom,
                    picker.wrapSelectorWheel && picker.wrapAllowed);
            int delta;
            if (picker.wrapSelectorWheel && picker.wrapAllowed) {
                delta = endY - startY; // 当前值减起始值的差值
                // On a looping wheel, scroll the shorter way round.
                int halfDistance = picker.getOneRecycleSize() / 2;
                // For example, if one full turn is 1200 and delta is 900, the half turn is 600, so
                // delta becomes -300 and the wheel turns backwards over the shorter arc.
                if (delta < -halfDistance || halfDistance < delta) {
                    int totalDistance = picker.getOneRecycleSize();
                    if (delta > 0) {
                        delta -= totalDistance;
                    } else {
                        delta += totalDistance;
                    }
                }
            } else {
                delta = endY - startY;
            }
            // The picker jumps to the start position first, then scrolls by delta. When start and
            // end are equal, the value is already right and no scroll runs.
            picker.setValue(startY);
            if (startY != endY) {
                picker.smoothScrollBy(delta, wrapSelectorWheel);
            }

        } else {
            picker.setValue(newCurrentSpan);
        }

    }

    public final void animateToggle() {

        // A toggle requested while an animation runs is dropped, not queued.
        if (animating)
            return;

        animating = true;

        AppUtils.postRefresh(getContext());

        ValueAnimator animator;
        if (!expanded) {
            // onShow fires before the view becomes visible and the fade from 0 to 1 starts.
            if (listener != null) {
                listener.onShow();
            }
            setVisibility(VISIBLE);
            animator = ValueAnimator.ofFloat(0, 1);
        } else {
            animator = ValueAnimator.ofFloat(1, 0);
        }
        // The flag flips before the animation runs, so the end listener reads the state being
        // reached, not the one being left.
        expanded = !expanded;
        animator.addUpdateListener(new VipAnimatorUpdater2(4,this));
        animator.setDuration(200);
        animator.start();
        animator.addListener(new AnimListener(this) {

            @Override
            public void onAnimationCancel(Animator animator) {
            }

            @Override
            public void onAnimationEnd(Animator animator) {

                if (expanded) {
                    setAlpha(1f);
                } else {
                    // Hiding finishes with alpha 0 and GONE, so the view stops taking touches.
                    // onHide fires only after that.
                    setAlpha(0f);
                    setVisibility(GONE);

                    if (listener != null) {
                        listener.onHide();
                    }
                }
                post(new DispatchRunnable(8,this));
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }

            @Override
            public void onAnimationStart(Animator animator) {
            }
        });
    }

    /**
     * animateToggle calls onShow and onHide, and notifyDateChanged calls onDateChanged.
     */
    public interface CalendarListener {

        void onShow();

        void onHide();

        void onDateChanged();

        void onTextSelected(String text);
    }

    /**
     * The date is kept as a LunarCalendar so callers can read both Gregorian and lunar fields from
     * it.
     */
    public static final class CalendarData { // Used to compute and display date time.

        public LunarCalendar date;
        public int hour = 0;
        public int minute = 0;

        public CalendarData(int year, int month, int day,
                             int hour, int minute, boolean gregorian) {
            this.hour = hour;
            this.minute = minute;
            if (gregorian) {
                // month - 1 turns the 1-based wheel month into the 0-based form that
                // Calendar.MONTH uses.
                date = new LunarCalendar(year, month-1, day);
            } else {
                int monthLeap = LunarCalendar.leapMonthOf(year);
                // In lunar mode the month is a wheel position, so it is converted with this year's
                // leap layout before the date is built.
                int convertMonth = LunarUtil.convertMonth(month, monthLeap);
                date = new LunarCalendar(year, convertMonth, day, 0);
            }
            // The date carries the time too, so switchCalendarType keeps the hour and minute wheels.
            date.set(Calendar.HOUR_OF_DAY, hour);
            date.set(Calendar.MINUTE, minute);
        }

    }

    /**
     * End listener of the show/hide animation. The task it posts at the end reads owner to
     * clear animating.
     */
    public abstract static class AnimListener implements Animator.AnimatorListener {
        public final LCCalendarView owner;

        public AnimListener(LCCalendarView owner) {
            this.owner = owner;
        }
    }
}
