package com.norteren.happyeasygo.datepickview;

import java.util.Calendar;

/** What the calendar asks of its screen: the range rules and where picks go. */
public interface DatePickerController {
    int getTripType();

    void dimisToastPop();

    int getMaxYear();

    Calendar getDepartCalendar();

    Calendar getReturnCalendar();

    void onDayOfMonthSelected(int year, int month, int day, SimpleMonthAdapter.SelectedDays<SimpleMonthAdapter.CalendarDay> selectedDays);

    void onDateRangeSelected(SimpleMonthAdapter.SelectedDays<SimpleMonthAdapter.CalendarDay> selectedDays);

    boolean isDisableSpecialDay();

    boolean isHotelBusiness();
}
