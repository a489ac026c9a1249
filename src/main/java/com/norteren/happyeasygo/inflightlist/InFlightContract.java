/*
 * Pairs the international flight list view with its presenter. The view only displays what it is
 * told: flights, filter state, ads, a top notice, the detail and booking screens, and a no-data
 * message. The presenter receives sort, filter, selection and refresh requests.
 * InFlightListFragment implements View and forwards its taps to Presenter, while
 * InFlightListActivity builds the presenter and owns the toolbar filter item.
 */
package com.norteren.happyeasygo.inflightlist;

import com.norteren.happyeasygo.base.BasePresenter;
import com.norteren.happyeasygo.base.BaseView;
import com.norteren.happyeasygo.data.ad.Ad;
import com.norteren.happyeasygo.data.flight.Filter;
import com.norteren.happyeasygo.data.flight.FlightInfo;
import com.norteren.happyeasygo.data.flight.IntelFlight;
import com.norteren.happyeasygo.data.flight.XBean;
import com.norteren.happyeasygo.data.search.SearchParam;
import com.norteren.happyeasygo.data.trip.TripDetailInfo;

import java.util.List;

public interface InFlightContract {

    interface View extends BaseView<Presenter> {
        void showFilterUi(Filter filter);

        void showBookUi(SearchParam searchParam, FlightInfo flightInfo);

        /**
         * filterStatus tells the view whether filters are applied, so an empty list can show the
         * filters-no-data view instead of nothing.
         */
        void showFlights(List<IntelFlight> flights, XBean x, boolean filterStatus);

        void showFilterIcon(boolean show);

        void showInFlightDetail(TripDetailInfo tripDetailInfo);

        void showWeb(String url);

        void showTopInformation(String content, String url);

        void showAd(List<Ad> ads);

        void showLoadingView();

        void resetSortView();

        void showLastUnPaidOrderDialog();

        /**
         * Makes the toolbar filter item visible; it stays hidden until this is called.
         */
        void showFilterVisible();

        void showNoData(String message);
    }

    interface Presenter extends BasePresenter {
        void setClickFilterStatus(boolean filterIsClick);

        void chooseFilterParam();

        SearchParam getSearchParam();

        void sortFlightByPrice(boolean asc);

        void sortFlightByTime(boolean asc);

        void sortFlightByDuration(boolean asc);

        void sortFlightByCashBack(boolean asc);

        void selectedFlight(IntelFlight intelFlight);

        void filterFlight(Filter filter);

        void refreshData();

        void queryInFlightDetail(IntelFlight intelFlight);

        void showFindMoreWeb();

        void reSearch(SearchParam searchParam);
    }
}
