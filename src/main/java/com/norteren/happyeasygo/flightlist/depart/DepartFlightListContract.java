/*
 * Contract for the depart flight list View and Presenter, close to FlightListContract but adding
 * initSortView, setHeadInfo, showTeach, non-stop and horizontal airline selection, and a filter
 * screen given the current flights and a total count. Date changes arrive as a DatePickerEvent
 * instead of a Calendar, and reSearch can run again with a new SearchParam.
 */
package com.norteren.happyeasygo.flightlist.depart;

import com.norteren.happyeasygo.base.BasePresenter;
import com.norteren.happyeasygo.base.BaseView;
import com.norteren.happyeasygo.data.ad.Ad;
import com.norteren.happyeasygo.data.common.AirLine;
import com.norteren.happyeasygo.data.flight.DepartFlight;
import com.norteren.happyeasygo.data.flight.Filter;
import com.norteren.happyeasygo.data.flight.FlightInfo;
import com.norteren.happyeasygo.data.flight.ReturnFlight;
import com.norteren.happyeasygo.data.flight.XBean;
import com.norteren.happyeasygo.data.search.SearchParam;
import com.norteren.happyeasygo.data.trip.TripDetailInfo;
import com.norteren.happyeasygo.event.DatePickerEvent;
import com.norteren.happyeasygo.flightlist.view.LowPriceDataBean;

import java.util.List;

public interface DepartFlightListContract {

    interface View extends BaseView<Presenter> {
        void initSortView();

        void setLowPriceAdapter(List<LowPriceDataBean> list, int currentPosition);

        void showNetError(String message);

        void setHeadInfo(SearchParam searchParam);

        void showTopInformation(String content, String url);

        void showWeb(String url);

        void showLoadingView();

        void showDepartFlights(List<DepartFlight> flights, XBean x, boolean filterStatus);

        void showLastUnPaidOrderDialog();

        void showTeach();

        void showAd(List<Ad> ads);

        void startDatePickView(SearchParam searchParam);

        void showNoFlightAd(List<Ad> ads);

        /**
         * Unlike the general contract, showFilterUi also receives the flights and a total count
         * alongside the Filter.
         */
        void showFilterUi(Filter filter, List<DepartFlight> flights, int totalNum);

        void showBookUi(SearchParam searchParam, FlightInfo flightInfo);

        void showFilterIcon(boolean show);

        void changeNonStopSelectStatus(boolean nonStop);

        void showHorAirlinesData(List<AirLine> airLines);

        void finishSelf(boolean clickStatus);

        void showFlightDetail(TripDetailInfo tripDetailInfo, int type);
    }

    interface Presenter extends BasePresenter {
        SearchParam getSearchParam();

        void reSearch(SearchParam searchParam);

        /**
         * clickNoStopItem and changeSelectAirLinesByPos are the inputs; the view's
         * changeNonStopSelectStatus and showHorAirlinesData are where the resulting state is
         * shown.
         */
        void clickNoStopItem();

        void changeSelectAirLinesByPos(int position);

        void dateItemClick(String date);

        void showFindMoreWeb();

        void getFlights(boolean isCheckNeedUpdate);

        void starDatePickView();

        /**
         * Takes the whole DatePickerEvent, whose pageType is one of its HOME, OTHER or
         * VIP_VOUCHER_APPLY codes.
         */
        void onDepartDateSet(DatePickerEvent datePickerEvent);

        void loadNoDataAd();

        void refreshFlightData();

        void setClickFilterStatus(boolean isClick);

        void chooseFilter();

        void sortFlightByPrice(boolean asc);

        void sortFlightByTime(boolean asc);

        void sortFlightByDuration(boolean asc);

        void sortFlightByCashBack(boolean asc);

        void selectedFlight(DepartFlight departFlight, ReturnFlight returnFlight);

        void filterFlight(Filter filter);

        void refreshData();

        /**
         * The last parameter is named flightType here; the view's showFlightDetail receives a
         * TripDetailInfo with a type.
         */
        void queryFlightDetail(DepartFlight departFlight, ReturnFlight returnFlight, int flightType);

        int getTripType();
    }
}
