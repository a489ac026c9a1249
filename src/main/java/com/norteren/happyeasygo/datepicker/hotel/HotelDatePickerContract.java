/*
 * Pairs the hotel date picker's View and Presenter. The view shows check-in date, check-out date
 * and night count, and finishes with a HotelDatePickerEvent. Presenter extends
 * DatePickerController, so it also answers the calendar adapter's queries and taps.
 */
package com.norteren.happyeasygo.datepicker.hotel;

import com.norteren.happyeasygo.base.BasePresenter;
import com.norteren.happyeasygo.base.BaseView;
import com.norteren.happyeasygo.datepickview.DatePickerController;
import com.norteren.happyeasygo.datepickview.DayPickerView;
import com.norteren.happyeasygo.event.HotelDatePickerEvent;

public interface HotelDatePickerContract {

    interface View extends BaseView<Presenter> {

        void showError(String msg);

        void showHintPopWindow(String msg);

        void hidePopWindow();

        DayPickerView getDayPickerView();

        void showCheckInDate(String checkInDate);

        void showCheckOutDate(String checkOutDate);

        /**
         * Counts nights, unlike the stay days the flight picker shows.
         */
        void showStayNights(int nights);

        void moveCheckedLineView(boolean isNeedCheckReturnDate);

        void finishHotelSelf(HotelDatePickerEvent hotelDatePickerEvent);
    }

    interface Presenter extends BasePresenter, DatePickerController {

        void verifySelectDate();
    }
}
