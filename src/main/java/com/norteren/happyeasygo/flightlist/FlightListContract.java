/*
 * Contract pairing the flight list View and Presenter: the presenter exposes the SearchParam and
 * trip type and takes user actions such as date changes, sorting, filtering and flight selection,
 * while the view renders low-price date strips, depart or return flights, filter, ad, detail and
 * empty or error states. FlightListActivity builds the presenter and calls chooseFilter from its
 * menu.
 */
package com.norteren.happyeasygo.flightlist;

import com.norteren.happyeasygo.base.BasePresenter;
import com.norteren.happyeasygo.base.BaseView;
import com.norteren.happyeasygo.data.ad.Ad;
import com.norteren.happyeasygo.data.flight.DepartFlight;
import com.norteren.happyeasygo.data.flight.Filter;
import com.norteren.happyeasygo.data.flight.FlightInfo;
import com.norteren.happyeasygo.data.flight.ReturnFlight;
import com.norteren.happyeasygo.data.flight.XBean;
import com.norteren.happyeasygo.data.search.SearchParam;
import com.norteren.happyeasygo.data.trip.TripDetailInfo;
import com.norteren.happyeasygo.flightlist.view.LowPriceDataBean;

import java.util.Calendar;
import java.util.List;

public interface FlightListContract {

    /**
     * Through BaseView it also receives setPresenter and setLoadingIndicator, the calls
     * FlashSalePresenter makes on its own view.
     */
    interface View extends BaseView<Presenter> {
        void setDialogListener();

        void startDatePickView(SearchParam searchParam);

        void setLowPriceVisiable();

        void setLowPriceAdapter(List<LowPriceDataBean> list, int currentPosition);

        void resetLowPriceAdapter(List<LowPriceDataBean> list, int currentPosition);

        void setMonthText(int position, List<LowPriceDataBean> lowPriceData, SearchParam searchParam);

        void showFilterUi(Filter filter);

        /**
         * Depart and return lists share one shape: the flights, an XBean and a filterStatus flag.
         */
        void showDepartFlights(List<DepartFlight> flights, XBean x, boolean filterStatus);

        void hideNoDataView();

        void showSkeletonScreen();

        void showReturnFlights(List<ReturnFlight> returnFlights, XBean x, boolean filterStatus);

        void showNoData(String message);

        void showNetError(String message);

        void showReturnUi(SearchParam searchParams, FlightInfo flightInfo);

        void showBookUi(SearchParam searchParams, FlightInfo flightInfo);

        void showLastUnPaidOrderDialog();

        void showAd(List<Ad> ads);

        void finishSelf(boolean clickStatus);

        void showFlightDetail(TripDetailInfo tripDetailInfo, int type);

        void showRoundTripMsg(String msg);

        void showFilterIcon(boolean show);

        void showNoFlightAd(List<Ad> ads);

        void showTopInformation(String content, String url);

        void showWeb(String url);
    }

    interface Presenter extends BasePresenter {
        SearchParam getSearchParam();

        int getTripType();

        void starDatePickView();

        void setMonthText(int position);

        void setOnItemClick(int position, String date);

        void onDepartDateSet(Calendar calendar);

        void filterFlight(Filter filter);

        void refreshData();

        void setClickFilterStatus(boolean filterIsClick);

        void loadNoDataAd();

        void selectedFlight(DepartFlight departFlight, ReturnFlight returnFlight);

        void queryFlightDetail(DepartFlight departFlight, ReturnFlight returnFlight, int type);

        /**
         * Each sort method takes a direction flag, asc true for ascending.
         */
        void sortFlightByPrice(boolean asc);

        void sortFlightByTime(boolean asc);

        void sortFlightByDuration(boolean asc);

        void sortFlightByCashBack(boolean asc);

        /**
         * The activity's filter menu item calls this.
         */
        void chooseFilter();

        void showFindMoreWeb();

        /**
         * The flag is named isNeedUpdate here; the depart contract declares the same method with
         * isCheckNeedUpdate.
         */
        void getFlights(boolean isNeedUpdate);

        void refreshFlightData();

        void verifyRoundTripIsAvailable(FlightInfo flightInfo);
    }
}
