/*
 * Pairs the date picker's View with its Presenter. The presenter drives the view's date texts,
 * stay days, hint popup and trip-type layout. Presenter also extends DatePickerController, so the
 * same object answers the calendar adapter's queries and receives its day taps.
 */
package com.norteren.happyeasygo.datepicker;

import com.norteren.happyeasygo.base.BasePresenter;
import com.norteren.happyeasygo.base.BaseView;
import com.norteren.happyeasygo.datepickview.DatePickerController;
import com.norteren.happyeasygo.datepickview.DayPickerView;
import com.norteren.happyeasygo.event.DatePickerEvent;

import java.util.Calendar;
import java.util.HashMap;

public interface DatePickerContract {

    interface View extends BaseView<Presenter> {
        /**
         * DatePickerPresenter calls this only after verifySelectDate accepts the dates.
         */
        void finishSelf(DatePickerEvent datePickerEvent);

        void showHintPopWindow(String msg);

        void dimissHintPopWindow();

        void showError(String msg);

        /**
         * The presenter uses this to change the calendar's selection directly, for example to a
         * single depart day.
         */
        DayPickerView getDayPickerView();

        void setPriceData(HashMap<String, String> hashMap, HashMap<String, String> lowPriceHashMap);

        void setReturnData(Calendar returnCalendar);

        void showDepartDate(String departureDate);

        void showReturnDate(String returnDate, int pageType);

        /**
         * DatePickerPresenter passes one more than DateUtil.getStayDays, plus whether both dates
         * are the same day.
         */
        void showStayDays(int days, boolean isSameDay);

        void showViewByTripType(int tripType);

        void showOldConfirmLayout(boolean isShow);

        /**
         * True opens return selection; false closes it when switching to one way.
         */
        void setReturnDateStatus(boolean isRoundTrip);

        void setCloseIconIsVisible(boolean isShow);

        void moveCheckedLineView(boolean isNeedCheckReturnDate);
    }

    interface Presenter extends BasePresenter, DatePickerController {
        void changeOneWay();

        void changeRoundTrip();

        void verifySelectDate();
    }
}
