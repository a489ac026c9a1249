/*
 * Presenter for the departure flight list screen. It fetches flights through FlightsDataSource,
 * shows them, and builds a Filter from the result, and it keeps a strip of dates spanning about 15
 * days either side of the chosen date, priced from the low-price calendar service. start() runs
 * the calendar, the top-information lookup and, for one-way searches, the flight fetch. The
 * depart-flight callback stores the list, asks for ads, rebuilds the filter and may run a price
 * check that posts a FlightEvent REFRESH on EventBus. Sorting reorders departFlightList in place
 * and then reapplies departFilter, so departFlightList, departFilter, flightInfo and mXBean form
 * shared state that most methods read.
 */
package com.norteren.happyeasygo.flightlist.depart;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.Gson;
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
import com.norteren.happyeasygo.event.DatePickerEvent;
import com.norteren.happyeasygo.event.FlightEvent;
import com.norteren.happyeasygo.flightlist.sort.CashBackDepartComparator;
import com.norteren.happyeasygo.flightlist.sort.DurationDepartComparator;
import com.norteren.happyeasygo.flightlist.sort.FlightDepartSort;
import com.norteren.happyeasygo.flightlist.sort.PriceDepartComparator;
import com.norteren.happyeasygo.flightlist.sort.TimeDepartComparator;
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
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class DepartFlightListPresenter implements DepartFlightListContract.Presenter {

    /**
     * Event codes given to trackEvent, which turns each code it handles into a tracking event
     * name; a code with no case there records nothing.
     */
    public static final int FLIGHT_RESULT_PRICE_UP = 1;
    public static final int FLIGHT_RESULT_PRICE_DOWN = 2;
    public static final int FLIGHT_RESULT_TIME = 3;
    public static final int FLIGHT_RESULT_DURATION = 4;
    public static final int FLIGHT_RESULT_CASH_BACK = 5;
    public static final int FLIGHT_RESULT_DETAIL = 6;
    public static final int FLIGHT_RESULT_ERROR = 7;
    public static final int FLIGHT_RESULT_EMPTY = 8;
    public static final int FLIGHT_RESULT_SELECT_AIRLINE = 9;
    public static final int FLIGHT_CLICK_LOWEST_CALENDAR = 10;
    /**
     * Values compared against the type field and against the flightType argument of
     * queryFlightDetail.
     */
    public static final int TYPE_DEPART = 0;
    public static final int TYPE_RETURN = 1;

    private Context context;

    private DepartFlightListContract.View view;

    /**
     * Tag sent with every getFlights request to the data source.
     */
    public static String cancelTag = "departFlightListFragment";

    private SearchParam searchParam;

    private FlightsDataSource dataSource;
    private AdDataSource adDataSource;
    private TripDataSource tripDataSource;

    //当前选择的去程机票列表
    private List<DepartFlight> departFlightList;

    //去程筛选的机票列表
    private List<DepartFlight> departFilterFlightList;

    //这个航班类型 0：去程航班   1：回程航班
    private int type;

    //当前选择了去或回航班的详情
    private FlightInfo flightInfo;

    //去程筛选器
    private Filter departFilter;

    //广告列表
    private List<Ad> ad;
    /**
     * Despite its comment, this holds the selected departure date: it starts as today, and
     * loadLowPriceCalendar and onDepartDateSet overwrite it. It is the centre of the date strip
     * and the date sent to getLowPriceCalendar.
     */
    private String mToday = DateUtil.getYMD();//今天的日期
    /**
     * Index of mToday within the date strip, found in setPriceData. If mToday is not in the strip,
     * the previous value stays.
     */
    int currentPosition = 1;//默认选中的日期position
    /**
     * Null until the first successful low-price response. Keys are built by packageData as
     * outerKey + "-" + innerKey and are matched against the strip's date strings.
     */
    private HashMap mHashMap;//保存历史最低价日历数据
    /**
     * Gates chooseFilter; while false, the filter UI cannot be opened.
     */
    private boolean filterIsClick = true;
    /**
     * Filled from the node list in getTopInformation; it stays empty if that lookup fails, and
     * showFindMoreWeb passes it on as is.
     */
    private String topInformationUrl = "";

    /**
     * Copied from departFilter.isNonStop() after every stop change or filter application.
     */
    private boolean isNonStop;
    /**
     * Recomputed in start() and read by the calendar methods and the automatic fetch; it keeps its
     * old value when searchParam is null.
     */
    private boolean isOneWay;
    /**
     * XBean from the latest depart-flight response; price calculations and the Filter use it.
     */
    private XBean mXBean;//折扣、国家等信息
    /**
     * Set in filterFlight to the same Filter object as departFilter, not a copy.
     */
    private Filter tempDepartFilter;

    /**
     * 构造函数
     *
     * @param view DepartFlightListFragmentView
     */
    public DepartFlightListPresenter(Context context, DepartFlightListContract.View view,
                                     SearchParam searchParam, FlightsDataSource dataSource,
                                     AdDataSource adDataSource, TripDataSource tripDataSource,
                                     int type) {
        this.context = context;
        // The view receives this presenter before the fields below are set, so any presenter call
        // made from inside setPresenter would find them still null.
        view.setPresenter(this);//把本presenter的实例传给DepartFlightListFragment
        this.view = view;
        this.searchParam = searchParam;
        this.dataSource = dataSource;
        this.type = type;
        this.adDataSource = adDataSource;
        this.tripDataSource = tripDataSource;
    }

    @Override
    public SearchParam getSearchParam() {
        return searchParam;
    }

    @Override
    public void start() {
        // This must run before the two calendar calls below, because both return without doing
        // anything unless isOneWay is true. For other trip types, start() fetches no flights
        // itself.
        if (null != searchParam) isOneWay = TripFilterType.ONE_WAY.equals(searchParam.getTripType());
        loadLowPriceCalendar();
        getLowPriceDate();
        getTopInformation();
        if (isOneWay) getFlights(true);
    }

    @Override
    public void reSearch(SearchParam newSearchParam) {

        // A null search is ignored and the current search stays in place.
        if (newSearchParam == null) return;

        this.searchParam = newSearchParam;

        start();

        // Resets the sort controls after start() has begun the new fetch.
        view.initSortView();
    }

    @Override
    public void clickNoStopItem() {
        if (departFilter == null) return;
        List<Integer> list = new ArrayList<>();
        // Uses the reverse of initFilter's mapping (there non-stop gives 0, otherwise 3): a filter
        // that reports non-stop gets 3 and one that doesn't gets 0. isNonStop is then read back
        // from the filter.
        list.add(departFilter.isNonStop() ? 3 : 0);
        departFilter.setStops(list);
        isNonStop = departFilter.isNonStop();
        filterFlight(departFilter);
    }

    @Override
    public void changeSelectAirLinesByPos(int position) {
        if (departFilter == null) return;
        List<AirLine> list = departFilter.getAirLineList();
        // Only the item at position flips its selection; a position out of range flips nothing,
        // but the list is still refiltered.
        for (int i = 0; i < list.size(); i++) {
            AirLine airLine = list.get(i);
            if (i == position) airLine.setSelected(!airLine.isSelected());
        }
        filterFlight(departFilter);
    }

    //初始化最低价日历
    private void loadLowPriceCalendar() {
        // Recentres the strip on the search's departure date, but only for one-way searches.
        if (searchParam != null && isOneWay) {
            mToday = DateUtil.calendarToString(searchParam.getDepartCalendar());//出发日期
            initLowPriceDate();
        }
    }

    //首次初始化最低价日历
    private void initLowPriceDate() {
        List<String> list = new ArrayList<String>();
        String today = mToday;
        // The window comes from DateUtil helpers around mToday, with an offset of 15 days on each
        // side.
        String todayBefore = DateUtil.getFlightListCalendarStartDate(today, -15); //往前15天
        String todayAfter = DateUtil.getDateDayMath(today, 15);//往后15天
        //从开始日期到结束日期之间的天数，list  yyyy-MM-dd
        List<String> calendarDayList = DateUtil.getDaysBetwenDate(DateUtil.getDateDayMath(today, todayBefore), todayAfter);
        // Dates that whoIsBefore ranks before the current day are dropped, so the strip offers no
        // past dates.
        for (int i = 0; i < calendarDayList.size(); i++) {
            String s = DateUtil.getYMD();
            if (DateUtil.whoIsBefore(s, calendarDayList.get(i))) list.add(calendarDayList.get(i));
        }
        // setPriceData also updates currentPosition, which is why it must run before
        // setLowPriceAdapter is given that value.
        List<LowPriceDataBean> datas = setPriceData(list);
        view.setLowPriceAdapter(datas, currentPosition);
    }

    //初始化数据
    private List<LowPriceDataBean> setPriceData(List<String> list) {
        List<LowPriceDataBean> priceList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            LowPriceDataBean bean = new LowPriceDataBean();
            // Each entry is expected as yyyy-MM-dd. Any part missing after the split becomes an
            // empty string instead of throwing.
            String[] date = list.get(i).split("-");
            String week = DateUtil.getDayOfWeekByDate(list.get(i));//获取星期几
            String year = date.length > 0 ? date[0] : "";
            String month = date.length > 1 ? date[1] : "";
            String day = date.length > 2 ? date[2] : "";
            bean.setWeek(week);
            bean.setYear(year);
            bean.setMonth(month);
            bean.setDay(day);
            if (mToday.equals(list.get(i)))
                currentPosition = i;//找自己选择的日期
            // A price is attached only once calendar data has arrived and holds that exact date
            // key; otherwise the bean's price is left unset.
            if (mHashMap != null && mHashMap.containsKey(list.get(i))) {
                bean.setPrice("" + mHashMap.get(list.get(i)));
            }
            priceList.add(bean);
        }
        setMinValue(priceList);
        return priceList;
    }

    /**
     * Finds the lowest parseable price and marks every bean whose price string equals that exact
     * text, so ties are all marked. For "120", "95" and "95.0", the minimum becomes 95 from "95".
     * "95.0" parses to 95.0, which is not lower, so only the "95" bean is marked. Unparseable
     * values are skipped.
     */
    private void setMinValue(List<LowPriceDataBean> list) {
        double minValue = Integer.MAX_VALUE;
        String str = "";
        for (LowPriceDataBean bean : list) {
            try {
                String value = bean.getPrice();
                if (TextUtils.isEmpty(value)) continue;
                double temp = Double.parseDouble(value);
                if (temp < minValue) {
                    minValue = temp;
                    str = value;
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        for (LowPriceDataBean bean : list) {
            if (str.equals(bean.getPrice())) {
                bean.setMinValue(true);
            }
        }
    }

    //获取历史最低价日历数据
    private void getLowPriceDate() {
        // On success, the strip is rebuilt with prices. On failure, the strip keeps whatever
        // prices it already had.
        if (null != searchParam && isOneWay) {
            dataSource.getLowPriceCalendar(mToday, searchParam.getFrom(), searchParam.getTo(), new FlightsDataSource.LowPriceCalendarCallBack() {
                @Override
                public void succ(String date) {
                    mHashMap = packageData(date);
                    initLowPriceDate();
                }

                @Override
                public void fail(String msg) {
                }
            });
        }
    }

    //包装数据，进行拼接操作
    private HashMap packageData(String date) {
        // Flattens a two-level JSON object. Each outer value is turned back into a string and
        // parsed again as a map, and outer values whose string form is empty are skipped. Outer
        // "A" with inner {"B": 3500} gives key "A-B". Gson reads the number as a Double, so the
        // value is "3500.0".
        HashMap hashMap = new HashMap();
        Gson gson = new Gson();
        HashMap<String, Map> data = gson.fromJson(date, HashMap.class);
        for (java.util.Map.Entry<String, Map> entry : data.entrySet()) {
            if (entry.getValue().toString().length() == 0) continue;
            HashMap<String, Object> dayPrices = gson.fromJson(entry.getValue().toString(), HashMap.class);
            for (java.util.Map.Entry<String, Object> dayEntry : dayPrices.entrySet()) {
                hashMap.put(entry.getKey() + "-" + dayEntry.getKey(), "" + dayEntry.getValue());
            }
        }
        return hashMap;
    }

    //日历点击事件
    @Override
    public void dateItemClick(String date) {
        // Requires a non-null searchParam. The search date is updated first so that
        // loadLowPriceCalendar recentres the strip on the clicked date.
        searchParam.setDepartCalendar(DateUtil.getCalendarByTimeStyle(date, "yyyy-MM-dd"));
        loadLowPriceCalendar();
        getLowPriceDate();
        // The calendar refresh above is requested even when offline; only the flight fetch is
        // swapped for an error message.
        if (Utils.isNetworkAvailable(context)) getFlights(true);
        else view.showNetError("Network error!");
        trackEvent(FLIGHT_CLICK_LOWEST_CALENDAR);//点击最低价日历
        view.setHeadInfo(searchParam);
    }

    private void getTopInformation() {
        // Reads entries 1 and 2, so the list needs at least three nodes. Any exception from
        // indexing or null content is caught and printed, which leaves the banner hidden and
        // topInformationUrl unchanged.
        tripDataSource.getNodeList(552, new TripDataSource.GetNodeListCallBack() {
            @Override
            public void succ(List<NodeBean> list) {
                if (list != null && list.size() > 0) {
                    try {
                        NodeBean tipNode = list.get(1);//提醒
                        String tip = tipNode.getContent().get(0).getContent();
                        NodeBean buttonNode = list.get(2);//button
                        topInformationUrl = buttonNode.getClassX();
                        view.showTopInformation(tip, topInformationUrl);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void fail(String msg) {
            }
        });
    }

    @Override
    public void showFindMoreWeb() {
        view.showWeb(topInformationUrl);
    }

    /**
     * 查询去程航班
     */
    @Override
    public void getFlights(final boolean isCheckNeedUpdate) {

        // The loading view is shown before the request; the callbacks below replace it with a list
        // or an error.
        view.showLoadingView();

        dataSource.getFlights(cancelTag, searchParam, new FlightsDataSource
                .LoadFlightsCallback() {
            @Override
            public void onFlightInfoLoaded(FlightInfo info) {
                // initFilter and the price check below dereference flightInfo, so the data source
                // has to deliver this before onDepartFlightsLoaded.
                flightInfo = info;
            }

            @Override
            public void onDepartFlightsLoaded(List<DepartFlight> flights, XBean xBean) {

                // Replaces the master list. Later sorts reorder this same list in place.
                departFlightList = flights;

                mXBean = xBean;

                view.showDepartFlights(departFlightList, xBean, false);

                view.showLastUnPaidOrderDialog();

                // Ads are requested after the list is stored, because insertAd needs a non-empty
                // departFlightList.
                getFlightListAd();

                // Builds a new depart filter from the fresh list, replacing any earlier
                // departFilter.
                initFilter();

                view.initSortView();

                //机票列表加载出来之后再出teach
                view.showTeach();

                if (flightInfo != null) {
                    // refreshFlightData passes false, so a refresh does not start another price
                    // check.
                    getNeedUpdateResult(isCheckNeedUpdate, flightInfo.toNeedUpdateParams());
                }

            }

            @Override
            public void onReturnFlightsLoaded(List<ReturnFlight> flights, XBean xBean) {

            }

            @Override
            public void onDataNotAvailable(String dataNotAvailable) {
                view.showNetError(dataNotAvailable);
                // An empty result is reported and tracked.
                trackEvent(FLIGHT_RESULT_EMPTY);
            }

            @Override
            public void onNetError(String netError) {
                trackEvent(FLIGHT_RESULT_ERROR);
                // The error shows only while no list has ever loaded. departFlightList is never
                // reset to null, so a failed reload leaves the shown list in place.
                if (departFlightList == null) view.showNetError(netError);
            }
        });
    }

    private void getFlightListAd() {
        adDataSource.getFlightListAd(new AdDataSource.LoadAdCallback() {
            @Override
            public void onAdsLoaded(List<Ad> ads) {
                // Ads are stored and shown only when at least one came back; an empty result keeps
                // any ads fetched earlier.
                if (ads.size() > 0) {
                    ad = ads;
                    insertAd();
                }
            }

            @Override
            public void onDataNotAvailable() {

            }
        });
    }

    private void insertAd() {
        // Ads are shown only next to a non-empty flight list. Sorting and filtering call this
        // again to re-show them.
        if (ad == null || departFlightList == null || departFlightList.size() == 0) return;
        view.showAd(ad);
    }

    @Override
    public void starDatePickView() {
        if (null == searchParam) return;
        view.startDatePickView(searchParam);
        trackEvent(FLIGHT_CLICK_LOWEST_CALENDAR);
    }

    @Override
    public void onDepartDateSet(DatePickerEvent datePickerEvent) {
        // mToday is set before initLowPriceDate so the strip recentres and currentPosition finds
        // the picked day. No new low-price data is requested; the existing mHashMap is reused.
        Calendar c = datePickerEvent.getDepartCalendar();
        mToday = DateUtil.getYYYYMMDD(c);//选择的出发日期
        initLowPriceDate();
        searchParam.setDepartCalendar(c);
        view.setHeadInfo(searchParam);
        if (Utils.isNetworkAvailable(context)) getFlights(true);
        else view.showNetError("Network error!");
    }

    @Override
    public void loadNoDataAd() {
        adDataSource.getNoFlightAd(1, new AdDataSource.LoadAdCallback() {
            @Override
            public void onAdsLoaded(List<Ad> ads) {
                if (ads.size() != 0) view.showNoFlightAd(ads);
            }

            @Override
            public void onDataNotAvailable() {

            }
        });
    }

    private void initFilter() {
        // Airline names come from the response's X data. Price bounds are per passenger and come
        // from the helpers below.
        Map<String, AirLine> airLineMap = flightInfo.getX().getAirlines();
        if (type == TYPE_DEPART) { // 去程
            departFilter = (new Filter(
                    TYPE_DEPART, getDepartFlightMinPrice(), getDepartFlightMaxPrice(),
                    dataSource.getAirlineDepartOfFlights(departFlightList, airLineMap),
                    null, searchParam, mXBean, true, false));
        }
        if (searchParam != null) {
            List<Integer> list = new ArrayList<>();
            // The stop count comes from the search: a non-stop search maps to 0, otherwise 3.
            list.add(searchParam.isNonStop() ? 0 : 3);
            departFilter.setStops(list);
            isNonStop = departFilter.isNonStop();
        }
        updateUiByFilter(departFilter);
    }

    /**
     * Carries the user's choices from tempFilter into a newly built filter. When tempFilter's
     * slider is below 100, the max price is clamped to the smaller of the two maxima. Airlines
     * keep the new filter's order, but an entry is replaced by tempFilter's object when its getC()
     * code matches; airlines found only in tempFilter are dropped.
     */
    private void setNewFilterByTempFilter(Filter filter, Filter tempFilter) {
        if (tempFilter != null) {
            int progress = tempFilter.getProgress();
            int filterMaxValue = filter.getFilterMaxPrice();
            if (progress < 100) {
                filterMaxValue = Math.min(tempFilter.getFilterMaxPrice(), filter.getFilterMaxPrice());
                filter.setFilterMaxPrice(filterMaxValue);
            }
            Map<String, AirLine> tempMap = new LinkedHashMap<>();
            for (AirLine airLine1 : filter.getAirLineList()) {
                tempMap.put(airLine1.getC(), airLine1);
            }
            for (AirLine airLine : tempFilter.getAirLineList()) {
                if (tempMap.containsKey(airLine.getC())) {
                    tempMap.put(airLine.getC(), airLine);
                }
            }
            List<AirLine> airLineList = new ArrayList<>();
            for (Map.Entry<String, AirLine> entry : tempMap.entrySet()) {
                airLineList.add(entry.getValue());
            }
            filter.setAirLineList(airLineList);
            int maxValue = filter.getMaxPrice();
            int minValue = filter.getMinPrice();
            // The slider position is recomputed against the new price range, rounding up. With min
            // 2000, max 6000 and filter max 5000: 3000/4000*100 = 75, so progress is 75.
            progress = (int) Math.ceil(((double) (filterMaxValue - minValue) / (maxValue - minValue) * 100));
            filter.setProgress(progress);
            // Time sections and stops are copied over unchanged from tempFilter.
            filter.setTimeSection(tempFilter.getTimeSection());
            filter.setaTimeSection(tempFilter.getaTimeSection());
            filter.setStops(tempFilter.getStops());
        }
    }

    @Override
    public void refreshFlightData() {
        // Passes false so the reload skips the price check, then refreshes calendar prices.
        getFlights(false);
        getLowPriceDate();
    }

    /**
     * 刷新航班列表
     *
     * @param needUpdateParams
     */
    private void getNeedUpdateResult(final boolean isCheckNeedUpdate, final NeedUpdateParams needUpdateParams) {

        // Only the first load after a search or date change checks prices.
        if (!isCheckNeedUpdate) return;

        /*
        用于刷新价格
         */

        dataSource.getNeedUpdateResult(true, needUpdateParams, new FlightsDataSource
                .GetNeedUpdateResultCallBack() {
            // Posts a REFRESH command from FLIGHT_LIST on the default EventBus for its
            // subscribers; a failure is ignored.
            @Override
            public void succ() {

                //定向订阅事件
                EventBus.getDefault().post(new FlightEvent(FlightEvent.Command.REFRESH, FlightEvent.From
                        .FLIGHT_LIST));

            }

            @Override
            public void fail() {

            }
        });
    }

    @Override
    public void setClickFilterStatus(boolean isClick) {
        filterIsClick = isClick;
    }

    @Override
    public void chooseFilter() {
        // Blocked while the flag is false, and also until the first load has built departFilter.
        if (!filterIsClick) return;
        if (type == TYPE_DEPART) {
            if (departFilter != null)
                view.showFilterUi(departFilter, departFlightList, searchParam.getTotalNum());
        }
    }

    /**
     * Per-passenger price is the lowest shown price divided by the passenger count as a float,
     * then rounded. For 7501 and 2 passengers: 3750.5 rounds to 3751. A null or empty list returns
     * Integer.MAX_VALUE.
     */
    private int getDepartFlightMinPrice() {
        int minPrice = Integer.MAX_VALUE;
        if (departFlightList != null) {
            for (DepartFlight flight : departFlightList) {
                int price = Math.round((float) flight.getShowLowestPrice(context, mXBean) / searchParam.getTotalNum());
                if (price < minPrice) minPrice = price;
            }
        }
        return minPrice;
    }

    /**
     * Uses the same per-passenger rounding as the minimum; a null or empty list returns 0.
     */
    private int getDepartFlightMaxPrice() {
        int maxPrice = 0;
        if (departFlightList != null) {
            for (DepartFlight flight : departFlightList) {
                int price = Math.round((float) flight.getShowLowestPrice(context, mXBean) / searchParam.getTotalNum());
                if (price > maxPrice) maxPrice = price;
            }
        }
        return maxPrice;
    }

    /**
     * 按价格排序
     *
     * @param isPriceUp 是否升序
     */
    @Override
    public void sortFlightByPrice(boolean isPriceUp) {

        // Price sorting needs flightInfo because the comparator reads its X data.
        if (flightInfo == null) return;

        if (type == TYPE_DEPART) {
            sortDepartFlight(new PriceDepartComparator(context, isPriceUp, flightInfo.getX()));
        }

        insertAd();
    }

    /**
     * 按时间排序
     *
     * @param isTimeUp 是否升序
     */
    @Override
    public void sortFlightByTime(boolean isTimeUp) {

        if (type == TYPE_DEPART) {
            sortDepartFlight(new TimeDepartComparator(isTimeUp));
        }

        insertAd();

        trackEvent(FLIGHT_RESULT_TIME);
    }

    /**
     * 按飞行时长排序
     *
     * @param isFlyTimeUp 是否升序
     */
    @Override
    public void sortFlightByDuration(boolean isFlyTimeUp) {

        if (type == TYPE_DEPART) {
            sortDepartFlight(new DurationDepartComparator(isFlyTimeUp));
        }

        insertAd();

        trackEvent(FLIGHT_RESULT_DURATION);
    }

    /**
     * 按返现多少排序
     *
     * @param isCashBackUp 是否升序
     */
    @Override
    public void sortFlightByCashBack(boolean isCashBackUp) {
        if (type == TYPE_DEPART) {
            sortDepartFlight(new CashBackDepartComparator(isCashBackUp));
        }
        insertAd();
        trackEvent(FLIGHT_RESULT_CASH_BACK);
    }

    @Override
    public void selectedFlight(DepartFlight departFlight, ReturnFlight returnFlight) {
        if (type == TYPE_DEPART) {
            // The choice is stored on flightInfo; the booking screen opens straight away only for
            // one-way searches.
            flightInfo.setSelectedDepartFlight(departFlight);
            if (TripFilterType.ONE_WAY == searchParam.getTripType()) view.showBookUi(searchParam, flightInfo);
        }
        trackEvent(FLIGHT_RESULT_SELECT_AIRLINE);
        // Passes the list type so the Facebook event reads dates from the depart or the return
        // selection.
        trackFBEvent(FLIGHT_RESULT_SELECT_AIRLINE, type);
    }

    @Override
    public void filterFlight(Filter filter) {
        if (filter == null) return;
        // The filter is applied to the full departFlightList, so the filtered list keeps the
        // current sort order. A filter that is not for departures only re-shows ads.
        if (filter.isDepartFlight()) {
            this.departFilter = filter;
            tempDepartFilter = filter;
            departFilterFlightList = dataSource.getDepartFilterFlight(departFlightList, filter, searchParam.getTotalNum());
            isNonStop = this.departFilter.isNonStop();
            // The last argument is true when a filtered list is shown and false for a fresh load.
            view.showDepartFlights(departFilterFlightList, mXBean, true);
            updateUiByFilter(filter);
        }
        insertAd();
    }

    private void updateUiByFilter(Filter filter) {
        if (filter == null) return;
        // Syncs the filter badge, the non-stop toggle and the horizontal airline bar with the
        // filter.
        view.showFilterIcon(filter.isApplyFilter());
        view.changeNonStopSelectStatus(filter.isNonStop());
        view.showHorAirlinesData(filter.getAirLineList());
    }

    /**
     * 刷新当前界面列表
     */
    @Override
    public void refreshData() {
        // A depart list reloads itself, while a return list closes and passes true to finishSelf.
        if (type == TYPE_DEPART) refreshFlightData();
        else if (type == TYPE_RETURN) view.finishSelf(true);
    }

    /**
     * 查看航班详情
     *
     * @param departFlight 选择的去程航班
     * @param returnFlight 选择的回程航班
     * @param flightType   当前正在看的航班类型 去 or 回
     */
    @Override
    public void queryFlightDetail(DepartFlight departFlight, ReturnFlight returnFlight, int flightType) {

        // flightType decides which flight is read; the other argument may be null. Does nothing
        // until flightInfo has loaded.
        if (flightInfo == null) return;

        if (flightType == TYPE_DEPART) {

            TripDetail detail = departFlight.toTripDetail(flightInfo.isIntl(), flightInfo.getX(), searchParam.getCabinClz());

            view.showFlightDetail(departFlight.toTripDetailInfo(detail), flightType);
        } else {
            TripDetail detail = returnFlight.toTripDetail(flightInfo.isIntl(), flightInfo.getX(), searchParam.getCabinClz());

            view.showFlightDetail(returnFlight.toTripDetailInfo(detail), flightType);
        }
    }

    /**
     * Copies updated fees from a round-trip result onto flightInfo's selected depart and return
     * flights, then opens booking. Both selections must already be set. FeeO is rebuilt field by
     * field from each FeeInfo.
     */
    private void setNewFee(RoundTripFlight flight, FlightInfo flightInfo) {
        DepartFlight.FeeInfo newUpdateFeeDepart = flight.getDepartFlight().getFee();
        ReturnFlight.FeeInfo newUpdateFeeReturn = flight.getReturnFlight().getFee();
        DepartFlight.Feee depart2 = flight.getDepartFlight().getFeee();
        ReturnFlight.Feee return2 = flight.getReturnFlight().getFeee();
        flightInfo.getSelectedDepartFlight().setFee(newUpdateFeeDepart);
        flightInfo.getSelectedReturnFlight().setFee(newUpdateFeeReturn);

        flightInfo.getSelectedDepartFlight().setFeee(depart2);
        flightInfo.getSelectedReturnFlight().setFeee(return2);

        DepartFlight.FeeO depart = new DepartFlight.FeeO();
        depart.setBfp(newUpdateFeeDepart.getBfp());
        depart.setGst(newUpdateFeeDepart.getGst());
        depart.setObfp(newUpdateFeeDepart.getObfp());
        depart.setOgst(newUpdateFeeDepart.getOgst());
        depart.setAirCompanyDiscount(newUpdateFeeDepart.getAirCompanyDiscount());
        depart.setIntervalDiscount(newUpdateFeeDepart.getIntervalDiscount());
        depart.setPolicyDiscount(newUpdateFeeDepart.getPolicyDiscount());
        flightInfo.getSelectedDepartFlight().setFeeO(depart);

        ReturnFlight.FeeO returns = new ReturnFlight.FeeO();
        returns.setBfp(newUpdateFeeReturn.getBfp());
        returns.setGst(newUpdateFeeReturn.getGst());
        returns.setObfp(newUpdateFeeReturn.getObfp());
        returns.setOgst(newUpdateFeeReturn.getOgst());
        returns.setAirCompanyDiscount(newUpdateFeeReturn.getAirCompanyDiscount());
        returns.setIntervalDiscount(newUpdateFeeReturn.getIntervalDiscount());
        returns.setPolicyDiscount(newUpdateFeeReturn.getPolicyDiscount());
        flightInfo.getSelectedReturnFlight().setFeeO(returns);
        view.showBookUi(searchParam, flightInfo);
    }

    /**
     * @return 当前航班列表类型
     */
    @Override
    public int getTripType() {
        return type;
    }

    /**
     * 对当前去程航班列表进行排序，并刷新航班列表展示
     *
     * @param comparator
     */
    private void sortDepartFlight(FlightDepartSort comparator) {

        // Sorts the master list in place and then refilters it so the filtered view follows the
        // new order. Until departFilter exists, filterFlight returns early and nothing is redrawn.
        if (departFlightList == null) return;

        Collections.sort(departFlightList, comparator);
        filterFlight(departFilter);
    }

    private void trackEvent(int eventId) {
        // Each handled code maps to one tracking event name; any other code records nothing.
        switch (eventId) {
            case FLIGHT_RESULT_PRICE_UP:
                TrackUtil.trackBranchNoEvent(context, "Flight_result_priceup");
                break;
            case FLIGHT_RESULT_PRICE_DOWN:
                TrackUtil.trackBranchNoEvent(context, "Flight_result_pricedown");
                break;
            case FLIGHT_RESULT_TIME:
                TrackUtil.trackBranchNoEvent(context, "Flight_result_time");
                break;
            case FLIGHT_RESULT_DURATION:
                TrackUtil.trackBranchNoEvent(context, "Flight_result_duration");
                break;
            case FLIGHT_RESULT_CASH_BACK:
                TrackUtil.trackBranchNoEvent(context, "Flight_result_Cashback");
                break;
            case FLIGHT_RESULT_ERROR:
                TrackUtil.trackBranchNoEvent(context, "Flight_result_error");
                break;
            case FLIGHT_RESULT_EMPTY:
                TrackUtil.trackBranchNoEvent(context, "flight_result_empty");
                break;
            case FLIGHT_RESULT_SELECT_AIRLINE:
                TrackUtil.trackBranchNoEvent(context, "Flight_result_selectairline");
                break;
            case FLIGHT_CLICK_LOWEST_CALENDAR:
                TrackUtil.trackBranchNoEvent(context, "Flight_result_calendar");
                break;
        }
    }

    /**
     * A type of 0 reads the selected depart flight, and any other value reads the return flight.
     * Both write to the same departing-date keys. The event is sent even without searchParam or
     * flightInfo, carrying only the content type.
     */
    public void trackFBEvent(int eventId, int type) {
        switch (eventId) {
            case FLIGHT_RESULT_SELECT_AIRLINE://FB跟踪事件
                Bundle info = new Bundle();
                info.putString("fb_content_type", "flight");

                if (searchParam != null && flightInfo != null) {
                    if (type == 0) {
                        //选择去程
                        DepartFlight departFlight = flightInfo.getSelectedDepartFlight();
                        if (departFlight != null) {
                            String date = departFlight.getDt();
                            String date2 = departFlight.getAt();
                            setDepartAndArriveDate(info, date, date2);
                        }
                    } else {
                        //选择回程
                        ReturnFlight returnFlight = flightInfo.getSelectedReturnFlight();
                        if (returnFlight != null) {
                            String date = returnFlight.getDt();
                            String date2 = returnFlight.getAt();
                            setDepartAndArriveDate(info, date, date2);

                        }
                    }
                    info.putString("fb_origin_airport", searchParam.getFrom());
                    info.putString("fb_destination_airport", searchParam.getTo());
                }
                TrackUtil.FB.trackEvent(context, "fb_mobile_content_view", info);
                break;
        }
    }

    private void setDepartAndArriveDate(Bundle info, String date, String date2) {
        // Slashes become dashes, so a date with "/" separators is logged with "-" instead.
        date = date.replace("/","-");
        date2 = date2.replace("/","-");
        info.putString("fb_departing_departure_date", date);
        info.putString("fb_departing_arrival_date", date2);
    }


}
