/*
 * Drives an international flight result list: it requests flights, list ads and a top information
 * node through three data sources and pushes each result to the view. The loaded IntelFlightInfo,
 * its flight list, the current Filter and the stored ads are shared state that every later action
 * reads. After onFlightsLoaded has stored flights and built a default filter, sorting reorders
 * that list in place and re-runs filterFlight, which narrows it through the data source and shows
 * ads again. Most actions return silently while the needed data has not loaded yet.
 */
package com.norteren.happyeasygo.inflightlist;

import android.content.Context;

import com.norteren.happyeasygo.data.ad.Ad;
import com.norteren.happyeasygo.data.ad.AdDataSource;
import com.norteren.happyeasygo.data.common.AirLine;
import com.norteren.happyeasygo.data.flight.DepartFlight;
import com.norteren.happyeasygo.data.flight.Filter;
import com.norteren.happyeasygo.data.flight.FlightInfo;
import com.norteren.happyeasygo.data.flight.FlightsDataSource;
import com.norteren.happyeasygo.data.flight.IntelFlight;
import com.norteren.happyeasygo.data.flight.IntelFlightInfo;
import com.norteren.happyeasygo.data.flight.ReturnFlight;
import com.norteren.happyeasygo.data.flight.XBean;
import com.norteren.happyeasygo.data.search.SearchParam;
import com.norteren.happyeasygo.data.trip.TripDataSource;
import com.norteren.happyeasygo.inflightlist.sort.CashBackComparator;
import com.norteren.happyeasygo.inflightlist.sort.DurationComparator;
import com.norteren.happyeasygo.inflightlist.sort.FlightSort;
import com.norteren.happyeasygo.inflightlist.sort.PriceComparator;
import com.norteren.happyeasygo.inflightlist.sort.TimeComparator;
import com.norteren.happyeasygo.traveller.NodeBean;
import com.norteren.heglibrary.common.SpUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class InFlightListPresenter implements InFlightContract.Presenter {

    private Context context;
    private InFlightContract.View view;
    private SearchParam searchParam;
    private FlightsDataSource flightsDataSource;
    private AdDataSource adDataSource;
    private TripDataSource tripDataSource;
    /**
     * Set from the loaded IntelFlightInfo's flight array; the sort methods reorder this list in
     * place.
     */
    private List<IntelFlight> flightsToShow;
    private IntelFlightInfo intelFlightInfo;
    private List<Ad> ad;
    private XBean xBean;
    /**
     * Null until flights have loaded; chooseFilterParam and sortFlight rely on it being built by
     * initFilter.
     */
    private Filter filter;
    /**
     * After filterFlight this is the same object as filter.
     */
    private Filter tempFilter;
    private FlightSort flightSort;
    private List<IntelFlight> filterFlightsToShow;
    /**
     * Stays empty until the top information node loads, and showFindMoreWeb passes it on as it is.
     */
    private String topInformationUrl = "";
    /**
     * Lets the view switch off opening the filter screen through chooseFilterParam.
     */
    private boolean filterIsClick = true;

    /**
     * Incremented once in each flight or ad success callback.
     */
    private volatile int threadCount;

    public InFlightListPresenter(Context context, InFlightContract.View view,
                                 SearchParam searchParam, FlightsDataSource flightsDataSource,
                                 AdDataSource adDataSource, TripDataSource tripDataSource) {
        this.context = context;
        this.view = view;
        // The view gets this presenter before searchParam and the data sources are stored.
        view.setPresenter(this);

        this.searchParam = searchParam;
        this.flightsDataSource = flightsDataSource;
        this.adDataSource = adDataSource;
        this.tripDataSource = tripDataSource;
    }

    @Override
    public void setClickFilterStatus(boolean b) {
        this.filterIsClick = b;
    }

    @Override
    public void chooseFilterParam() {
        // filter exists only after a flight load, so the filter screen cannot open before results
        // arrive.
        if(filter != null && filterIsClick){
            try {
                // The current flight array is saved under these keys before the filter UI opens;
                // if saving throws, the exception is printed and the filter UI is not shown.
                SpUtil.saveObject(context, "book_flightInfo",
                        "book_flightintReturnInfo", intelFlightInfo.getIntlFlightArray());
                view.showFilterUi(filter);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public SearchParam getSearchParam() {
        return searchParam;
    }

    private void initFilter(List<IntelFlight> intelFlights) {
        // Price bounds are the cheapest and dearest per-flight minimum price for the search's
        // total passenger count, and the airline lists are the depart (type 0) and return legs.
        filter = new Filter(1, getFlightMinPrice(intelFlights),
                getFlightMaxPrice(intelFlights), getAirlines(intelFlights, 0),
                getAirlines(intelFlights, 1), searchParam, xBean,
                false, true);
        // A non-stop search starts with an empty rStops list.
        if (searchParam != null && searchParam.isNonStop()) {
            filter.setrStops(new ArrayList<>(0));
        }
    }

    private void setNewFilterByTempFilter(Filter filter, Filter tempFilter) {
        if (tempFilter == null) {
            return;
        }

        int progress = tempFilter.getProgress();
        int filterMaxPrice = filter.getFilterMaxPrice();
        // A progress below 100 means the earlier cap was lowered, so the new cap is the smaller of
        // the old cap and the new data's maximum; at 100 the new filter keeps its own maximum.
        if (progress < 100) {
            filterMaxPrice = Math.min(tempFilter.getFilterMaxPrice(), filter.getFilterMaxPrice());
            filter.setFilterMaxPrice(filterMaxPrice);
        }

        filter.setAirLineList(getAirLines(filter.getAirLineList(), tempFilter.getAirLineList()));
        filter.setrAirLineList(getAirLines(filter.getrAirLineList(), tempFilter.getrAirLineList()));

        int maxP = filter.getMaxPrice();
        int minP = filter.getMinPrice();
        // Progress is the cap's position between min and max, rounded up, e.g. min 100, max 500,
        // cap 300 gives 200/400*100 = 50; when max equals min the double division gives NaN or
        // infinity before the int cast.
        progress = (int) Math
                .ceil((double) (filterMaxPrice - minP) / (maxP - minP) * 100);
        filter.setProgress(progress);

        // The remaining stop, time and range selections are copied unchanged from the earlier
        // filter.
        filter.setStops(tempFilter.getStops());
        filter.setTimeSection(tempFilter.getTimeSection());
        filter.setaTimeSection(tempFilter.getaTimeSection());

        filter.setrStops(tempFilter.getrStops());
        filter.setrStops1(tempFilter.getrStops1());
        filter.setrTimeSection(tempFilter.getrTimeSection());
        filter.setrTimeSection1(tempFilter.getrTimeSection1());
        filter.setRaTimeSection(tempFilter.getRaTimeSection());
        filter.setRaTimeSection1(tempFilter.getRaTimeSection1());
        filter.setMinProcess(tempFilter.getMinProcess());
        filter.setMaxProcess(tempFilter.getMaxProcess());
    }

    // Keeps the airlines of the first list in order, taking over entries with the same code from the second
    private List<AirLine> getAirLines(List<AirLine> lineList1, List<AirLine> lineList2) {
        LinkedHashMap<String, AirLine> hashMap = new LinkedHashMap<>();
        for (AirLine l : lineList1) {
            hashMap.put(l.getC(), l);
        }

        for (AirLine l : lineList2) {
            // Codes missing from the first list are dropped, e.g. first [A, B] and second [B', C]
            // give [A, B'].
            if (hashMap.containsKey(l.getC())) {
                hashMap.put(l.getC(), l);
            }
        }

        List<AirLine> newAirLines = new ArrayList<>();
        for (Map.Entry<String, AirLine> entry : hashMap.entrySet()) {
            newAirLines.add(entry.getValue());
        }

        return newAirLines;
    }

    /**
     * Returns the depart-leg airlines for type 0, otherwise the return-leg airlines, each present
     * once by equals().
     */
    private List<AirLine> getAirlines(List<IntelFlight> flights, int type) {
        // Without loaded flight info there is no airline map, so both legs get an empty list.
        if (intelFlightInfo == null) {
            return new ArrayList<>();
        }
        List<DepartFlight> departFlights = new ArrayList<>();
        List<ReturnFlight> returnFlights = new ArrayList<>();
        List<AirLine> returnAirlines = new ArrayList<>();
        Map<String, AirLine> airlineMap = intelFlightInfo.getX().getAirlines();

        if (type == 0) {
            for (IntelFlight intelFlight : flights) {
                departFlights.add(intelFlight.getDepartFlight());
            }
            // The depart list is returned as the data source builds it, with no duplicate removal
            // here.
            return flightsDataSource.getAirlineDepartOfFlights(departFlights, airlineMap);
        }

        for (IntelFlight intelFlight : flights) {
            returnFlights.add(intelFlight.getReturnFlight());
        }

        List<AirLine> airlines = flightsDataSource.getAirlineReturnOfFlights(returnFlights, airlineMap);

        // The contains check keeps the first occurrence of each airline, in the data source's
        // order.
        for (int i = 0; i < airlines.size(); i++) {
            if (!returnAirlines.contains(airlines.get(i))) {
                returnAirlines.add(airlines.get(i));
            }
        }

        return returnAirlines;
    }

    private int getFlightMinPrice(List<IntelFlight> flights) {
        // A null or empty list returns Integer.MAX_VALUE here while getFlightMaxPrice returns 0,
        // so the minimum ends up above the maximum.
        int minPrice = Integer.MAX_VALUE;
        if (flights == null) {
            return minPrice;
        }
        for (IntelFlight intelFlight : flights) {
            int price = intelFlight.getAllProductMinPrice(getSearchParam().getTotalNum());
            if (price < minPrice) {
                minPrice = price;
            }
        }

        return minPrice;
    }

    private int getFlightMaxPrice(List<IntelFlight> flights) {
        int maxPrice = 0;
        if (flights == null) {
            return maxPrice;
        }
        for (IntelFlight intelFlight : flights) {
            int price = intelFlight.getAllProductMinPrice(getSearchParam().getTotalNum());
            if (price > maxPrice) {
                maxPrice = price;
            }
        }

        return maxPrice;
    }

    @Override
    public void sortFlightByPrice(boolean isDesc) {
        sortFlight(new PriceComparator(isDesc));
    }

    @Override
    public void sortFlightByTime(boolean isDesc) {
        sortFlight(new TimeComparator(isDesc));
    }

    @Override
    public void sortFlightByDuration(boolean isDesc) {
        sortFlight(new DurationComparator(isDesc));
    }

    @Override
    public void sortFlightByCashBack(boolean isDesc) {
        sortFlight(new CashBackComparator(isDesc));
    }

    private void sortFlight(FlightSort flightSort) {
        if (flightsToShow == null) {
            return;
        }
        // A null sort keeps the current order but still re-applies the filter.
        if (flightSort != null) {
            this.flightSort = flightSort;
            Collections.sort(flightsToShow, this.flightSort);
        }

        // Re-filters the newly ordered list so the shown results keep the sort; if filter is null
        // nothing is shown.
        filterFlight(filter);
    }

    @Override
    public void selectedFlight(IntelFlight intelFlight) {
        if(intelFlight == null || intelFlightInfo == null){
            return;
        }
        // The booking screen receives the chosen depart and return legs together with the shared
        // token, X data and intl flag of the loaded result.
        FlightInfo flightInfo = new FlightInfo();
        flightInfo.setToken(intelFlightInfo.getToken());
        flightInfo.setSelectedDepartFlight(intelFlight.getDepartFlight());
        flightInfo.setSelectedReturnFlight(intelFlight.getReturnFlight());
        flightInfo.setX(intelFlightInfo.getX());
        flightInfo.setIntl(intelFlightInfo.isIntl());
        view.showBookUi(searchParam, flightInfo);
    }

    @Override
    public void filterFlight(Filter filter) {
        if (intelFlightInfo == null || filter == null) {
            return;
        }

        // Stored as both current and temporary filter, so the next sort re-applies exactly this
        // filter.
        this.filter = filter;
        tempFilter = filter;
        // Filters flightsToShow in its current sort order; the true flag distinguishes this from
        // the unfiltered show after loading.
        filterFlightsToShow = flightsDataSource.getFilterInFlight(flightsToShow, filter);
        view.showFlights(filterFlightsToShow, xBean, true);
        view.showFilterIcon(filter.isApplyFilter());
        // Ads are shown again after every filtering.
        insertAd();
    }

    @Override
    public void refreshData() {
        if (searchParam == null) {
            return;
        }

        // Reloads flights and ads but not the top information node.
        getFlights();
        getAd();
    }

    @Override
    public void queryInFlightDetail(IntelFlight intelFlight) {
        if (intelFlightInfo == null || intelFlight == null) {
            return;
        }
        boolean intl = intelFlightInfo.isIntl();
        // Detail is built from the flight using the result's intl flag, its X data and the
        // search's cabin class.
        view.showInFlightDetail(intelFlight
                .toTripDetailInfo(intl, intelFlightInfo.getX(), searchParam.getCabinClz()));
    }

    @Override
    public void showFindMoreWeb() {
        view.showWeb(topInformationUrl);
    }

    @Override
    public void reSearch(SearchParam searchParam) {
        if (searchParam == null) {
            return;
        }

        // Only flights are reloaded; the filter is rebuilt on load, so earlier filter choices are
        // not kept.
        this.searchParam = searchParam;
        getFlights();
    }

    @Override
    public void start() {
        if (searchParam == null) {
            return;
        }

        // The ad callback does not show ads itself, so ads stored after the flights arrive appear
        // only at the next filterFlight.
        getAd();
        getFlights();
        getTopInformation();
    }

    private void getTopInformation() {
        tripDataSource.getNodeList(552, new TripDataSource
                .GetNodeListCallBack() {
            @Override
            public void succ(List<NodeBean> nodeList) {
                // Only an empty list is rejected; fewer than three nodes makes the indexed reads
                // throw, which is caught and printed.
                if (nodeList == null || nodeList.size() <= 0) {
                    return;
                }
                try {
                    // The text comes from the second node's first content item and the link from
                    // the third node's classX; the URL is stored only if reading the text
                    // succeeded.
                    String content = nodeList.get(1).getContent().get(0).getContent();
                    topInformationUrl = nodeList.get(2).getClassX();
                    view.showTopInformation(content, topInformationUrl);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void fail(String errorMsg) {

            }
        });
    }

    private void insertAd() {
        // Ads are shown only when ads are stored and at least one flight is loaded.
        if (ad == null || flightsToShow == null || flightsToShow.size() == 0) {
            return;
        }

        view.showAd(ad);
    }

    private void getAd() {
        adDataSource.getFlightListAd(new AdDataSource.LoadAdCallback() {
            @Override
            public void onAdsLoaded(List<Ad> ads) {
                threadCount++;
                // An empty ad list keeps any ads stored earlier.
                if (ads.size() > 0) {
                    ad = ads;
                }
            }

            @Override
            public void onDataNotAvailable() {

            }
        });
    }

    private void getFlights() {
        view.showLoadingView();
        flightsDataSource.getInFlights(searchParam, new FlightsDataSource.LoadInFlightsCallback() {
            @Override
            public void onFlightsLoaded(IntelFlightInfo intelFlightInfo) {
                // The unfiltered list is shown first, then the default filter is built from it and
                // the sort view reset to match the new order.
                view.setLoadingIndicator(false);
                threadCount++;
                List<IntelFlight> intelFlights = intelFlightInfo.getIntlFlightArray();

                InFlightListPresenter.this.intelFlightInfo = intelFlightInfo;
                xBean = intelFlightInfo.getX();
                flightsToShow = intelFlights;
                view.showFlights(flightsToShow, xBean, false);
                insertAd();
                initFilter(flightsToShow);
                view.resetSortView();
                view.showLastUnPaidOrderDialog();
                view.showFilterVisible();
            }

            @Override
            public void onDataNotAvailable(String errorMsg) {
                view.setLoadingIndicator(false);
                view.showNoData(errorMsg);
            }

            @Override
            public void onNetError(String errorMsg) {
                view.setLoadingIndicator(false);
                // A failed reload leaves an earlier list on screen and only shows the empty state
                // when nothing has loaded yet.
                if (flightsToShow == null) {
                    view.showNoData(errorMsg);
                }
            }
        });
    }
}
