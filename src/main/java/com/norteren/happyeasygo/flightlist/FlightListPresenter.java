/*
 * Drives a flight results screen in one of two modes, depart or return, fixed by the type passed
 * at construction. start loads list ads, then either fetches depart flights from FlightsDataSource
 * or takes the return flights already held in the given FlightInfo. In both modes it then builds a
 * Filter from the loaded list and sorts by ascending price. Every sort reorders the full list in
 * place and then re-runs filterFlight with the current filter, so the view receives the filtered
 * subset of a sorted list. For one-way searches it also builds a strip of dates around the
 * departure date, fills it with per-day lowest prices parsed from JSON, and refetches flights when
 * a date is picked.
 */
package com.norteren.happyeasygo.flightlist;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.norteren.happyeasygo.bean.Adjust;
import com.norteren.happyeasygo.bean.RoundTripFlight;
import com.norteren.happyeasygo.data.ad.Ad;
import com.norteren.happyeasygo.data.ad.AdDataSource;
import com.norteren.happyeasygo.data.common.AirLine;
import com.norteren.happyeasygo.data.flight.DepartFlight;
import com.norteren.happyeasygo.data.flight.Filter;
import com.norteren.happyeasygo.data.flight.FlightInfo;
import com.norteren.happyeasygo.data.flight.FlightsDataSource;
import com.norteren.happyeasygo.data.flight.NeedUpdateParams;
import com.norteren.happyeasygo.data.flight.ReturnFlight;
import com.norteren.happyeasygo.data.flight.XBean;
import com.norteren.happyeasygo.data.search.SearchParam;
import com.norteren.happyeasygo.data.trip.TripDataSource;
import com.norteren.happyeasygo.data.trip.TripDetail;
import com.norteren.happyeasygo.event.FlightEvent;
import com.norteren.happyeasygo.flightlist.sort.AirlineReturnComparator;
import com.norteren.happyeasygo.flightlist.sort.CashBackDepartComparator;
import com.norteren.happyeasygo.flightlist.sort.CashBackReturnComparator;
import com.norteren.happyeasygo.flightlist.sort.DurationDepartComparator;
import com.norteren.happyeasygo.flightlist.sort.DurationReturnComparator;
import com.norteren.happyeasygo.flightlist.sort.FlightDepartSort;
import com.norteren.happyeasygo.flightlist.sort.FlightReturnSort;
import com.norteren.happyeasygo.flightlist.sort.PriceDepartComparator;
import com.norteren.happyeasygo.flightlist.sort.PriceReturnComparator;
import com.norteren.happyeasygo.flightlist.sort.TimeDepartComparator;
import com.norteren.happyeasygo.flightlist.sort.TimeReturnComparator;
import com.norteren.happyeasygo.flightlist.view.LowPriceDataBean;
import com.norteren.happyeasygo.index.TripFilterType;
import com.norteren.happyeasygo.traveller.NodeBean;
import com.norteren.happyeasygo.util.TrackUtil;
import com.norteren.happyeasygo.util.Utils;
import com.norteren.heglibrary.common.DateUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class FlightListPresenter implements FlightListContract.Presenter{

    /**
     * Mode codes compared against type; initFilter compares against the literals 0 and 1, which
     * equal these. queryFlightDetail also takes them as aType.
     */
    public static final int TYPE_DEPART = 0;
    public static final int TYPE_RETURN = 1;

    private Context context;

    /**
     * Codes passed to trackEvent, which turns each into an event token from Adjust.getInstance().
     */
    public static final int FLIGHT_RESULT_PRICE_UP = 1;//1低到高 2高到低 3时间 4时长 5返现

    public static final int FLIGHT_RESULT_PRICE_DOWN = 2;

    public static final int FLIGHT_RESULT_TIME = 3;

    public static final int FLIGHT_RESULT_DURATION = 4;

    public static final int FLIGHT_RESULT_CASH_BACK = 5;

    public static final int FLIGHT_RESULT_DETAIL = 6;

    public static final int FLIGHT_RESULT_ERROR = 7;

    public static final int FLIGHT_RESULT_EMPTY = 8;

    public static final int FLIGHT_RESULT_SELECT_AIRLINE = 9;

    public static final int FLIGHT_CLICK_LOWEST_CALENDAR = 10;

    public static final int QUERY_LIST_VIEW_WALL = 0;

    private FlightListContract.View view;

    private FlightsDataSource dataSource;
    private AdDataSource adDataSource;
    private TripDataSource tripDataSource;

    private SearchParam searchParam;

    /**
     * Either TYPE_DEPART or TYPE_RETURN. It picks which list, filter and comparator every sort and
     * filter method works on.
     */
    private int type;

    /**
     * Current filter for each mode. initFilter rebuilds it from freshly loaded flights, and
     * filterFlight replaces it with the one the user applied.
     */
    private Filter departFilter;
    private Filter returnFilter;
    /**
     * Full lists as loaded. Sorting reorders them in place; the *FilterFlightList fields hold the
     * subset that filterFlight last showed.
     */
    private List<DepartFlight> departFlightList;
    private List<ReturnFlight> returnFlightList;
    private List<DepartFlight> departFilterFlightList;
    private List<ReturnFlight> returnFilterFlightList;
    /**
     * In return mode this comes from the constructor and supplies the return list. In depart mode
     * each onFlightInfoLoaded replaces it. It also carries the selected depart and return flights.
     */
    private FlightInfo flightInfo;
    //临时filter对象
    private Filter tempDepartFilter;
    /**
     * filterFlight stores each applied filter here too. A later initFilter can then pass it to
     * setNewFilterByTempFilter, carrying the user's price limit, airline choices, time sections
     * and stops onto the filter built for new results.
     */
    private Filter tempReturnFilter;
    /**
     * yyyy-MM-dd strings shown in the low-price strip, rebuilt by initLowPriceDate.
     */
    private List<String> dateList = new ArrayList<>();
    /**
     * Holds the date the strip is centred on, which is the search's departure date rather than
     * necessarily the current day. It starts as DateUtil.getYMD() and changes on every date pick.
     */
    private String mToday = DateUtil.getYMD();
    /**
     * Index into list of the selected date. setPriceData sets it when a strip date equals mToday,
     * and setOnItemClick sets it directly.
     */
    int currentPosition = 1;
    private boolean isNonStop;
    private boolean isOneWay;
    /**
     * Entries rendered by the strip. The same list object is cleared and refilled, then handed to
     * the view again.
     */
    private List<LowPriceDataBean> list = new ArrayList<>();
    /**
     * Built by packageData. Its keys are an outer and inner JSON key joined with "-", and its
     * values are price strings. setPriceData looks it up by a strip date string.
     */
    private HashMap mHashMap;//低价数据源

    /**
     * Reset to 0 by start, setOnItemClick and onDepartDateSet. Incremented by a successful ad
     * load, by onFlightInfoLoaded, and once by start in return mode.
     */
    private volatile int count ;//判断多个接口是否请求回来

    /**
     * Extra data from the flight response, passed to the view, to Filter, and to the price and
     * airline comparators.
     */
    private XBean mXBean;

    /**
     * True after the last flight query reported no data; getTopInformation then skips showing the
     * top banner.
     */
    private boolean isNoData;

    /**
     * Gate for chooseFilter, set from the view through setClickFilterStatus.
     */
    private boolean filterIsClick = true;

    /**
     * Set only when the ad load returns a non-empty list. insertAd shows it once the current
     * mode's list is non-empty.
     */
    private List<Ad> ad;

    /**
     * Stays empty until the node list response fills it, so showFindMoreWeb can pass an empty
     * string.
     */
    private String topInformationUrl = "";

    /**
     * Registers itself with the view at once but loads nothing; the loading starts in start.
     */
    public FlightListPresenter(Context aContext, FlightListContract.View aView,
                               SearchParam aSearchParam, FlightsDataSource aDataSource,
                               AdDataSource adDataSource, TripDataSource tripDataSource,
                               int aType, FlightInfo aFlightInfo) {
        context = aContext;
        view = aView;
        aView.setPresenter(this);
        searchParam = aSearchParam;
        dataSource = aDataSource;
        type = aType;
        flightInfo = aFlightInfo;
        this.adDataSource = adDataSource;
        this.tripDataSource = tripDataSource;
    }

    @Override
    public void start() {
        // isOneWay must be set before loadLowPriceCalendar reads it further down.
        count = 0;
        if (searchParam != null)
            isOneWay = TripFilterType.ONE_WAY.equals(searchParam.getTripType());

        // The ad request starts before the list exists. Its callback may find no list yet, but
        // every sort and filter ends in insertAd, so ads still appear after the first sort.
        getFlightListAd();

        switch (type){
            case TYPE_DEPART:{
                getFlights(true);
                break;
            }
            case TYPE_RETURN:{
                // Return mode makes no flight request, so the flight data counts as already
                // received here.
                count++;
                // Return mode needs a non-null flightInfo from the constructor; initFilter also
                // reads flightInfo.getX().
                returnFlightList = flightInfo.getReturnFlightArray();
                mXBean = flightInfo.getX();
                // The raw list is shown first. initFilter and sortFlightByPrice then re-show it
                // sorted and filtered through filterFlight.
                view.showReturnFlights(returnFlightList, mXBean, false);

                initFilter();
                sortFlightByPrice(true);
                break;
            }
        }

        loadLowPriceCalendar();
        getTopInformation();
    }

    private void getTopInformation(){
        // Node list id 552 is passed as given. A failure leaves the banner hidden and
        // topInformationUrl empty.
        tripDataSource.getNodeList(552, new TripDataSource.GetNodeListCallBack() {
            @Override
            public void succ(List<NodeBean> nodeBeans) {
                // Reads items 1 and 2 of the node list. The catch absorbs a list shorter than
                // three.
                if (nodeBeans != null && nodeBeans.size() > 0){
                    try {
                        String content = nodeBeans.get(1).getContent().get(0).getContent();
                        topInformationUrl = nodeBeans.get(2).getClassX();
                        // Skips the banner when the flight list is showing its no-data state.
                        if (!isNoData)
                            view.showTopInformation(content,topInformationUrl);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void fail(String aMessage) {

            }
        });
    }

    @Override
    public void showFindMoreWeb() {
        view.showWeb(this.topInformationUrl);
    }

    /**
     * With no searchParam nothing happens. One-way searches centre the strip on the search's
     * departure date; other trip types call setLowPriceVisiable instead of building a strip.
     */
    private void loadLowPriceCalendar(){
        if (searchParam != null){
            if (isOneWay){
                mToday = DateUtil.calendarToString(searchParam.getDepartCalendar());
                initLowPriceDate();
            }else {
                view.setLowPriceVisiable();
            }
        }
    }

    /**
     * 获取列表页广告
     */
    private void getFlightListAd(){
        adDataSource.getFlightListAd(new AdDataSource.LoadAdCallback() {
            @Override
            public void onAdsLoaded(List<Ad> aAds) {
                // Counted for any successful response, even an empty one. onDataNotAvailable
                // neither counts nor stores anything.
                count++;
                if (aAds.size() > 0){
                    ad = aAds;
                    // Only return mode inserts ads here. Depart mode gets them through insertAd
                    // after its flights are sorted.
                    if (type == TYPE_RETURN)
                        insertAd();
                }
            }

            @Override
            public void onDataNotAvailable() {

            }
        });
    }

    private void initLowPriceDate(){
        dateList.clear();
        // The range runs from getFlightListCalendarStartDate(mToday, -15) days to 15 days after
        // mToday, both applied through getDateDayMath.
        List<String> mList = DateUtil.getDaysBetwenDate(DateUtil.getDateDayMath(mToday, DateUtil.getFlightListCalendarStartDate(mToday, -15)),
                DateUtil.getDateDayMath(mToday, 15));

        for (int i = 0; i < mList.size(); i++){
            // Only dates for which DateUtil.whoIsBefore(today, date) holds go into dateList.
            if (DateUtil.whoIsBefore(DateUtil.getYMD(), mList.get(i))){
                dateList.add(mList.get(i));
            }
        }

        // Prices come from whatever mHashMap holds now. Before the low-price response arrives,
        // entries have no price.
        list.clear();
        list.addAll(setPriceData());
        view.setLowPriceAdapter(list,currentPosition);
    }

    /**
     * Splits each yyyy-MM-dd date on "-" into year, month and day, adds its weekday, and attaches
     * the mHashMap price when one exists. If mToday is not among the dates, currentPosition keeps
     * its previous value.
     */
    private List<LowPriceDataBean> setPriceData() {
        List<LowPriceDataBean> mList = new ArrayList<>();
        for (int i = 0; i < dateList.size(); i++) {
            LowPriceDataBean dataBean = new LowPriceDataBean();
            String mDate = dateList.get(i);
            String split[] = mDate.split("-");
            String week = DateUtil.getDayOfWeekByDate(mDate);
            String mYear = "";
            String mMonth = "";
            String mDay = "";
            // A date string with fewer than three parts leaves the missing pieces as empty
            // strings.
            if (split.length > 0) {
                mYear = split[0];
            }
            if (split.length > 1) {
                mMonth = split[1];
            }
            if (split.length > 2) {
                mDay = split[2];
            }
            dataBean.setWeek(week);
            dataBean.setYear(mYear);
            dataBean.setMonth(mMonth);
            dataBean.setDay(mDay);
            if (mToday.equals(mDate)) {
                currentPosition = i;
            }
            if (mHashMap != null && mHashMap.containsKey(mDate)) {
                // Concatenating with "" turns the stored Object into a string.
                dataBean.setPrice(mHashMap.get(mDate) + "");
            }
            mList.add(dataBean);
        }
        setMinValue(mList);
        return mList;
    }

    /**
     * First pass finds the lowest numeric price, skipping empty and unparseable strings. Second
     * pass flags every entry whose price string equals the winning string, so ties are all
     * flagged. For example, prices "120", empty, "95" and "95" give a minimum of 95, and both "95"
     * entries are flagged.
     */
    private void setMinValue(List<LowPriceDataBean> mList) {
        double min = Integer.MAX_VALUE;
        String minPrice = "";
        for (LowPriceDataBean data : mList) {
            try{
                String price = data.getPrice();
                if (!TextUtils.isEmpty(price)) {
                    double mPrice = Double.parseDouble(price);
                    if (mPrice < min) {
                        min = mPrice;
                        minPrice = price;
                    }
                }
            }catch (NumberFormatException e){
                e.printStackTrace();
            }
        }
        for (LowPriceDataBean data : mList) {
            if (minPrice.equals(data.getPrice())) {
                data.setMinValue(true);
            }
        }
    }

    @Override
    public void setOnItemClick(int position,String date) {
        // The strip is rebuilt before the search date changes so the highlight moves right away.
        // Then the new date goes into searchParam before getFlights queries it.
        currentPosition = position;
        mToday = date;
        initLowPriceDate();
        // The picked date is parsed with "yyyy-MM-dd", so strip dates must use that format.
        searchParam.setDepartCalendar(DateUtil.getCalendarDMY(date, "yyyy-MM-dd"));
        // A new query begins, so the response counter restarts.
        count = 0;
        if (Utils.isNetworkAvailable(context))
            getFlights(true);
        else
            view.showNetError("Network error!");
        trackEvent(FLIGHT_CLICK_LOWEST_CALENDAR);
    }

    /**
     * One-way only. Rebuilds entries with the current prices, marks exactly the entry at
     * currentPosition as selected, and updates the month text. It runs after flights load and
     * again after low-price data arrives, which is when prices appear.
     */
    public void setLowPriceRecycleClick(){
        if (isOneWay){
            list.clear();
            List<LowPriceDataBean> priceData = setPriceData();
            list.addAll(priceData);
            for (int i = 0; i < list.size(); i++) {
                if (i == currentPosition)
                    list.get(i).setSelect(true);
                else
                    list.get(i).setSelect(false);
            }
            view.resetLowPriceAdapter(list, currentPosition);
            setMonthText(currentPosition);
        }
    }

    @Override
    public void setMonthText(int position){
        view.setMonthText(position,list,searchParam);
    }

    @Override
    public void starDatePickView() {
        // Without a search there is nothing to seed the picker, so nothing opens. Opening counts
        // as the same calendar event as strip taps.
        if (searchParam == null)
            return;
        view.startDatePickView(searchParam);
        trackEvent(FLIGHT_CLICK_LOWEST_CALENDAR);
    }

    @Override
    public void onDepartDateSet(Calendar calendar) {
        // Same steps as setOnItemClick, except setPriceData finds currentPosition by matching the
        // new mToday in dateList.
        mToday = DateUtil.getYYYYMMDD(calendar);
        initLowPriceDate();

        searchParam.setDepartCalendar(calendar);

        count = 0;

        if (Utils.isNetworkAvailable(context)){
            getFlights(true);
        }else{
            view.showNetError("Network error!");
        }
    }

    @Override
    public void loadNoDataAd() {
        // Requests with argument 1 as given. Only a non-empty result is shown.
        adDataSource.getNoFlightAd(1, new AdDataSource.LoadAdCallback() {
            @Override
            public void onAdsLoaded(List<Ad> aAds) {
                if (aAds.size() != 0)
                    view.showNoFlightAd(aAds);
            }

            @Override
            public void onDataNotAvailable() {

            }
        });
    }

    /**
     * 获取最低价格数据
     */
    private void getLowPriceDate(){
        // One-way only. The request is keyed on mToday and the search's from and to. A failure
        // keeps the previous mHashMap.
        if (searchParam == null || !isOneWay)
            return;
        dataSource.getLowPriceCalendar(mToday, searchParam.getFrom(), searchParam.getTo(), new FlightsDataSource.LowPriceCalendarCallBack() {
            @Override
            public void succ(String jsonString) {
                // The strip must be rebuilt after the map is replaced; setLowPriceRecycleClick
                // does that.
                mHashMap = packageData(jsonString);
                setLowPriceRecycleClick();
            }

            @Override
            public void fail(String aMessage) {

            }
        });
    }

    /**
     * Reads a two-level JSON object. Each outer value is re-parsed from its toString form as an
     * inner object, and each inner entry becomes one flat entry. Gson reads untyped numbers as
     * Double. So an outer key "Y-M" holding {"D": 1234} yields key "Y-M-D" with value "1234.0",
     * which setMinValue still parses as a number.
     */
    private HashMap packageData(String jsonString){
        HashMap map = new HashMap();
        Gson gson = new Gson();
        Map<String, Map> hashMap2 = gson.fromJson(jsonString, HashMap.class);
        Iterator<Map.Entry<String, Map>> iterator = hashMap2.entrySet().iterator();
        while (iterator.hasNext()){
            Map.Entry<String, Map> next = iterator.next();
            // Skips outer entries whose value prints as an empty string; there is no inner object
            // to read.
            if (next.getValue().toString().length() == 0)
                continue;
            Map<String, Object> hashMap1 = gson.fromJson(next.getValue().toString(), HashMap.class);
            Iterator<Map.Entry<String, Object>> iterator1 = hashMap1.entrySet().iterator();
            while (iterator1.hasNext()){
                Map.Entry<String, Object> next1 = iterator1.next();
                map.put(next.getKey()+"-"+next1.getKey(),next1.getValue()+"");
            }
        }
        return map;
    }

    /**
     * 初始化filter对象
     */
    private void initFilter(){
        // Needs flightInfo already set, because getX() is read here. Price bounds are per
        // passenger, and the airline list comes from the loaded flights.
        Map<String, AirLine> airlineMap = flightInfo.getX().getAirlines();
        if (type == 0){
            departFilter = new Filter(0, getDepartFlightMinPrice(), getDepartFlightMaxPrice(),
                    dataSource.getAirlineDepartOfFlights(departFlightList, airlineMap), null, searchParam, mXBean,true,false);
            // Runs after the fresh filter exists so the user's last choices override its defaults;
            // with no earlier filter the defaults stay.
            setNewFilterByTempFilter(departFilter,tempDepartFilter);
        }
        if (type == 1){
            returnFilter = new Filter(0, getReturnFlightMinPrice(), getReturnFlightMaxPrice(),
                    dataSource.getAirlineReturnOfFlights(returnFlightList, airlineMap), null, searchParam, mXBean,false,false);
            setNewFilterByTempFilter(returnFilter,tempReturnFilter);
        }

        // Non-stop searches force stops to [0]. This runs after the merge, so it replaces any
        // stops carried over from the temp filter.
        if (searchParam == null || !searchParam.isNonStop())
            return;
        if (departFilter != null){
            List<Integer> stopList = new ArrayList();
            stopList.add(0);
            departFilter.setStops(stopList);
        }
        if (returnFilter != null){
            List<Integer> stopList = new ArrayList();
            stopList.add(0);
            returnFilter.setStops(stopList);
        }
    }

    /**
     * 改变refilter的值，使两个值一样
     * @param newFilter
     * @param tempFilter
     */
    private void setNewFilterByTempFilter(Filter newFilter, Filter tempFilter){
        // Without an earlier filter the fresh defaults stay.
        if (null == tempFilter)
            return;
        int newProgress;//过滤价格的百分比
        int newMaxPrice;//实际价格

        int tempProgress = tempFilter.getProgress();
        List<AirLine> mAirLineList = newFilter.getAirLineList();
        int maxPrice = newFilter.getMaxPrice();
        int minPrice = newFilter.getMinPrice();
        newMaxPrice = newFilter.getFilterMaxPrice();
        //当临时价格过滤小于100的时候才去改变新的filter
        if (tempProgress < 100){
            // Takes the lower of the remembered limit and the new filter's limit, so the limit
            // never rises above what the new results allow.
            newMaxPrice = Math.min(tempFilter.getFilterMaxPrice(), newFilter.getFilterMaxPrice());
            newFilter.setFilterMaxPrice(newMaxPrice);
        }

        //LinkedHashMap排序后按照添加数据填充
        LinkedHashMap<String, AirLine> mListMap = new LinkedHashMap<>();
        // Keys are airline codes from getC(). The order of the new results is kept. Remembered
        // entries replace entries with the same code, so their state carries over; airlines
        // missing from the new results are dropped, and new airlines keep their defaults.
        for (AirLine airLine : mAirLineList){
            mListMap.put(airLine.getC(), airLine);
        }
        for (AirLine airLine : tempFilter.getAirLineList()){
            if (mListMap.containsKey(airLine.getC()))
                mListMap.put(airLine.getC(), airLine);
        }

        List<AirLine> list = new ArrayList<>();
        Iterator<Map.Entry<String, AirLine>> iterator = mListMap.entrySet().iterator();
        while (iterator.hasNext()){
            Map.Entry<String, AirLine> next = iterator.next();
            list.add(next.getValue());
        }
        newFilter.setAirLineList(list);

        // Converts the price limit back into a percentage of the new range, rounded up. For
        // example, min 100, max 300 and limit 250 give 150/200 = 0.75, so progress is 75.
        newProgress = (int)Math.ceil((double) (newMaxPrice - minPrice) / (maxPrice - minPrice) * 100);
        newFilter.setProgress(newProgress);
        // Time sections and stops are copied unchanged from the remembered filter.
        newFilter.setTimeSection(tempFilter.getTimeSection());
        newFilter.setStops(tempFilter.getStops());
    }

    /**
     * Shows ads only when some are stored and the current mode's full list is non-empty. Every
     * sort and filter calls it, so the view may get showAd more than once.
     */
    private void insertAd(){
        if (ad == null)
            return;
        if (type == TYPE_DEPART){
            if (departFlightList == null || departFlightList.size() == 0)
                return;
        }else if (type == TYPE_RETURN){
            if (returnFlightList == null || returnFlightList.size() == 0)
                return;
        }
        view.showAd(ad);
    }

    @Override
    public void getFlights(boolean isNeedUpdate) {
        // The dialog listener is set before the request starts.
        view.setDialogListener();
        dataSource.getFlights("",searchParam, new FlightsDataSource.LoadFlightsCallback() {
            @Override
            public void onFlightInfoLoaded(FlightInfo aInfo) {
                // A successful response clears the no-data state so the top banner may show again.
                isNoData = false;
                count++;
                flightInfo = aInfo;
                view.setLoadingIndicator(false);
            }

            @Override
            public void onReturnFlightsLoaded(List<ReturnFlight> aReturnFlights, XBean aXBean) {

            }

            @Override
            public void onDepartFlightsLoaded(List<DepartFlight> aDepartFlights, XBean aXBean) {
                // The list and mXBean must be stored first, because initFilter and the sort read
                // them. sortFlightByPrice returns early without flightInfo, and initFilter needs
                // it too, so onFlightInfoLoaded must already have run.
                departFlightList = aDepartFlights;
                mXBean = aXBean;
                view.showDepartFlights(departFlightList, aXBean, false);

                initFilter();
                sortFlightByPrice(true);
                //获取最低价格
                setLowPriceRecycleClick();
                getLowPriceDate();
                view.showLastUnPaidOrderDialog();
                if (flightInfo != null)
                    getNeedUpdateResult(isNeedUpdate, flightInfo.toNeedUpdateParams());
            }

            @Override
            public void onDataNotAvailable(String aMessage) {
                isNoData = true;
                view.setLoadingIndicator(false);
                view.showNoData(aMessage);
                trackEvent(FLIGHT_RESULT_EMPTY);
            }

            @Override
            public void onNetError(String aMessage) {
                trackEvent(FLIGHT_RESULT_ERROR);
                view.setLoadingIndicator(false);
                // If a list is already loaded, it stays on screen; the error view appears only
                // when no list has been loaded.
                if (departFlightList == null)
                    view.showNetError(aMessage);
            }
        });
    }

    @Override
    public void refreshFlightData() {
        // getLowPriceDate is also called from onDepartFlightsLoaded, so a refresh can request
        // low-price data twice.
        getFlights(false);
        getLowPriceDate();
    }

    private void getNeedUpdateResult(boolean isNeedRefresh, NeedUpdateParams flightUpdateParams){
        if (!isNeedRefresh)
            return;
        // On success it posts a REFRESH FlightEvent from FLIGHT_LIST on the default EventBus. A
        // failure is ignored.
        dataSource.getNeedUpdateResult(true, flightUpdateParams, new FlightsDataSource.GetNeedUpdateResultCallBack() {
            @Override
            public void succ() {//刷新数据
                EventBus.getDefault().post(new FlightEvent(FlightEvent.Command.REFRESH, FlightEvent.From.FLIGHT_LIST));
            }

            @Override
            public void fail() {

            }
        });
    }

    @Override
    public void setClickFilterStatus(boolean aFilterIsClick) {
        filterIsClick = aFilterIsClick;
    }

    @Override
    public void chooseFilter() {
        // The filter UI opens only when the view allows it and the current mode's filter has been
        // built by initFilter.
        if (!filterIsClick)
            return;
        if (type == TYPE_DEPART){
            if (departFilter != null){
                view.showFilterUi(departFilter);
            }
        }else{
            if (returnFilter != null){
                view.showFilterUi(returnFilter);
            }
        }
    }

    /**
     * The price bounds divide each flight's lowest price by the passenger count and round. For
     * example, 2501 for 2 passengers gives 1250.5, which rounds to 1251. On a null or empty list
     * the minimum stays Integer.MAX_VALUE and the maximum stays 0.
     */
    private int getDepartFlightMinPrice(){
        int min = Integer.MAX_VALUE;
        if (departFlightList != null){
            for (DepartFlight flight : departFlightList){
                int price = Math.round((float) flight.getLowestPrice() / searchParam.getTotalNum());
                if (price < min)
                    min = price;
            }
        }
        return min;
    }

    private int getReturnFlightMinPrice(){
        int min = Integer.MAX_VALUE;
        if (returnFlightList != null){
            for (ReturnFlight flight : returnFlightList){
                int price = Math.round((float) flight.getLowestPrice() / searchParam.getTotalNum());
                if (price < min)
                    min = price;
            }
        }
        return min;
    }

    private int getDepartFlightMaxPrice(){
        int max = 0;
        if (departFlightList != null){
            for (DepartFlight flight : departFlightList){
                int price = Math.round((float) flight.getLowestPrice() / searchParam.getTotalNum());
                if (price > max)
                    max = price;
            }
        }
        return max;
    }

    private int getReturnFlightMaxPrice(){
        int max = 0;
        if (returnFlightList != null){
            for (ReturnFlight flight : returnFlightList){
                int price = Math.round((float) flight.getLowestPrice() / searchParam.getTotalNum());
                if (price > max)
                    max = price;
            }
        }
        return max;
    }

    @Override
    public SearchParam getSearchParam() {
        return searchParam;
    }

    @Override
    public void sortFlightByPrice(boolean isAtoZ) {
        if (flightInfo == null)
            return;
        if (type == TYPE_DEPART){
            sortDepartFlight(new PriceDepartComparator(context, isAtoZ, flightInfo.getX()));
        }else{
            sortReturnFlight(new PriceReturnComparator(context, isAtoZ, flightInfo.getX()));
        }
        insertAd();
        trackEvent(isAtoZ ? FLIGHT_RESULT_PRICE_UP : FLIGHT_RESULT_PRICE_DOWN);
    }

    @Override
    public void sortFlightByTime(boolean isAtoZ) {
        if (type == TYPE_DEPART){
            sortDepartFlight(new TimeDepartComparator(isAtoZ));
        }else {
            sortReturnFlight(new TimeReturnComparator(isAtoZ));
        }
        insertAd();
        trackEvent(FLIGHT_RESULT_TIME);
    }

    @Override
    public void sortFlightByDuration(boolean isAtoZ) {
        if (type == TYPE_DEPART){
            sortDepartFlight(new DurationDepartComparator(isAtoZ));
        }else {
            sortReturnFlight(new DurationReturnComparator(isAtoZ));
        }
        insertAd();
        trackEvent(FLIGHT_RESULT_DURATION);
    }

    @Override
    public void sortFlightByCashBack(boolean isAtoZ) {
        if (type == TYPE_DEPART){
            sortDepartFlight(new CashBackDepartComparator(isAtoZ));
        }else {
            sortReturnFlight(new CashBackReturnComparator(isAtoZ));
        }
        insertAd();
        trackEvent(FLIGHT_RESULT_CASH_BACK);
    }

    /**
     * In depart mode the pick is recorded, then the booking screen opens for one-way trips and the
     * return list opens otherwise. In return mode the pair is verified first; booking opens only
     * if verification succeeds.
     */
    @Override
    public void selectedFlight(DepartFlight aDepartFlight, ReturnFlight aReturnFlight) {
        if (type == TYPE_DEPART){
            flightInfo.setSelectedDepartFlight(aDepartFlight);
            if (TripFilterType.ONE_WAY == searchParam.getTripType()){
                view.showBookUi(searchParam, flightInfo);
            } else {
                view.showReturnUi(searchParam, flightInfo);
            }
        }else{
            flightInfo.setSelectedReturnFlight(aReturnFlight);
            verifyRoundTripIsAvailable(flightInfo);
        }
        trackEvent(FLIGHT_RESULT_SELECT_AIRLINE);
        trackFBEvent(FLIGHT_RESULT_SELECT_AIRLINE, type);
    }

    @Override
    public void filterFlight(Filter filter) {
        // A null filter means initFilter has not run yet, so a sort before data arrives re-shows
        // nothing.
        if (filter == null)
            return;
        // Depart mode also requires the filter to be marked as a depart filter; otherwise only
        // insertAd runs.
        if (type == TYPE_DEPART && filter.isDepartFlight()){
            departFilter = filter;
            // Stored as both current and remembered filter so the next initFilter merges it into
            // the filter for new results.
            tempDepartFilter = filter;
            departFilterFlightList = dataSource.getDepartFilterFlight(departFlightList, filter,
                    searchParam.getTotalNum());
            view.showDepartFlights(departFilterFlightList, mXBean, true);
            isNonStop = true;
            view.showFilterIcon(filter.isApplyFilter());
        }else if (type == TYPE_RETURN){
            returnFilter = filter;
            tempReturnFilter = filter;
            returnFilterFlightList = dataSource.getReturnFilterFlight(returnFlightList, filter,
                    searchParam.getTotalNum());
            view.showReturnFlights(returnFilterFlightList, mXBean, true);
            isNonStop = true;
            view.showFilterIcon(filter.isApplyFilter());
        }
        insertAd();
    }

    @Override
    public void refreshData() {
        switch (type){
            case TYPE_DEPART:{
                refreshFlightData();
                break;
            }
            case TYPE_RETURN:{
                // Return mode cannot refetch its list, so it closes the screen and passes true to
                // finishSelf.
                view.finishSelf(true);
                break;
            }
        }
    }

    @Override
    public void queryFlightDetail(DepartFlight aDepartFlightInfo, ReturnFlight aReturnFlightInfo, int aType) {

        if (flightInfo == null)
            return;

        // aType picks which flight argument is read, so the other one may be null.
        if (aType == TYPE_DEPART){
            TripDetail tripDetail = aDepartFlightInfo.toTripDetail(flightInfo.isIntl(),
                    flightInfo.getX(), searchParam.getCabinClz());
            view.showFlightDetail(aDepartFlightInfo.toTripDetailInfo(tripDetail), aType);
        }else{
            TripDetail tripDetail = aReturnFlightInfo.toTripDetail(flightInfo.isIntl(),
                    flightInfo.getX(), searchParam.getCabinClz());
            view.showFlightDetail(aReturnFlightInfo.toTripDetailInfo(tripDetail), aType);
        }
    }

    @Override
    public void verifyRoundTripIsAvailable(final FlightInfo flightInfo) {
        view.setLoadingIndicator(true);
        dataSource.verifyRoundTripIsAvailable(flightInfo, new FlightsDataSource.VerifyRoundTripIsAvailable() {
            @Override
            public void succ(RoundTripFlight aRoundTripFlight) {
                view.setLoadingIndicator(false);
                setNewFee(aRoundTripFlight,flightInfo);
            }

            @Override
            public void fail(String aS) {
                view.setLoadingIndicator(false);
                view.showRoundTripMsg(aS);
            }
        });
    }

    /**
     * Copies the verified fees onto the already selected flights, so both selections must be set.
     * FeeO is then rebuilt from the new FeeInfo values before booking opens.
     */
    private void setNewFee(RoundTripFlight aRoundTripFlight, FlightInfo aFlightInfo) {
        DepartFlight.FeeInfo departFlightFee = aRoundTripFlight.getDepartFlight().getFee();
        ReturnFlight.FeeInfo returnFlightFee = aRoundTripFlight.getReturnFlight().getFee();
        DepartFlight.Feee feee = aRoundTripFlight.getDepartFlight().getFeee();
        ReturnFlight.Feee feeReturn = aRoundTripFlight.getReturnFlight().getFeee();

        aFlightInfo.getSelectedDepartFlight().setFee(departFlightFee);
        aFlightInfo.getSelectedReturnFlight().setFee(returnFlightFee);
        aFlightInfo.getSelectedDepartFlight().setFeee(feee);
        aFlightInfo.getSelectedReturnFlight().setFeee(feeReturn);

        DepartFlight.FeeO departFlightFeeO = new DepartFlight.FeeO();
        departFlightFeeO.setBfp(departFlightFee.getBfp());
        departFlightFeeO.setGst(departFlightFee.getGst());
        departFlightFeeO.setObfp(departFlightFee.getObfp());
        departFlightFeeO.setOgst(departFlightFee.getOgst());
        departFlightFeeO.setAirCompanyDiscount(departFlightFee.getAirCompanyDiscount());
        departFlightFeeO.setIntervalDiscount(departFlightFee.getIntervalDiscount());
        departFlightFeeO.setPolicyDiscount(departFlightFee.getPolicyDiscount());
        aFlightInfo.getSelectedDepartFlight().setFeeO(departFlightFeeO);

        ReturnFlight.FeeO returnFlightFeeO = new ReturnFlight.FeeO();
        returnFlightFeeO.setBfp(returnFlightFee.getBfp());
        returnFlightFeeO.setGst(returnFlightFee.getGst());
        returnFlightFeeO.setObfp(returnFlightFee.getObfp());
        returnFlightFeeO.setOgst(returnFlightFee.getOgst());
        returnFlightFeeO.setAirCompanyDiscount(returnFlightFee.getAirCompanyDiscount());
        returnFlightFeeO.setIntervalDiscount(returnFlightFee.getIntervalDiscount());
        returnFlightFeeO.setPolicyDiscount(returnFlightFee.getPolicyDiscount());
        aFlightInfo.getSelectedReturnFlight().setFeeO(returnFlightFeeO);

        view.showBookUi(searchParam, aFlightInfo);
    }

    @Override
    public int getTripType() {
        return type;
    }

    private void sortDepartFlight(FlightDepartSort comp){
        if (departFlightList == null)
            return;
        // The full list is sorted in place. filterFlight then derives and shows the filtered
        // subset in that order.
        Collections.sort(departFlightList, comp);
        filterFlight(departFilter);
    }

    private void sortReturnFlight(FlightReturnSort comp){
        if (returnFlightList == null)
            return;
        // Collections.sort is stable. After the airline pass, flights that tie under the chosen
        // comparator stay in airline order.
        sortReturnFlightAirLine();
        Collections.sort(returnFlightList, comp);
        filterFlight(returnFilter);
    }

    @SuppressWarnings("unchecked")
    private void sortReturnFlightAirLine(){
        // Any exception from the airline sort is printed and swallowed, and the list keeps the
        // order it had reached.
        try {
            if (returnFlightList == null)
                return;
            Collections.sort(returnFlightList,
                    new AirlineReturnComparator(context, false, mXBean));
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Codes without a case here, such as FLIGHT_RESULT_DETAIL, send nothing.
     */
    private void trackEvent(int click){
        switch (click){
            case FLIGHT_RESULT_EMPTY:{
                TrackUtil.trackNorEvent(context, Adjust.getInstance().getFlight_result_empty());
                break;
            }
            case FLIGHT_RESULT_ERROR:{
                TrackUtil.trackNorEvent(context, Adjust.getInstance().getFlight_result_error());
                break;
            }
            case FLIGHT_RESULT_PRICE_UP:{
                TrackUtil.trackNorEvent(context, Adjust.getInstance().getFlight_result_priceup());
                break;
            }
            case FLIGHT_RESULT_PRICE_DOWN:{
                TrackUtil.trackNorEvent(context, Adjust.getInstance().getFlight_result_pricedown());
                break;
            }
            case FLIGHT_RESULT_TIME:{
                TrackUtil.trackNorEvent(context, Adjust.getInstance().getFlight_result_time());
                break;
            }
            case FLIGHT_RESULT_DURATION:{
                TrackUtil.trackNorEvent(context, Adjust.getInstance().getFlight_result_duration());
                break;
            }
            case FLIGHT_RESULT_CASH_BACK:{
                TrackUtil.trackNorEvent(context, Adjust.getInstance().getFlight_result_Cashback());
                break;
            }
            case FLIGHT_RESULT_SELECT_AIRLINE:{
                TrackUtil.trackNorEvent(context, Adjust.getInstance().getFlight_result_selectairline());
                break;
            }
            case FLIGHT_CLICK_LOWEST_CALENDAR:{
                TrackUtil.trackNorEvent(context, Adjust.getInstance().getFlight_result_calendar());
                break;
            }
        }
    }

    /**
     * Only the airline-select reason sends an event. With no searchParam or flightInfo, the event
     * still goes out carrying only the content type.
     */
    public void trackFBEvent(int reason, int type){
        if (FLIGHT_RESULT_SELECT_AIRLINE == reason){
            Bundle mBundle = new Bundle();
            mBundle.putString("fb_content_type", "flight");
            if (searchParam != null && flightInfo != null){
                if (type == TYPE_DEPART){
                    DepartFlight selectedDepartFlight = flightInfo.getSelectedDepartFlight();
                    if (selectedDepartFlight != null){
                        setDepartAndArriveDate(mBundle, selectedDepartFlight.getDt(),
                                selectedDepartFlight.getAt());
                    }
                }else{
                    ReturnFlight selectedReturnFlight = flightInfo.getSelectedReturnFlight();
                    if (selectedReturnFlight != null){
                        setDepartAndArriveDate(mBundle, selectedReturnFlight.getDt(),
                                selectedReturnFlight.getAt());
                    }
                }
                mBundle.putString("fb_origin_airport", searchParam.getFrom());
                mBundle.putString("fb_destination_airport", searchParam.getTo());
            }
            TrackUtil.FB.trackEvent(context, "fb_mobile_content_view", mBundle);
        }
    }

    /**
     * Replaces "/" with "-" in both dates. The same departing keys are used for return flights
     * too.
     */
    private void setDepartAndArriveDate(Bundle aBundle, String aDt, String aAt){
        //出发日期
        aBundle.putString("fb_departing_departure_date",
                aDt.replace("/", "-"));
        //到达日期
        aBundle.putString("fb_departing_arrival_date",
                aAt.replace("/", "-"));
    }

}
