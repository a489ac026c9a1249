/*
 * Drives HotelDatePickerPresenter through a real DayPickerView and a fake view that records every
 * display call into the test's fields, then checks the stay the presenter settles on. Each test
 * feeds selections the way the picker would: onDayOfMonthSelected for the first tap,
 * onDateRangeSelected for the second, and finally verifySelectDate, which either reports an error
 * or hands a HotelDatePickerEvent to finishHotelSelf. The picker view and the presenter reference
 * each other, so setUp must build the view, create the presenter and wire the controller before
 * start runs.
 */
package com.norteren.happyeasygo.datepicker.hotel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import org.robolectric.RuntimeEnvironment;

import com.norteren.happyeasygo.datepickview.DayPickerView;
import com.norteren.happyeasygo.datepickview.SimpleMonthAdapter.CalendarDay;
import com.norteren.happyeasygo.datepickview.SimpleMonthAdapter.SelectedDays;
import com.norteren.happyeasygo.event.HotelDatePickerEvent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HotelDatePickerPresenterTest {

    /**
     * Collects each showError message in order so tests can check the first one.
     */
    private final List<String> errors = new ArrayList<>();
    private String checkIn;
    private String checkOut;
    /**
     * Starts at -1 so an assertion of 0 proves showStayNights was actually called.
     */
    private int nights = -1;
    private HotelDatePickerEvent finished;
    private HotelDatePickerPresenter presenter;
    private DayPickerView pickerView;

    @Before
    public void setUp() {
        // Created before the presenter because FakeView hands this instance back from
        // getDayPickerView.
        pickerView = new DayPickerView(RuntimeEnvironment.getApplication());
        presenter = new HotelDatePickerPresenter(new FakeView(), day(1), day(2), 0, RuntimeEnvironment.getApplication());
        pickerView.setController(presenter);
        presenter.start();
    }

    @Test
    public void aLaterSecondDayEndsTheStay() {
        // A first tap with no last day shows an empty check-out text and a stay of 0 nights.
        presenter.onDayOfMonthSelected(0, 0, 0, range(day(3), null));
        assertEquals("", checkOut);
        assertEquals(0, nights);

        // Days 3 and 6 ahead give 6 - 3 = 3 nights.
        presenter.onDateRangeSelected(range(day(3), day(6)));
        assertEquals(3, nights);
        presenter.verifySelectDate();

        // Only the day of year is compared, so the time-of-day carried by day() does not matter.
        assertEquals(day(3).get(Calendar.DAY_OF_YEAR), finished.getCheckInCalendar().get(Calendar.DAY_OF_YEAR));
        assertEquals(day(6).get(Calendar.DAY_OF_YEAR), finished.getCheckOutCalendar().get(Calendar.DAY_OF_YEAR));
    }

    @Test
    public void anEarlierSecondDayStartsANewStay() {
        presenter.onDayOfMonthSelected(0, 0, 0, range(day(5), null));
        // A second day earlier than the first is not a reversed stay: day 3 becomes the new
        // check-in, both in the shown text and as the picker's first selected day.
        presenter.onDateRangeSelected(range(day(5), day(3)));

        assertEquals(com.norteren.heglibrary.common.DateUtil.getWDM(day(3)), checkIn);
        assertEquals(day(3).get(Calendar.DAY_OF_YEAR), calendar(pickerView.getSelectedDays().getFirst()).get(Calendar.DAY_OF_YEAR));
        // With only a check-in chosen, verifying produces no finished event.
        presenter.verifySelectDate();
        assertNull(finished);
    }

    @Test
    public void theSameDayTwiceIsRefused() {
        presenter.onDayOfMonthSelected(0, 0, 0, range(day(4), null));
        // Check-in and check-out on the same day must be rejected by verifySelectDate with an
        // error rather than finishing.
        presenter.onDateRangeSelected(range(day(4), day(4)));
        presenter.verifySelectDate();

        assertEquals("Check-Out date can't be the same as the Check-In date", errors.get(0));
        assertNull(finished);
    }

    @Test
    public void untouchedPickerClosesWithoutDates() {
        // With no selection at all the presenter still finishes, with page type 0 and no check-in
        // date, and exposes a maximum year one past the current year.
        presenter.verifySelectDate();

        assertEquals(0, finished.getPageType());
        assertNull(finished.getCheckInCalendar());
        assertEquals(Calendar.getInstance().get(Calendar.YEAR) + 1, presenter.getMaxYear());
    }

    /**
     * Returns now shifted by the given number of days, keeping the current time of day.
     */
    private static Calendar day(int daysAhead) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_YEAR, daysAhead);
        return calendar;
    }

    private static Calendar calendar(CalendarDay day) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(day.getDate());
        return calendar;
    }

    /**
     * Builds a selection shaped like the picker's; a null last leaves only the first day set,
     * which models a first tap.
     */
    private static SelectedDays<CalendarDay> range(Calendar first, Calendar last) {
        SelectedDays<CalendarDay> days = new SelectedDays<>();
        days.setFirst(new CalendarDay(first));
        days.setLast(last == null ? null : new CalendarDay(last));
        return days;
    }

    /**
     * Non-static so each display call can write straight into the enclosing test's fields.
     */
    private class FakeView implements HotelDatePickerContract.View {
        @Override
        public void setPresenter(HotelDatePickerContract.Presenter p) {
        }

        @Override
        public void setLoadingIndicator(boolean active) {
        }

        @Override
        public void showError(String msg) {
            errors.add(msg);
        }

        @Override
        public void showHintPopWindow(String msg) {
        }

        @Override
        public void hidePopWindow() {
        }

        @Override
        public DayPickerView getDayPickerView() {
            return pickerView;
        }

        @Override
        public void showCheckInDate(String checkInDate) {
            checkIn = checkInDate;
        }

        @Override
        public void showCheckOutDate(String checkOutDate) {
            checkOut = checkOutDate;
        }

        @Override
        public void showStayNights(int n) {
            nights = n;
        }

        @Override
        public void moveCheckedLineView(boolean isNeedCheckReturnDate) {
        }

        @Override
        public void finishHotelSelf(HotelDatePickerEvent event) {
            finished = event;
        }
    }
}
