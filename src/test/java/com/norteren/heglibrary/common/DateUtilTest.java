/*
 * Checks DateUtil's date arithmetic and formatting on plain Calendar values and yyyy-MM-dd
 * strings. The cases cross month and year ends and include reversed and malformed input.
 */
package com.norteren.heglibrary.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.Arrays;
import java.util.Calendar;
import java.util.GregorianCalendar;

/** The date arithmetic and formats that the date pickers and flight lists rest on. */
public class DateUtilTest {

    @Test
    public void dayArithmeticCrossesMonthsAndYears() {
        assertEquals("2027-01-02", DateUtil.getDateDayMath("2026-12-30", 3));
        // 2027 is not a leap year, so one day before 1 March is 28 February.
        assertEquals("2027-02-28", DateUtil.getDateDayMath("2027-03-01", -1));
        assertEquals("2027-01-02", DateUtil.getDateDayMath("2026-12-30", "3"));
        // Input that is not in yyyy-MM-dd form gives an empty string instead of throwing.
        assertEquals("", DateUtil.getDateDayMath("30/12/2026", 1));
    }

    @Test
    public void dateRangeIncludesBothEndsAndIsEmptyWhenReversed() {
        assertEquals(Arrays.asList("2026-12-30", "2026-12-31", "2027-01-01"),
                DateUtil.getDaysBetwenDate("2026-12-30", "2027-01-01"));
        assertTrue(DateUtil.getDaysBetwenDate("2027-01-01", "2026-12-30").isEmpty());
        // Equal dates count as "before".
        assertTrue(DateUtil.whoIsBefore("2026-12-30", "2026-12-30"));
        assertFalse(DateUtil.whoIsBefore("2026-12-31", "2026-12-30"));
    }

    @Test
    public void stayDaysAndSameDayIgnoreTheTimeOfDay() {
        Calendar checkIn = new GregorianCalendar(2026, Calendar.DECEMBER, 30, 9, 0);
        Calendar checkOut = new GregorianCalendar(2027, Calendar.JANUARY, 2, 9, 0);
        // 30 December to 2 January at the same hour is 3 nights.
        assertEquals(3, DateUtil.getStayDays(checkIn, checkOut));
        assertTrue(DateUtil.isSameDay(checkIn, new GregorianCalendar(2026, Calendar.DECEMBER, 30, 23, 59)));
        assertFalse(DateUtil.isSameDay(checkIn, null));
    }

    @Test
    public void formatsShownByThePickersAndLists() {
        Calendar day = new GregorianCalendar(2027, Calendar.MARCH, 5);
        assertEquals("05 Mar'2027", DateUtil.getDMY(day));
        assertEquals("05- Mar", DateUtil.getDM(day));
        assertEquals("2027-03-05", DateUtil.getDMY2(day));
        assertEquals("Fri", DateUtil.getWeekOfDate(day));
        // 3661000 ms is 3661 s, which is 1 h, 1 min and 1 s.
        assertEquals("01:01:01", DateUtil.stampToHMS(3661000L));
    }
}
