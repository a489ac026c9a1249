/*
 * Mutable event with a page type and check-in and check-out Calendar values, each set through its
 * own setter; unset fields keep their defaults, 0 for the page type and null for both calendars.
 */
package com.norteren.happyeasygo.event;

import java.util.Calendar;

public class HotelDatePickerEvent {
    private int pageType;
    private Calendar checkInCalendar;
    private Calendar checkOutCalendar;

    public int getPageType() {
        return pageType;
    }

    public void setPageType(int pageType) {
        this.pageType = pageType;
    }

    public Calendar getCheckInCalendar() {
        return checkInCalendar;
    }

    public void setCheckInCalendar(Calendar checkInCalendar) {
        this.checkInCalendar = checkInCalendar;
    }

    public Calendar getCheckOutCalendar() {
        return checkOutCalendar;
    }

    public void setCheckOutCalendar(Calendar checkOutCalendar) {
        this.checkOutCalendar = checkOutCalendar;
    }
}
