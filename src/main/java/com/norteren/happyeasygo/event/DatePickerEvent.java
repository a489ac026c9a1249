/*
 * Immutable event carrying a page type and depart and return Calendar references, fixed at
 * construction.
 */
package com.norteren.happyeasygo.event;

import java.util.Calendar;

public class DatePickerEvent {
    /**
     * pageType codes declared here: HOME 0, OTHER 1, VIP_VOUCHER_APPLY 2; the constructor accepts
     * any int.
     */
    public static final int HOME = 0;
    public static final int OTHER = 1;
    public static final int VIP_VOUCHER_APPLY = 2;

    private final int pageType;
    /**
     * The Calendar is stored as passed, so later changes to the caller's Calendar show through the
     * getter.
     */
    private final Calendar departCalendar;
    private final Calendar returnCalendar;

    public DatePickerEvent(int pageType, Calendar departCalendar, Calendar returnCalendar) {
        this.pageType = pageType;
        this.departCalendar = departCalendar;
        this.returnCalendar = returnCalendar;
    }

    public int getPageType() {
        return pageType;
    }

    public Calendar getDepartCalendar() {
        return departCalendar;
    }

    public Calendar getReturnCalendar() {
        return returnCalendar;
    }
}
