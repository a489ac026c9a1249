/*
 * Drives a hotel check-in/check-out picker. It keeps the calendars it is given, shows their
 * formatted dates and night count on start, and records each tap in a HotelDatePickerEvent. A
 * half-finished range sets check-in and clears check-out. A full range either restarts with the
 * tapped day as check-in or fills check-out and closes the popup. verifySelectDate returns the
 * event through finishHotelSelf, but refuses two dates on the same day.
 */
package com.norteren.happyeasygo.datepicker.hotel;

import android.content.Context;

import com.norteren.happyeasygo.datepickview.DayPickerView;
import com.norteren.happyeasygo.datepickview.SimpleMonthAdapter;
import com.norteren.happyeasygo.event.HotelDatePickerEvent;
import com.norteren.happyeasygo.index.TripFilterType;
import com.norteren.happyeasygo.util.Utils;
import com.norteren.heglibrary.common.DateUtil;

import java.util.Calendar;

public class HotelDatePickerPresenter implements HotelDatePickerContract.Presenter {
	
	private HotelDatePickerContract

            .View view;
	private Calendar checkInCalendar, checkOutCalendar;
	private DayPickerView dayPickerView;
	private Context mContext;
	/**
	 * Stays true until a selection callback runs, so an untouched picker is closed by
	 * verifySelectDate without any date check.
	 */
	private boolean isFirst = true;
    private HotelDatePickerEvent hotelDatePickerEvent;
	public HotelDatePickerPresenter(HotelDatePickerContract.View
			view, Calendar checkInCalendar, Calendar checkOutCalendar, int pageType, Context mContext) {
		// The view receives this presenter before the fields are assigned; start later reads them.
		view.setPresenter(this);
		this.view = view;
		this.checkInCalendar = checkInCalendar;
		this.checkOutCalendar = checkOutCalendar;
		this.mContext = mContext;
		// Only the page type is set here, so the event carries no dates until the user taps.
		hotelDatePickerEvent = new HotelDatePickerEvent();
		hotelDatePickerEvent.setPageType(pageType);
	}
	
	@Override
	public void start() {
		// dayPickerView is fetched here, not in the constructor, so onDateRangeSelected depends on
		// start having run.
		dayPickerView = view.getDayPickerView();
		view.showCheckInDate(Utils
				.getWDM(mContext, checkInCalendar));
		view.showCheckOutDate(Utils.
				getWDM(mContext, checkOutCalendar));
		// Dates are formatted even when a calendar is null, but nights are shown only when both
		// exist.
		if (checkInCalendar != null && checkOutCalendar != null){
			view.showStayNights(DateUtil.getStayDays(checkInCalendar, checkOutCalendar));
		}
	}
	
	@Override
	public int getTripType() {
		return TripFilterType.ROUND_TRIP.ordinal();
	}
	
	@Override
	public void dimisToastPop() {
		view.hidePopWindow();
	}
	
	@Override
	public int getMaxYear() {
		// DayPickerView.scrollByPosition treats this as the last year; it returns early if the
		// result is below the current year.
		return Calendar.getInstance().get(Calendar.YEAR) + 1;
	}
	
	@Override
	public Calendar getDepartCalendar() {
		// Falls back to today so the picker still has a month to scroll to.
		if (checkInCalendar == null )
			return Calendar.getInstance();
		else
			return checkInCalendar;
	}
	
	@Override
	public Calendar getReturnCalendar() {
		return checkOutCalendar;
	}
	
	@Override
	public void onDayOfMonthSelected(int year, int month, int day, SimpleMonthAdapter.SelectedDays<SimpleMonthAdapter.CalendarDay> selectedDays) {
		// Acts only on a half-finished range (first day set, last day null). Check-out shows empty
		// with 0 nights.
		if (selectedDays != null && selectedDays.getFirst() != null && selectedDays.getLast() == null){
			Calendar firstCalendar = Calendar.getInstance();
			firstCalendar.setTime(selectedDays.getFirst().getDate());
            view.showCheckInDate(Utils
					.getWDM(mContext, firstCalendar));
			view.showCheckOutDate(Utils
					.getWDM(mContext, null));
			view.showStayNights(0);
            hotelDatePickerEvent.setCheckInCalendar(firstCalendar);
            hotelDatePickerEvent.setCheckOutCalendar(null);
			isFirst = false;
		}
	}
	
	@Override
	public void onDateRangeSelected(SimpleMonthAdapter.SelectedDays<SimpleMonthAdapter.CalendarDay> selectedDays) {
	    isFirst = false;
		SimpleMonthAdapter.CalendarDay first = selectedDays.getFirst();
		SimpleMonthAdapter.CalendarDay last = selectedDays.getLast();
		Calendar firstCalendar = Calendar.getInstance();
		firstCalendar.setTime(first.getDate());
		Calendar lastCalendar = Calendar.getInstance();
		lastCalendar.setTime(last.getDate());
		// When DateUtil.compare(last, first) holds, the range restarts: the last tap becomes the
		// only selection and the new check-in.
		if (DateUtil.compare(lastCalendar, firstCalendar)){
            hotelDatePickerEvent.setCheckOutCalendar(null);
            view.showCheckInDate(Utils.getWDM(mContext, lastCalendar));
            dayPickerView.setSelectedDays(selectedDays.getLast());
            firstCalendar.setTime(last.getDate());
		}else {
            hotelDatePickerEvent.setCheckOutCalendar(lastCalendar);
		    view.showCheckOutDate(Utils
					.getWDM(mContext, lastCalendar));
			view.hidePopWindow();
			view.showStayNights(DateUtil.getStayDays(firstCalendar, lastCalendar));
		}
		// Runs in both branches, so check-in ends up as either the first day or the restarted day.
		hotelDatePickerEvent.setCheckInCalendar(firstCalendar);
        view.showCheckInDate(Utils
                .getWDM(mContext, firstCalendar));
	}

	@Override
	public void verifySelectDate() {
		if (isFirst){
            view.finishHotelSelf(hotelDatePickerEvent);
            return;
        }

		Calendar checkInCalendar = hotelDatePickerEvent.getCheckInCalendar();

        Calendar checkOutCalendar = hotelDatePickerEvent.getCheckOutCalendar();
        // With either date missing, it returns without feedback and the picker stays open.
        if (checkInCalendar == null || checkOutCalendar == null)
			return;
		boolean isSameDay = DateUtil.isSameDay(checkInCalendar, checkOutCalendar);
		if (isSameDay) {
			view.showError("Check-Out date can't be " +
					"the same as the Check-In date");
		} else {
            view.finishHotelSelf(hotelDatePickerEvent);
		}
	}
	
	@Override
	public boolean isDisableSpecialDay() {
		return false;
	}
	
	@Override
	public boolean isHotelBusiness() {
		return true;
	}
}
