/*
 * Keeps the depart date, return date and trip type for the flight date picker and mirrors each
 * change onto the view. The calendar adapter calls onDayOfMonthSelected for a first tap and
 * onDateRangeSelected for the second tap of a range. Depending on DateUtil.compare, that second
 * tap either moves the depart date or becomes the return date. Dates leave only through
 * verifySelectDate, which rejects a round trip with no return date and otherwise finishes the view
 * with a DatePickerEvent.
 */
package com.norteren.happyeasygo.datepicker;

import android.content.Context;

import com.norteren.happyeasygo.datepickview.SimpleMonthAdapter;
import com.norteren.happyeasygo.event.DatePickerEvent;
import com.norteren.happyeasygo.index.TripFilterType;
import com.norteren.happyeasygo.util.Utils;
import com.norteren.heglibrary.common.DateUtil;

import java.util.Calendar;

/** Depart (and return) picking: one way takes one tap, round trip a depart tap then a return tap. */
public class DatePickerPresenter implements DatePickerContract.Presenter {

    private final DatePickerContract.View view;
    private final Context context;
    private final int pageType;
    /**
     * Holds a TripFilterType ordinal; it changes when the user switches between one way and round
     * trip.
     */
    private int tripType;
    private Calendar departCalendar;
    private Calendar returnCalendar;

    public DatePickerPresenter(DatePickerContract.View view, Context context, int tripType, int pageType,
                               Calendar departCalendar, Calendar returnCalendar) {
        this.view = view;
        this.context = context;
        this.tripType = tripType;
        this.pageType = pageType;
        // With no depart date given, the current moment is used.
        this.departCalendar = departCalendar == null ? Calendar.getInstance() : departCalendar;
        // A return date is kept only when the screen opens as a round trip, so a one-way screen
        // never starts with one.
        this.returnCalendar = tripType == TripFilterType.ROUND_TRIP.ordinal() ? returnCalendar : null;
        // Registered last, so any call back from the view sees all fields set.
        view.setPresenter(this);
    }

    @Override
    public void start() {
        view.showOldConfirmLayout(false);
        view.showViewByTripType(tripType);
        view.showDepartDate(Utils.getWDM(context, departCalendar));
        // A round trip with a return date shows it and marks it in the calendar; without one,
        // return selection opens and the user is prompted.
        if (tripType == TripFilterType.ROUND_TRIP.ordinal()) {
            if (returnCalendar != null) {
                showReturn();
                view.setReturnData(returnCalendar);
            } else {
                view.setReturnDateStatus(true);
                view.showHintPopWindow("Please select return date");
            }
        }
    }

    private void showReturn() {
        view.showReturnDate(Utils.getWDM(context, returnCalendar), pageType);
        view.showStayDays(DateUtil.getStayDays(departCalendar, returnCalendar) + 1,
                DateUtil.isSameDay(departCalendar, returnCalendar));
    }

    @Override
    public void changeOneWay() {
        tripType = TripFilterType.ONE_WAY.ordinal();
        // Clearing the return date means verifySelectDate sends no return for one way.
        returnCalendar = null;
        view.setReturnDateStatus(false);
        view.showViewByTripType(tripType);
        view.dimissHintPopWindow();
        // The calendar is reduced to the depart day alone.
        view.getDayPickerView().setSelectedDays(new SimpleMonthAdapter.CalendarDay(departCalendar));
    }

    @Override
    public void changeRoundTrip() {
        // Already a round trip: returning here keeps the prompt from being shown again.
        if (tripType == TripFilterType.ROUND_TRIP.ordinal()) {
            return;
        }
        tripType = TripFilterType.ROUND_TRIP.ordinal();
        view.setReturnDateStatus(true);
        view.showViewByTripType(tripType);
        // Only prompts; the return date itself comes from the next calendar tap.
        view.showHintPopWindow("Please select return date");
    }

    @Override
    public void verifySelectDate() {
        boolean roundTrip = tripType == TripFilterType.ROUND_TRIP.ordinal();
        if (roundTrip && returnCalendar == null) {
            view.showError("Please select return date");
            return;
        }
        // The return date goes into the event only for a round trip.
        view.finishSelf(new DatePickerEvent(pageType, departCalendar, roundTrip ? returnCalendar : null));
    }

    @Override
    public int getTripType() {
        return tripType;
    }

    @Override
    public void dimisToastPop() {
        view.dimissHintPopWindow();
    }

    @Override
    public int getMaxYear() {
        // The current year plus one, so the adapter lists months through December of next year.
        return Calendar.getInstance().get(Calendar.YEAR) + 1;
    }

    @Override
    public Calendar getDepartCalendar() {
        return departCalendar;
    }

    @Override
    public Calendar getReturnCalendar() {
        return returnCalendar;
    }

    @Override
    public void onDayOfMonthSelected(int year, int month, int day,
                                     SimpleMonthAdapter.SelectedDays<SimpleMonthAdapter.CalendarDay> selectedDays) {
        // A first tap always replaces the depart date; the adapter has already cleared its last
        // day.
        departCalendar = calendar(selectedDays.getFirst());
        view.showDepartDate(Utils.getWDM(context, departCalendar));
        if (tripType == TripFilterType.ROUND_TRIP.ordinal()) {
            // A new depart date invalidates any return date: it is cleared, its text blanked, the
            // stay count set to 0 and the prompt shown again.
            returnCalendar = null;
            view.showReturnDate("", pageType);
            view.showStayDays(0, false);
            view.showHintPopWindow("Please select return date");
        }
    }

    @Override
    public void onDateRangeSelected(SimpleMonthAdapter.SelectedDays<SimpleMonthAdapter.CalendarDay> selectedDays) {
        Calendar last = calendar(selectedDays.getLast());
        // When DateUtil.compare holds for the tapped day against the depart date, the tap becomes
        // the new depart date; the calendar is reset to that single day, so the next tap picks a
        // return again.
        if (DateUtil.compare(last, departCalendar)) {
            view.getDayPickerView().setSelectedDays(selectedDays.getLast());
            departCalendar = last;
            view.showDepartDate(Utils.getWDM(context, departCalendar));
            return;
        }
        returnCalendar = last;
        view.dimissHintPopWindow();
        showReturn();
    }

    /**
     * Goes through CalendarDay.getDate, so the time fields of the result are midnight of that day.
     */
    private static Calendar calendar(SimpleMonthAdapter.CalendarDay day) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(day.getDate());
        return calendar;
    }

    @Override
    public boolean isDisableSpecialDay() {
        // The flight picker never disables special days and is not the hotel flow.
        return false;
    }

    @Override
    public boolean isHotelBusiness() {
        return false;
    }
}
