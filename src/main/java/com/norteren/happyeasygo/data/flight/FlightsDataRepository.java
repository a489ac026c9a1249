/*
 * Sends the app's flight-booking requests over HttpUtil and turns each JSON reply into calls on
 * the caller's callback, and also narrows already loaded flight lists in memory. Each network
 * method builds a body or query map, gets its URL from Utils.getNewUrl with an endpoint key, and
 * in the response callback checks the HTTP status and then a success, code or status field before
 * converting data with Convert. Many calls also fill a SaveTrackLog, sent through saveTrack to
 * saveTrackLogs, and an ALiCloudLog, posted with Utils.posLog, both recording device details,
 * parameters and outcome. Two pollers keep their attempt counts in instance fields and re-call
 * themselves through a Handler until a result, a limit or a reset. The filter methods copy the
 * input list and apply price, stop, hour-band and airline rules to the copy.
 */
package com.norteren.happyeasygo.data.flight;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.norteren.happyeasygo.BuildConfig;
import com.norteren.happyeasygo.R;
import com.norteren.happyeasygo.bean.CheckPassport;
import com.norteren.happyeasygo.bean.InsuranceInfo;
import com.norteren.happyeasygo.bean.InsuranceRequestBody;
import com.norteren.happyeasygo.bean.RoundTripFlight;
import com.norteren.happyeasygo.callback.AbstractJsonCallback;
import com.norteren.happyeasygo.core.Constants;
import com.norteren.happyeasygo.data.addons.AddOnsAvRspInfo;
import com.norteren.happyeasygo.data.addons.AddOnsData;
import com.norteren.happyeasygo.data.addons.AddOnsSearch;
import com.norteren.happyeasygo.data.addons.requestparams.AddOnsSearchParams;
import com.norteren.happyeasygo.data.addons.requestparams.AddOnsSubmit;
import com.norteren.happyeasygo.data.addons.requestparams.CheckSeatRequestParams;
import com.norteren.happyeasygo.data.citypicker.City;
import com.norteren.happyeasygo.data.citypicker.Citys;
import com.norteren.happyeasygo.data.common.AirLine;
import com.norteren.happyeasygo.data.common.Baggage;
import com.norteren.happyeasygo.data.config.ALiCloudLog;
import com.norteren.happyeasygo.data.contact.InviteConfig3;
import com.norteren.happyeasygo.data.healthinsurance.request.ChooseSubmitParams;
import com.norteren.happyeasygo.data.healthinsurance.request.HealthProductInfo;
import com.norteren.happyeasygo.data.search.SearchParam;
import com.norteren.happyeasygo.data.user.SilverIsEnough;
import com.norteren.happyeasygo.data.user.User;
import com.norteren.happyeasygo.index.TripFilterType;
import com.norteren.happyeasygo.lowprice.bean.LowPriceFlightListBean;
import com.norteren.happyeasygo.lowprice.bean.LowPriceHotelListBean;
import com.norteren.happyeasygo.lowprice.bean.LowPrices;
import com.norteren.happyeasygo.savetracklog.SaveTrackLog;
import com.norteren.happyeasygo.savetracklog.SaveTrackLogCallBack;
import com.norteren.happyeasygo.util.Utils;
import com.norteren.heglibrary.common.DateUtil;
import com.norteren.heglibrary.common.SpUtil;
import com.norteren.heglibrary.common.SysUtil;
import com.norteren.heglibrary.http.Convert;
import com.norteren.heglibrary.http.HttpUtil;

import java.lang.reflect.Type;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One instance holds the two polling counters below, so overlapping polls of the same kind made
 * through one instance share and overwrite each other's attempt counts.
 */
public class FlightsDataRepository implements FlightsDataSource {

    /**
     * Used for device details, stored preferences, the HttpUtil instance, string resources and the
     * price filters' getShowLowestPrice calls.
     */
    private Context context;
    /**
     * Limit for the code-9 retries in getCheckPriceResult. The check there is "<= MAX_TIME" and
     * the counter starts at 0, so with 30 up to 31 delayed re-polls are scheduled: 32 requests in
     * all before the limit branch runs.
     */
    public static final int MAX_TIME = 30;
    /**
     * Number of delayed re-polls getNeedUpdateResult has scheduled so far; compared with
     * isneedupdatenum and set back to zero only when a call passes reSet true.
     */
    private int getNeedUpdateCount = 0;
    /**
     * Attempt count for getCheckPriceResult's code-9 retries; every terminal outcome, error and
     * cancel check sets it back to zero.
     */
    private int getCheckPriceRstTime = 0;
    /**
     * Values written to SaveTrackLog. DOMESTIC_FLIGHT and ONE_WAY share "1" and
     * INTERNATIONAL_FLIGHT and ROUND_TRIP share "2", but they go into different fields (setFlight
     * versus setFlightWay), so they never clash.
     */
    private static final String DOMESTIC_FLIGHT = "1";
    private static final String INTERNATIONAL_FLIGHT = "2";
    private static final String ROUND_TRIP = "2";
    private static final String ONE_WAY = "1";

    /**
     * Keeps the given context for the lifetime of the repository; every request and preference
     * read goes through it.
     */
    public FlightsDataRepository(Context context) {
        this.context = context;
    }

    /**
     * Runs a flight search and reports through LoadFlightsCallback. On a usable reply the callback
     * gets onFlightInfoLoaded, then onDepartFlightsLoaded, then onReturnFlightsLoaded when a
     * return array is present, all with the same XBean from getX(); every failure path ends in
     * onDataNotAvailable or onNetError with a short message.
     */
    @Override
    public void getFlights(final String requestTag, final SearchParam searchParam, final LoadFlightsCallback callback) {
        final SaveTrackLog saveTrackLog = new SaveTrackLog();
        final Gson gson = new Gson();
        final ALiCloudLog aLiCloudLog = new ALiCloudLog();
        // The method name, topic and source only label the ALiCloudLog entry; the address actually
        // requested comes from Utils.getNewUrl below.
        aLiCloudLog.setMethodName("flight_api/flight/SearchFlightsNew.do");
        aLiCloudLog.setTopic(searchParam.isIntl() ? "SearchInternationalFlight" : "SearchDomesticFlight");
        aLiCloudLog.setSource("FlightsDataRepository.class");
        // This device-and-parameter object only becomes the log's params; the request itself sends
        // searchParam.getParamOfSearchFlights. A failing put is only printed, so the log may hold
        // a partial object.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("deviceNo", SysUtil.getDeviceId(context));
            jsonObject.put("serial", SysUtil.getSerial());
            jsonObject.put("fireBaseToken", SpUtil.getAsString(context,"fireBase_token","deviceId"));
            jsonObject.put("isGooglePlayServiceAvailable",Utils.isGooglePlayServicesAvailable(context));
            jsonObject.put("brand", SysUtil.getDeviceBrand());
            jsonObject.put("deviceType", SysUtil.getPhoneModel());
            jsonObject.put("systemVersion", SysUtil.getSystemVersion());
            jsonObject.put("searchParams", Convert.toJson(searchParam));
        } catch (Exception e) {
            e.printStackTrace();
        }
        aLiCloudLog.setParams(jsonObject.toString());
        saveTrackLog.setApiMethodName("SearchFlightsNew");
        // The track log stores the Gson form of searchParam, while the ALiCloudLog above stores
        // Convert.toJson of it.
        saveTrackLog.setApiRequestParamter(gson.toJson(searchParam));
        saveTrackLog.setDeviceNo(SysUtil.getDeviceId(context));
        // Domestic or international is taken from searchParam.isIntl(), and every trip type other
        // than TripFilterType.ONE_WAY is logged as a round trip.
        if (searchParam.isIntl()) {
            saveTrackLog.setFlight(INTERNATIONAL_FLIGHT);
        } else {
            saveTrackLog.setFlight(DOMESTIC_FLIGHT);
        }
        if (searchParam.getTripType() == TripFilterType.ONE_WAY) {//单程
            saveTrackLog.setFlightWay(ONE_WAY);
        } else {//往返
            saveTrackLog.setFlightWay(ROUND_TRIP);
        }
        // The third argument is the key Utils.getNewUrl receives along with the constant URL; each
        // endpoint below passes its own key.
        String url = Utils.getNewUrl(context, Constants.Http.URL_SEARCH_FLIGHTS, "SEARCHFLIGHTSNEW");
        // This method passes the caller's requestTag as the second doGet argument, where most
        // other methods in this class pass the context.
        HttpUtil.getInstance(context).doGet(url, requestTag, searchParam.getParamOfSearchFlights(context)
                , new AbstractJsonCallback() {
                    @Override
                    public void onSuccess(String response, Call call, okhttp3.Response origin) {
                        // The HTTP status goes into the track log before any parsing, so every
                        // branch below, including the catch, sends it.
                        saveTrackLog.setApiHttpStatus(origin.code() + "");
                        // requestSucc is true only for status 200; any other status, including
                        // another 2xx, is logged as a failed request.
                        aLiCloudLog.setRequestSucc(200 == origin.code());
                        // Default text for every failure branch; only a reply with success false
                        // and a readable msg replaces it.
                        String errMsg = "Loading error.";
                        try {
                            // A non-200 status skips parsing and goes straight to the
                            // onDataNotAvailable branch at the end.
                            if(origin.code() == 200) {
                                JSONObject jsonObject = new JSONObject(response);
                                // getBoolean throws when success is absent or not a boolean, which
                                // sends the reply to the catch and to onDataNotAvailable.
                                if (jsonObject.getBoolean("success")) {
                                    saveTrackLog.setApiResponseStatus("true");

                                    FlightInfo flightInfo;
                                    // The top-level isIntl flag of the reply picks the parse: an
                                    // international reply is read as IntelFlightInfo and mapped
                                    // with toFlightInfo, a domestic one is read directly as
                                    // FlightInfo, so the callback always gets a FlightInfo.
                                    if(jsonObject.getBoolean("isIntl")) {
                                        IntelFlightInfo inFlightInfo = Convert.fromJson(response,
                                                new TypeToken<IntelFlightInfo>() {
                                                }.getType());
                                        flightInfo = inFlightInfo.toFlightInfo();
                                    } else {
                                        flightInfo = Convert.fromJson(response, new TypeToken<FlightInfo>() {
                                        }.getType());
                                    }
                                    // A second success check on the converted object; a reply
                                    // whose JSON says success but whose converted flag is false is
                                    // still reported as no data.
                                    boolean succ = flightInfo.isSuccess();
                                    if (!succ) {
                                        saveTrackLog.setApiResponseStatus("false");
                                        saveTrack(saveTrackLog);
                                        callback.onDataNotAvailable(errMsg);
                                        aLiCloudLog.setResponseSucc(errMsg);
                                    } else {
                                        aLiCloudLog.setResponseSucc("");
                                        // A successful reply with a null or empty depart array
                                        // counts as no data, so callers never get an empty depart
                                        // list through onDepartFlightsLoaded.
                                        if (flightInfo.getDepartFlightArray() != null && flightInfo.getDepartFlightArray().size() > 0) {
                                            callback.onFlightInfoLoaded(flightInfo);
                                            callback.onDepartFlightsLoaded(flightInfo.getDepartFlightArray(), flightInfo.getX());
                                            // Return flights are passed on whenever the array
                                            // exists, even when it is empty; a one-way reply
                                            // without the array just skips this call.
                                            if (flightInfo.getReturnFlightArray() != null) {
                                                callback.onReturnFlightsLoaded(flightInfo.getReturnFlightArray(), flightInfo.getX());
                                            }
                                            // The track log is sent only after the callbacks
                                            // return, and only with response status "true" on this
                                            // branch.
                                            saveTrack(saveTrackLog);
                                        } else {
                                            callback.onDataNotAvailable(errMsg);
                                            aLiCloudLog.setResponseSucc(errMsg);
                                            saveTrackLog.setApiResponseStatus("false");
                                            saveTrack(saveTrackLog);
                                        }
                                    }
                                } else {
                                    // The server's msg is optional; if it is absent, getString
                                    // throws, the exception is printed, and the default "Loading
                                    // error." is kept.
                                    try {
                                        errMsg = jsonObject.getString("msg");
                                    }catch (Exception e){
                                        e.printStackTrace();
                                    }
                                    callback.onDataNotAvailable(errMsg);
                                    aLiCloudLog.setResponseSucc(errMsg);
                                    saveTrackLog.setApiResponseStatus("false");
                                    saveTrack(saveTrackLog);

                                }
                            } else {
                                callback.onDataNotAvailable(errMsg);
                                aLiCloudLog.setResponseSucc(errMsg);
                                saveTrackLog.setApiResponseStatus("false");
                                saveTrack(saveTrackLog);
                            }
                            // The ALiCloudLog is posted once after any of the branches above that
                            // finished without an exception.
                            Utils.posLog(context, aLiCloudLog);
                        } catch (Exception e) {
                            // The callbacks run inside this try, so an exception thrown by one of
                            // them also lands here and the caller then receives onDataNotAvailable
                            // after the earlier success calls.
                            e.printStackTrace();
                            callback.onDataNotAvailable(errMsg);
                            saveTrackLog.setApiResponseStatus("false");
                            saveTrack(saveTrackLog);
                            // setLogResponseMsg puts the exception message in the success or the
                            // failure slot of the log, depending on whether the status was 200.
                            setLogResponseMsg(origin, aLiCloudLog, e.getMessage());
                            Utils.posLog(context, aLiCloudLog);
                        }
                    }

                    @Override
                    public void onError(Call call, Exception ex) {
                        super.onError(call, ex);
                        String errMsg = "Loading error.";
                        // Message priority: a SocketTimeoutException gives "Request timeout.",
                        // otherwise a cancelled call gives the click-to-search-again text,
                        // otherwise the default.
                        if (ex instanceof SocketTimeoutException) {
                            errMsg = "Request timeout.";
                        } else if (call.isCanceled()) {
                            errMsg = "Search canceled, Click to search again";
                        }
                        // Errors whose message is exactly "Socket closed" or "Canceled" produce no
                        // callback, no track log and no ALiCloudLog; only other failures reach
                        // onNetError.
                        if(!"Socket closed".equals(ex.getMessage()) && !"Canceled".equals(ex.getMessage()))
                        {
                            callback.onNetError(errMsg);
                            saveTrackLog.setApiResponseStatus("false");
                            saveTrack(saveTrackLog);
                            aLiCloudLog.setRequestSucc(false);
                            Utils.posLog(context, aLiCloudLog);
                        }
                    }
                });
    }


    /**
     * International-only variant of the search: the same endpoint and key as getFlights, but the
     * whole reply is read as IntelFlightInfo and handed over through onFlightsLoaded. It sends no
     * ALiCloudLog.
     */
    @Override
    public void getInFlights(SearchParam searchParam, final LoadInFlightsCallback callback) {
        final SaveTrackLog saveTrackLog = new SaveTrackLog();
        final Gson gson = new Gson();
        saveTrackLog.setApiMethodName("SearchFlightsNew");
        saveTrackLog.setApiRequestParamter(gson.toJson(searchParam));
        saveTrackLog.setDeviceNo(SysUtil.getDeviceId(context));
        // Always tagged as an international search, whatever searchParam.isIntl() says.
        saveTrackLog.setFlight(INTERNATIONAL_FLIGHT);
        if (searchParam.getTripType() == TripFilterType.ONE_WAY) {//单程
            saveTrackLog.setFlightWay(ONE_WAY);
        } else {//往返
            saveTrackLog.setFlightWay(ROUND_TRIP);
        }

        String url = Utils.getNewUrl(context, Constants.Http.URL_SEARCH_FLIGHTS, "SEARCHFLIGHTSNEW");
        // The context, not a caller-supplied tag, goes in as the second doGet argument here.
        HttpUtil.getInstance(context).doGet(url, context, searchParam.getParamOfSearchFlights(context)
                , new AbstractJsonCallback() {
                    @Override
                    public void onSuccess(String response, Call call, okhttp3.Response origin) {
                        saveTrackLog.setApiHttpStatus(origin.code() + "");
                        String errMsg = "Loading error.";
                        try {
                            // No HTTP status check: any body that parses as JSON with success true
                            // is used, and a body that does not parse goes to the catch.
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.getBoolean("success")) {
                                saveTrackLog.setApiResponseStatus("true");
                                // The full reply, not a data sub-object, is converted, so the
                                // IntelFlightInfo fields must sit at the top level of the reply.
                                IntelFlightInfo intelFlightInfo = Convert.fromJson(response,
                                        new TypeToken<IntelFlightInfo>(){}.getType());
                                if (intelFlightInfo == null) {
                                    callback.onDataNotAvailable(errMsg);
                                    saveTrackLog.setApiResponseStatus("false");
                                    saveTrack(saveTrackLog);
                                } else {

                                    List<IntelFlight> flightInfo = intelFlightInfo.getIntlFlightArray();
                                    // A null or empty intlFlightArray gives onDataNotAvailable;
                                    // this branch sends no track log.
                                    if(flightInfo == null || flightInfo.size() < 1) {

                                        callback.onDataNotAvailable(errMsg);
                                    }else {

                                        // The callback gets the whole IntelFlightInfo, not just
                                        // the list that was checked, so other top-level fields
                                        // stay available to the caller.
                                        callback.onFlightsLoaded(intelFlightInfo);
                                        saveTrack(saveTrackLog);
                                    }
                                }
                            } else {
                                try {
                                    errMsg = jsonObject.getString("msg");
                                }catch (Exception e){
                                    e.printStackTrace();
                                }
                                callback.onDataNotAvailable(errMsg);
                                saveTrackLog.setApiResponseStatus("false");
                                saveTrack(saveTrackLog);

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            callback.onDataNotAvailable(errMsg);
                            saveTrackLog.setApiResponseStatus("false");
                            saveTrack(saveTrackLog);
                        }
                    }

                    @Override
                    public void onError(Call call, Exception ex) {
                        super.onError(call, ex);
                        String errMsg = "Loading error.";
                        if (ex instanceof SocketTimeoutException) {
                            errMsg = "Request timeout.";
                        } else if (call.isCanceled()) {
                            errMsg = "Search canceled, Click to search again";
                        }
                        // Unlike getFlights, every error here reaches onNetError, including
                        // cancelled calls, and the track log gets "error" as its HTTP status.
                        callback.onNetError(errMsg);
                        saveTrackLog.setApiResponseStatus("false");
                        saveTrackLog.setApiHttpStatus("error");
                        saveTrack(saveTrackLog);
                    }
                });
    }

    //获取轮询接口标示
    @Override
    public void getNeedUpdateResult(final boolean reSet, final NeedUpdateParams needUpdateParams, final GetNeedUpdateResultCallBack getNeedUpdateResultCallBack) {
        // The same URL string is used as the request address and as the second doPost argument
        // below, and it is the value cancelAll receives on reset.
        String url = Constants.Http.GET_FLIGHT_NEED_UPDATE_RESULT;
        // Reset happens before the isneedupdate check, so a reset call zeroes the counter and
        // cancels outstanding requests even when no new poll starts.
        if(reSet){
            getNeedUpdateCount = 0;
            HttpUtil.getInstance(context).cancelAll(url);
        }
        // When the server says no update is needed, nothing is sent and neither callback method is
        // called.
        if(!needUpdateParams.getIsneedupdate()){
            return;
        }
        // isneedupdatenum caps the re-polls and isneedupdatetime is the gap in seconds. With 3 and
        // 2: false replies at counts 0, 1 and 2 each schedule a retry 2000 ms later, and the
        // fourth false reply (count 3, not below 3) calls fail, so four requests in all.
        final int isNeedUpdateNum = needUpdateParams.getIsneedupdatenum();
        final int isNeedUpdateTime = needUpdateParams.getIsneedupdatetime();
        String updateToken = needUpdateParams.getUpdatetoken();
        JSONObject jsonObject = new JSONObject();
        try {
            // The body carries only the update token; a failing put is printed and an empty object
            // is posted.
            jsonObject.put("updatetoken", updateToken);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The anonymous callback defines only onSuccess.
        HttpUtil.getInstance(context).doPost(url, url, jsonObject.toString(), new AbstractJsonCallback() {
            @Override
            public void onSuccess(String resp, Call call, Response response) {
                // A non-200 status ends the poll with neither succ nor fail, and the counter keeps
                // its value.
                if (200 == response.code() ) {
                    try {
                        JSONObject jsonObject = new JSONObject(resp);
                        // optBoolean gives false for a missing or non-boolean data field, so such
                        // a reply counts as not ready and leads to a retry or to fail.
                        Boolean data = jsonObject.optBoolean("data", false);
                        if (data) {
                            getNeedUpdateResultCallBack.succ();
                        } else {
                            if (getNeedUpdateCount < isNeedUpdateNum){
                                // new Handler() attaches to the Looper of the thread running this
                                // callback. The retry passes reSet false so the shared counter
                                // carries over, and the delay is seconds times 1000 in
                                // milliseconds.
                                new Handler().postDelayed(() -> getNeedUpdateResult(false,needUpdateParams, getNeedUpdateResultCallBack), isNeedUpdateTime * 1000);
                                // Incremented after scheduling; the retry runs later, so it sees
                                // the new count.
                                getNeedUpdateCount ++;
                            }else{
                                getNeedUpdateResultCallBack.fail();
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    //过滤航班
    @Override
    public List<DepartFlight> getDepartFilterFlight(List<DepartFlight> list, Filter filter, int travellerNum) {
        // Works on a copy so the caller's list is never changed. The price and airline steps
        // remove from the copy in place, while the stop and hour steps replace it with a new list.
        List<DepartFlight> filterFlights = new ArrayList<>();
        filterFlights.addAll(list);

        // The price step is skipped when getFilterMaxPrice equals getMinPrice; otherwise flights
        // are kept whose per-traveller lowest shown price lies in [filterMinPrice,
        // filterMaxPrice].
        if (filter.getFilterMaxPrice() != filter.getMinPrice()) {
            filterDepartByPrice(filter.getFilterMinPrice(), filter.getFilterMaxPrice(),  filter.getXBean(),filterFlights,travellerNum);
        }
        // Stop option 3 stands for all stop counts, so its presence skips the step; otherwise a
        // flight stays if its stop count matches any listed option.
        if (!filter.getStops().contains(3)) {//包含三种情况
            filterFlights = filterDepartByStops(filter.getStops(), filterFlights);
        }
        // Hour band 0 means any departure hour and isTimeSectionLegal never matches 0, so the step
        // runs only when 0 is absent. Bands are tested against the departure time dt.
        if (!filter.getTimeSection().contains(0)) {
            filterFlights = filterByDepartTimeSection(filter.getTimeSection(), filterFlights);
        }
        // The same band rule applied to the arrival time at, from the separate aTimeSection list.
        if (!filter.getaTimeSection().contains(0)) {
            filterFlights = filterByDepartATimeSection(filter.getaTimeSection(), filterFlights);
        }
        // Only when some airlines are deselected: a flight stays if its al code equals the code of
        // a selected entry in the airline list.
        if (!filter.isAllAl()) {
            filterByDepartAl(filter.getAirLineList(), filterFlights);
        }

        return filterFlights;
    }

    //过滤航班
    @Override
    public List<ReturnFlight> getReturnFilterFlight(List<ReturnFlight> list, Filter filter, int travellerNum) {
        // Return-leg counterpart of getDepartFilterFlight; here the price range is applied every
        // time, with no comparison of max and min price first.
        List<ReturnFlight> filterFlights = new ArrayList<>();
        filterFlights.addAll(list);

        // Uses the same [filterMinPrice, filterMaxPrice] per-traveller range as the depart filter,
        // read from the same Filter.
        filterReturnMaxPrice(filter.getFilterMinPrice(), filter.getFilterMaxPrice(),  filter.getXBean(),filterFlights,travellerNum);
        if (!filter.getStops().contains(3)) {//包含三种情况
            filterFlights = filterReturnByStops(filter.getStops(), filterFlights);
        }
        if (!filter.getTimeSection().contains(0)) {
            filterFlights = filterByReturnTimeSection(filter.getTimeSection(), filterFlights);
        }
        if (!filter.getaTimeSection().contains(0)) {
            filterFlights = filterByReturnATimeSection(filter.getaTimeSection(), filterFlights);
        }
        if (!filter.isAllAl()) {
            filterByReturnAl(filter.getAirLineList(), filterFlights);
        }
        return filterFlights;
    }

    @Override
    public List<IntelFlight> getFilterInFlight(List<IntelFlight> list, Filter filter ) {
        // International round-trip filter on a copy of the list. Each item carries a depart and a
        // return leg, and the r-prefixed lists without a suffix test the depart leg (flag 0) while
        // the ones ending in 1 test the return leg (flag 1).
        List<IntelFlight> filterFlights = new ArrayList<>();
        filterFlights.addAll(list);
        // Only an upper bound is applied here, using the traveller count stored in the Filter
        // itself.
        filterInByPrice(filter.getFilterMaxPrice(), filterFlights,filter.getTravellerNum());

        // getrStops is checked against the depart leg and getrStops1 against the return leg; as
        // above, a list containing 3 leaves that leg unfiltered.
        if (!filter.getrStops().contains(3)) {
            filterFlights = filterInByStops(filter.getrStops(), filterFlights, 0);
        }
        if (!filter.getrStops1().contains(3)) {
            filterFlights = filterInByStops(filter.getrStops1(), filterFlights, 1);
        }
        // Departure-hour bands: getrTimeSection for the depart leg, getrTimeSection1 for the
        // return leg.
        if (!filter.getrTimeSection().contains(0)) {
            filterFlights = filterInByTimeSection(filter.getrTimeSection(), filterFlights, 0);
        }
        if (!filter.getrTimeSection1().contains(0)) {
            filterFlights = filterInByTimeSection(filter.getrTimeSection1(), filterFlights, 1);
        }
        // Arrival-hour bands: getRaTimeSection for the depart leg, getRaTimeSection1 for the
        // return leg.
        if (!filter.getRaTimeSection().contains(0)) {
            filterFlights = filterArriveInByTimeSection(filter.getRaTimeSection(), filterFlights, 0);
        }
        if (!filter.getRaTimeSection1().contains(0)) {
            filterFlights = filterArriveInByTimeSection(filter.getRaTimeSection1(), filterFlights, 1);
        }

        // Flag 0 keeps an item whose depart leg matches a selected airline in the given list, and
        // flag 1 keeps one whose return leg does.
        if (!filter.isAllAl()) {
            filterByAlIn(filter.getAirLineList(), filterFlights, 0);
        }
        // The return leg has its own all-airlines switch and list, so the two legs can be narrowed
        // to different carriers.
        if (!filter.isAllAlIn()) {
            filterByAlIn(filter.getrAirLineList(), filterFlights, 1);
        }

        return filterFlights;
    }

    @Override
    public List<AirLine> getAirlineDepartOfFlights(List<DepartFlight> list, Map<String, AirLine> map) {
        // Builds the distinct airlines of the depart flights in first-seen order, taking each name
        // from the map by code. Every flight's al code must be a key of the map, since getN is
        // called on the lookup result.
        List<AirLine> airLines = new ArrayList<>();
        // A null list gives an empty result; an empty list also ends with one, through the loops.
        if (list == null) {
            return airLines;
        }
        // LinkedHashMap keeps the first position of each code: flights with codes A, B, A give the
        // airlines [A, B], and the repeat only re-puts the same name.
        LinkedHashMap<String, String> mtmp = new LinkedHashMap<>();
        for (DepartFlight flight : list) {
            mtmp.put(flight.getAl(), map.get(flight.getAl()).getN());
        }
        Iterator<Map.Entry<String, String>> iterator = mtmp.entrySet().iterator();

        while (iterator.hasNext()) {
            Map.Entry<String, String> airLineEntry = iterator.next();
            // Each entry becomes a new AirLine with the code in C and the name in N; the selected
            // flag is not set here.
            AirLine airLine = new AirLine();
            airLine.setC(airLineEntry.getKey());
            airLine.setN(airLineEntry.getValue());
            airLines.add(airLine);
        }
        return airLines;
    }

    @Override
    public List<AirLine> getAirlineReturnOfFlights(List<ReturnFlight> list, Map<String, AirLine> map) {
        // Same construction as getAirlineDepartOfFlights, but over the return flights.
        List<AirLine> airLines = new ArrayList<>();
        if (list == null) {
            return airLines;
        }
        LinkedHashMap<String, String> mtmp = new LinkedHashMap<>();
        for (ReturnFlight flight : list) {
            mtmp.put(flight.getAl(), map.get(flight.getAl()).getN());
        }
        Iterator<Map.Entry<String, String>> iterator = mtmp.entrySet().iterator();

        while (iterator.hasNext()) {
            Map.Entry<String, String> airLineEntry = iterator.next();
            AirLine airLine = new AirLine();
            airLine.setC(airLineEntry.getKey());
            airLine.setN(airLineEntry.getValue());
            airLines.add(airLine);
        }
        return airLines;
    }

    /**
     * Removes, in place, depart flights whose per-traveller price falls outside the inclusive
     * range. Iterator.remove is used so the list can shrink during the walk without a
     * ConcurrentModificationException.
     */
    private void filterDepartByPrice(int filterMinPrice, int filterMaxPrice, XBean bean, List<DepartFlight> flights, int travellerNum) {
        Iterator<DepartFlight> iterator = flights.iterator();
        float price = 0;
        while (iterator.hasNext()) {
            DepartFlight ftmp = iterator.next();
            // Float division keeps fractions: a lowest shown price of 9000 for 3 travellers gives
            // 3000.0, which is dropped for a range of 2000..2800 and kept for 2000..3000.
            price = (float) ftmp.getShowLowestPrice(context, bean) / travellerNum;
            if (price < filterMinPrice || price > filterMaxPrice) {
                iterator.remove();
            }
        }
    }
    /**
     * Applies the same inclusive per-traveller range as filterDepartByPrice to return flights,
     * removing in place.
     */
    private void filterReturnMaxPrice(int filterMinPrice, int filterMaxPrice, XBean bean, List<ReturnFlight> flights, int travellerNum) {
        Iterator<ReturnFlight> iterator = flights.iterator();
        float price = 0;
        while (iterator.hasNext()) {
            ReturnFlight ftmp = iterator.next();
            price = (float) ftmp.getShowLowestPrice(context, bean) / travellerNum;
            if (price < filterMinPrice || price > filterMaxPrice) {
                iterator.remove();
            }
        }
    }

    /**
     * Removes items whose getAllProductMinPrice divided by the traveller count is above maxPrice;
     * there is no lower bound.
     */
    private void filterInByPrice(int maxPrice, List<IntelFlight> flights, int travellerNum) {
        Iterator<IntelFlight> iterator = flights.iterator();
        while (iterator.hasNext()) {
            IntelFlight ftmp = iterator.next();
            if (ftmp.getAllProductMinPrice()/travellerNum > maxPrice) {
                iterator.remove();
            }
        }
    }
    //过滤出行经停航班
    private List<DepartFlight> filterDepartByStops(List<Integer> stops, List<DepartFlight> flights) {
        // Builds a new list in input order. The stop options match disjoint counts, so a flight is
        // added at most once unless the same option appears twice in the list.
        List<DepartFlight> flightList = new ArrayList<>();
        for (int i = 0; i < flights.size(); i++) {
            DepartFlight departFlight = flights.get(i);
            for (int j = 0; j < stops.size(); j++) {
                // Compares the chosen option with the flight's stop count from getSb(); see
                // isStopLegal for how 0, 1 and 2 map to counts.
                if (isStopLegal(stops.get(j), departFlight.getSb())) {
                    flightList.add(departFlight);
                }
            }
        }
        return flightList;
    }

    //过滤返程经停航班
    private List<ReturnFlight> filterReturnByStops(List<Integer> nStops, List<ReturnFlight> flights) {
        // Return-flight version of filterDepartByStops, with the same ordering and duplicate
        // behaviour.
        List<ReturnFlight> flightList = new ArrayList<>();
        for (int i = 0; i < flights.size(); i++) {
            ReturnFlight returnFlight = flights.get(i);
            for (int j = 0; j < nStops.size(); j++) {
                if (isStopLegal(nStops.get(j), returnFlight.getSb())) {
                    flightList.add(returnFlight);
                }
            }
        }
        return flightList;
    }

    //过滤经停 flag : 0前-往 1前-返
    private List<IntelFlight> filterInByStops(List<Integer> nStops, List<IntelFlight> flights, int flag) {
        // Flag 0 tests the depart leg's stop count; any other flag value tests the return leg.
        List<IntelFlight> flightList = new ArrayList<>();
        for (int i = 0; i < flights.size(); i++) {
            // The whole IntelFlight is added, not the leg, so later steps still see both legs.
            if (flag == 0) {
                DepartFlight departFlight = flights.get(i).getDepartFlight();
                for (int j = 0; j < nStops.size(); j++) {
                    if (isStopLegal(nStops.get(j), departFlight.getSb())) {
                        flightList.add(flights.get(i));
                    }
                }
            } else {
                ReturnFlight returnFlight = flights.get(i).getReturnFlight();
                for (int j = 0; j < nStops.size(); j++) {
                    if (isStopLegal(nStops.get(j), returnFlight.getSb())) {
                        flightList.add(flights.get(i));
                    }
                }
            }
        }
        return flightList;
    }

    //过滤出发航班所在时间段的航班
    private List<DepartFlight> filterByDepartTimeSection(List<Integer> nTimeSection, List<DepartFlight> flights) {
        // Keeps depart flights whose departure hour falls in any selected six-hour band. Example:
        // dt at 07:30 gives hour 7, which matches band 2 (6 to 12) only.
        List<DepartFlight> flightList = new ArrayList<>();
        for (int i = 0; i < flights.size(); i++) {
            DepartFlight departFlight = flights.get(i);
            for (int j = 0; j < nTimeSection.size(); j++) {
                // DateUtil.getHour is called with the dt string alone here, unlike the
                // flight-status filter, which passes an explicit pattern.
                if (isTimeSectionLegal(DateUtil.getHour(departFlight.getDt()), nTimeSection.get(j))) {
                    flightList.add(departFlight);
                }
            }
        }
        return flightList;
    }

    private List<DepartFlight> filterByDepartATimeSection(List<Integer> nTimeSection, List<DepartFlight> flights) {
        // Same as filterByDepartTimeSection, but the hour comes from the arrival time at.
        List<DepartFlight> flightList = new ArrayList<>();
        for (int i = 0; i < flights.size(); i++) {
            DepartFlight departFlight = flights.get(i);
            for (int j = 0; j < nTimeSection.size(); j++) {
                if (isTimeSectionLegal(DateUtil.getHour(departFlight.getAt()), nTimeSection.get(j))) {
                    flightList.add(departFlight);
                }
            }
        }
        return flightList;
    }

    //过滤返程航班所在时间段的航班
    private List<ReturnFlight> filterByReturnTimeSection(List<Integer> nTimeSection, List<ReturnFlight> flights) {
        // Return-flight version of the departure-hour filter, built into a new list.
        List<ReturnFlight> flightList = new ArrayList<>();
        for (int i = 0; i < flights.size(); i++) {
            ReturnFlight returnFlight = flights.get(i);
            for (int j = 0; j < nTimeSection.size(); j++) {
                if (isTimeSectionLegal(DateUtil.getHour(returnFlight.getDt()), nTimeSection.get(j))) {
                    flightList.add(returnFlight);
                }
            }
        }
        return flightList;
    }

    private List<ReturnFlight> filterByReturnATimeSection(List<Integer> nTimeSection, List<ReturnFlight> flights) {
        // Return-flight version of the arrival-hour filter, built into a new list.
        List<ReturnFlight> flightList = new ArrayList<>();
        for (int i = 0; i < flights.size(); i++) {
            ReturnFlight returnFlight = flights.get(i);
            for (int j = 0; j < nTimeSection.size(); j++) {
                if (isTimeSectionLegal(DateUtil.getHour(returnFlight.getAt()), nTimeSection.get(j))) {
                    flightList.add(returnFlight);
                }
            }
        }
        return flightList;
    }

    //过滤抵达航班所在时间段的航班
    private List<IntelFlight> filterArriveInByTimeSection(List<Integer> nTimeSection, List<IntelFlight> flights, int flag) {
        // Arrival-hour filter for international items: flag 0 reads the depart leg's at, any other
        // flag the return leg's at, and the whole item is kept.
        List<IntelFlight> flightList = new ArrayList<>();
        for (int i = 0; i < flights.size(); i++) {
            if (flag == 0) {
                DepartFlight departFlight = flights.get(i).getDepartFlight();
                for (int j = 0; j < nTimeSection.size(); j++) {
                    if (isTimeSectionLegal(DateUtil.getHour(departFlight.getAt()), nTimeSection.get(j))) {
                        flightList.add(flights.get(i));
                    }
                }
            } else {
                ReturnFlight returnFlight = flights.get(i).getReturnFlight();
                for (int j = 0; j < nTimeSection.size(); j++) {
                    if (isTimeSectionLegal(DateUtil.getHour(returnFlight.getAt()), nTimeSection.get(j))) {
                        flightList.add(flights.get(i));
                    }
                }
            }
        }
        return flightList;
    }

    //过滤起飞航班所在时间段的航班 flag 1： 前-返
    private List<IntelFlight> filterInByTimeSection(List<Integer> nTimeSection, List<IntelFlight> flights, int flag) {
        // Departure-hour filter for international items: flag 0 reads the depart leg's dt, any
        // other flag the return leg's dt.
        List<IntelFlight> flightList = new ArrayList<>();
        for (int i = 0; i < flights.size(); i++) {
            if (flag == 0) {
                DepartFlight departFlight = flights.get(i).getDepartFlight();
                for (int j = 0; j < nTimeSection.size(); j++) {
                    if (isTimeSectionLegal(DateUtil.getHour(departFlight.getDt()), nTimeSection.get(j))) {
                        flightList.add(flights.get(i));
                    }
                }
            } else {
                ReturnFlight returnFlight = flights.get(i).getReturnFlight();
                for (int j = 0; j < nTimeSection.size(); j++) {
                    if (isTimeSectionLegal(DateUtil.getHour(returnFlight.getDt()), nTimeSection.get(j))) {
                        flightList.add(flights.get(i));
                    }
                }
            }
        }
        return flightList;
    }

    /**
     * Removes, in place, depart flights that accordWithDepartAl rejects.
     */
    private void filterByDepartAl(List<AirLine> alList, List<DepartFlight> flights) {
        Iterator<DepartFlight> iterator = flights.iterator();
        DepartFlight dtmp = null;
        while (iterator.hasNext()) {
            dtmp = iterator.next();
            if (!accordWithDepartAl(alList, dtmp)) {
                iterator.remove();
            }
        }
    }

    /**
     * Removes, in place, return flights that accordWithReturnAl rejects.
     */
    private void filterByReturnAl(List<AirLine> alList, List<ReturnFlight> flights) {
        Iterator<ReturnFlight> iterator = flights.iterator();
        ReturnFlight dtmp = null;
        while (iterator.hasNext()) {
            dtmp = iterator.next();
            if (!accordWithReturnAl(alList, dtmp)) {
                iterator.remove();
            }
        }
    }

    //flag 0 往 1 返
    private void filterByAlIn(List<AirLine> alList, List<IntelFlight> flights, int flag) {
        // Removes, in place, international items whose chosen leg fails the airline match.
        Iterator<IntelFlight> iterator = flights.iterator();
        IntelFlight ftmp = null;
        while (iterator.hasNext()) {
            ftmp = iterator.next();
            // Any flag other than 0 is treated as the return leg.
            if (flag == 0) {
                DepartFlight departFlight = ftmp.getDepartFlight();
                if (!accordWithDepartAl(alList, departFlight)) {
                    iterator.remove();
                }
            } else {
                ReturnFlight returnFlight = ftmp.getReturnFlight();
                if (!accordWithReturnAl(alList, returnFlight)) {
                    iterator.remove();
                }
            }

        }
    }

    /**
     * True at the first entry that is selected and whose code C equals the flight's al. An empty
     * list, or one with nothing selected, rejects every flight, so the filter removes them all.
     */
    private boolean accordWithDepartAl(List<AirLine> list, DepartFlight dtmp) {
        Iterator<AirLine> iterator = list.iterator();
        AirLine atmp = null;
        while (iterator.hasNext()) {
            atmp = iterator.next();
            // The selected check comes first, so deselected entries are skipped even when their
            // code matches.
            if (atmp.isSelected() && dtmp.getAl().equals(atmp.getC())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Same selected-and-code match as accordWithDepartAl, for a return flight.
     */
    private boolean accordWithReturnAl(List<AirLine> list, ReturnFlight dtmp) {
        Iterator<AirLine> iterator = list.iterator();
        AirLine atmp = null;
        while (iterator.hasNext()) {
            atmp = iterator.next();
            if (atmp.isSelected() && dtmp.getAl().equals(atmp.getC())) {
                return true;
            }
        }
        return false;
    }

    /**
     * @param stop       0 non-stop, 1 one stop, 2 more than one stop
     * @param stopFlight number of stops of the flight
     */
    private boolean isStopLegal(int stop, int stopFlight) {
        // Options and counts: 0 matches 0 stops, 1 matches exactly 1, 2 matches any count above 1;
        // option 2 with a 3-stop flight gives true.
        boolean result;
        // Option 3, or any other value, falls to default and matches nothing, which is why callers
        // skip the stop step when 3 is listed.
        switch (stop) {
            case 0:
                result = stopFlight == 0;
                break;
            case 1:
                result = stopFlight == 1;
                break;
            case 2:
                result = stopFlight > 1;
                break;

            default:
                result = false;
                break;
        }
        return result;
    }

    /**
     * @param section 1: 0-6h, 2: 6-12h, 3: 12-18h, 4: 18-24h
     */
    private boolean isTimeSectionLegal(int hour, int section) {
        boolean result;
        // Bands are half-open, so hour 6 matches band 2, not band 1, and hour 18 matches band 4.
        // Band 0, any value outside 1 to 4, and an hour that is negative or above 23 all give
        // false.
        switch (section) {
            case 1:
                result = hour >= 0 && hour < 6;
                break;
            case 2:
                result = hour >= 6 && hour < 12;
                break;
            case 3:
                result = hour >= 12 && hour < 18;
                break;
            case 4:
                result = hour >= 18 && hour < 24;
                break;
            default:
                result = false;
                break;
        }
        return result;
    }

    /**
     * Posts the chosen flights to the order check endpoint and reports the returned token through
     * onTokenLoaded; every failure gives onDataNotAvailable with no message.
     */
    @Override
    public void checkFlight(FlightInfo flightInfo,SearchParam searchParam, FlightPrice flightPrice, final LoadFlightTokenCallback callback) {
        // getFlightInfoParam returns "{}" when building fails, and that body is still posted.
        String flightJson = getFlightInfoParam(flightInfo,searchParam, flightPrice);
        ALiCloudLog aLiCloudLog = new ALiCloudLog();
        aLiCloudLog.setMethodName("heg_api/order/check.do");
        aLiCloudLog.setTopic("checkFlight");
        aLiCloudLog.setSource("FlightsDataRepository.class");
        // Device details and the request body are gathered only for the ALiCloudLog params.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("deviceNo", SysUtil.getDeviceId(context));
            jsonObject.put("serial", SysUtil.getSerial());
            jsonObject.put("fireBaseToken", SpUtil.getAsString(context,"fireBase_token","deviceId"));
            jsonObject.put("isGooglePlayServiceAvailable",Utils.isGooglePlayServicesAvailable(context));
            jsonObject.put("brand", SysUtil.getDeviceBrand());
            jsonObject.put("deviceType", SysUtil.getPhoneModel());
            jsonObject.put("systemVersion", SysUtil.getSystemVersion());
            jsonObject.put("requestParams", flightJson);
        } catch (Exception e) {
            e.printStackTrace();
        }
        aLiCloudLog.setParams(jsonObject.toString());

        final SaveTrackLog saveTrackLog = new SaveTrackLog();
        saveTrackLog.setApiMethodName("checkFlight");
        saveTrackLog.setApiRequestParamter(flightJson);
        saveTrackLog.setDeviceNo(SysUtil.getDeviceId(context));

        String url = Utils.getNewUrl(context, Constants.Http.URL_SAVE_FLIGHT, "ORDERCHECK");
        // The same flightJson string goes to the server and into the track log.
        HttpUtil.getInstance(context).doPost(url, context, flightJson, new AbstractJsonCallback() {
            @Override
            public void onSuccess(String response, Call call, okhttp3.Response origin) {
                aLiCloudLog.setRequestSucc(200 == origin.code());
                saveTrackLog.setApiHttpStatus(origin.code() + "");
                try {
                    if(origin.code() == 200) {
                        JSONObject jsonObject = new JSONObject(response);
                        // This endpoint signals success with code 0. getString("token") throws
                        // when the token is missing, which goes to the catch below; the callback
                        // runs before the track log is sent.
                        if (jsonObject.getInt("code") == 0) {
                            callback.onTokenLoaded(jsonObject.getString("token"));
                            saveTrackLog.setApiResponseStatus("true");
                            saveTrack(saveTrackLog);
                        } else {
                            callback.onDataNotAvailable();
                            saveTrackLog.setApiResponseStatus("false");
                            saveTrack(saveTrackLog);
                        }
                        // The whole reply is logged in the success slot whatever the code was.
                        aLiCloudLog.setResponseSucc(jsonObject.toString());
                    } else {
                        callback.onDataNotAvailable();
                        saveTrackLog.setApiResponseStatus("false");
                        saveTrack(saveTrackLog);
                        aLiCloudLog.setResponseFailure("request error");
                    }
                    Utils.posLog(context, aLiCloudLog);
                } catch (JSONException e) {
                    e.printStackTrace();
                    callback.onDataNotAvailable();
                    saveTrackLog.setApiResponseStatus("false");
                    saveTrack(saveTrackLog);
                    setLogResponseMsg(origin, aLiCloudLog, e.getMessage());
                    Utils.posLog(context, aLiCloudLog);
                }
            }

            @Override
            public void onError(Call call, Exception ex) {
                super.onError(call, ex);
                // Network errors also give onDataNotAvailable, and the track log gets "error" as
                // its HTTP status.
                callback.onDataNotAvailable();
                saveTrackLog.setApiHttpStatus("error");
                saveTrackLog.setApiResponseStatus("false");
                saveTrack(saveTrackLog);
                aLiCloudLog.setResponseFailure("request error");
                Utils.posLog(context, aLiCloudLog);
            }
        });
    }

    //获取加购拉起页面开关
    @Override
    public void getAddOnsSwitch(String token, GetAddOnsSwitchCallBack getAddOnsSwitchCallBack) {
        // succ is called only for HTTP 200, code 200, data.result true and a non-empty
        // addonSwitchToken. Every other path, including a caught JSONException, falls through to
        // the single fail call at the end.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token",token);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String url = Utils.getNewUrl(context, Constants.Http.GET_ADD_ONS_SWITCH, "ADDONSWITCH");
        HttpUtil.getInstance(context).doPost(url, context, jsonObject.toString(), new AbstractJsonCallback() {
            @Override
            public void onSuccess(String response, Call call, okhttp3.Response origin) {
                if(200 == origin.code()){
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        // optInt gives 0 for a missing code, which is not 200, so such a reply
                        // ends in fail.
                        int code = jsonObject.optInt("code", 0);
                        if (code == 200){
                            // getJSONObject throws when data is missing; the exception is printed
                            // and control reaches fail.
                            JSONObject data = jsonObject.getJSONObject("data");
                            boolean result = data.optBoolean("result");
                            if (result){
                                String addonSwitchToken = data.optString("addonSwitchToken", "");
                                if (!TextUtils.isEmpty(addonSwitchToken)){
                                    getAddOnsSwitchCallBack.succ(addonSwitchToken);
                                    // Returning here keeps the trailing fail from also running
                                    // after succ.
                                    return ;
                                }
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                getAddOnsSwitchCallBack.fail();

            }

            @Override
            public void onError(Call call, Exception ex) {
                super.onError(call, ex);
                getAddOnsSwitchCallBack.fail();
            }
        });
    }

    //提交增值服务请求
    @Override
    public void addOnsSubmit(AddOnsSubmit addOnsSubmit, AddonsSubmitCallback callback) {
        // Submits the add-on choices. The outcomes are fail1 for data.status "-1", success with
        // the converted AddOnsData, and fail for everything else.
        String url = Utils.getNewUrl(context, Constants.Http.ADD_ONS_SUBMIT, "ADDONSUBMIT");
        HttpUtil.getInstance(context).doPost(url, context, Convert.toJson(addOnsSubmit), new AbstractJsonCallback() {
            @Override
            public void onSuccess(String response, Call call, okhttp3.Response origin) {
                if (origin.code() == 200){
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        int code = jsonObject.optInt("code");
                        if (code == 200){
                            JSONObject data = jsonObject.optJSONObject("data");
                            if (data != null){
                                // A missing status makes getString throw, which the catch turns
                                // into fail; any status other than "-1" goes on to conversion.
                                String status = data.getString("status");
                                if (status.equals("-1")){
                                    callback.fail1();
                                    return ;
                                }
                                // The whole data object, status included, is converted to
                                // AddOnsData.
                                Type type = new TypeToken<AddOnsData>(){}.getType();
                                AddOnsData addOnsData = Convert.fromJson(data.toString(), type);
                                if (addOnsData != null){
                                    callback.success(addOnsData);
                                    return ;
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                callback.fail();
            }
        });
    }

    //增值服务查询
    @Override
    public void getAddOnsSearch(AddOnsSearchParams params, GetAddOnsSearchCallBack getAddOnsSearchCallBack) {
        // Looks up add-ons and calls succ with the converted data; any non-200 status, other code,
        // missing data, null conversion or exception gives fail.
        String url = Utils.getNewUrl(context, Constants.Http.GET_ADD_ONS_SEARCH, "ADDONSEARCH");
        HttpUtil.getInstance(context).doPost(url, context, Convert.toJson(params), new AbstractJsonCallback() {
            @Override
            public void onSuccess(String response, Call call, okhttp3.Response origin) {
                // The callback defines only onSuccess.
                if (origin.code() == 200){
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        int code = jsonObject.optInt("code");
                        if (code == 200){
                            JSONObject data = jsonObject.optJSONObject("data");
                            if (data != null){
                                Type type = new TypeToken<AddOnsData>(){}.getType();
                                AddOnsData addOnsData = Convert.fromJson(data.toString(), type);
                                if (addOnsData != null){
                                    getAddOnsSearchCallBack.succ(addOnsData);
                                    return ;
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                getAddOnsSearchCallBack.fail();
            }
        });
    }

    //增值服务校验请求
    @Override
    public void checkSeat(CheckSeatRequestParams params, CheckSeatCallBack checkSeatCallBack) {
        // Checks seat add-ons. fail is called when the reply lists unavailable add-ons, passing
        // that list and addOnsData.isMaxCount(); succ means no such list was returned.
        String url = Utils.getNewUrl(context, Constants.Http.CHECK_SEAT, "ADDONCHECK");
        HttpUtil.getInstance(context).doPost(url, context, Convert.toJson(params), new AbstractJsonCallback() {
            @Override
            public void onSuccess(String response, Call call, okhttp3.Response origin) {
                if (origin.code() == 200){
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        int code = jsonObject.optInt("code");
                        if (code == 200){
                            JSONObject data = jsonObject.optJSONObject("data");
                            if (data != null){
                                Type type = new TypeToken<AddOnsData>(){}.getType();
                                AddOnsData addOnsData = Convert.fromJson(data.toString(), type);
                                if (addOnsData != null){
                                    // Each level is null-checked in turn: AddOnsData, then its
                                    // addonSearch, then the addonAvRspInfos list.
                                    AddOnsSearch addonSearch = addOnsData.getAddonSearch();
                                    if (addonSearch != null){
                                        List<AddOnsAvRspInfo> addOnsAvRspInfos = addonSearch.getAddonAvRspInfos();
                                        if (addOnsAvRspInfos != null && addOnsAvRspInfos.size() > 0){
                                            // Only a non-empty list counts as a seat problem; an
                                            // empty list leads to succ.
                                            checkSeatCallBack.fail(addOnsAvRspInfos, addOnsData.isMaxCount());
                                            return ;
                                        }
                                    }
                                }
                            }
                        }
                        // Reached by any parsed 200 reply without such a list, including one with
                        // another code, absent data or a failed conversion. A non-200 status calls
                        // neither method, while an exception calls succ from the catch below.
                        checkSeatCallBack.succ();

                    } catch (Exception e) {
                        e.printStackTrace();
                        checkSeatCallBack.succ();
                    }

                }
            }
        });
    }

    /**
     * Asks whether the stored user's silver covers silverAmount. onSucc needs HTTP 200, code 200
     * and isEnough true; a not-enough reply goes through getSilverIsEnoughErrorMsg, and other
     * failures give onFail("error", 0).
     */
    @Override
    public void checkSilverIsEnough(String silverAmount, CheckSilverIsEnoughCallback checkSilverIsEnoughCallback) {
        Map<String,String> params = new HashMap<>();
        // The user id is read from stored preferences on every call and sent whatever the sign-in
        // state.
        String userId = SpUtil.getAsString(context,"user", "user_id");
        params.put("userId",userId);
        params.put("silverAmount",silverAmount);
        String url = Utils.getNewUrl(context, Constants.Http.CHECK_SILVER_IS_ENOUGH, "GETISSILVERENOUGHTOPAY");
        HttpUtil.getInstance(context).doGet(url, context,params, new AbstractJsonCallback(){

            @Override
            public void onSuccess(String response, Call call, okhttp3.Response origin) {
                if (origin.code() == 200){
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        // getInt throws for a missing code, and the JSONException catch then calls
                        // onFail("error", 0).
                        int code = jsonObject.getInt("code");
                        if (code == 200){
                            JSONObject data = jsonObject.getJSONObject("data");
                            if (data != null){
                                Type type = new TypeToken<SilverIsEnough>(){}.getType();
                                SilverIsEnough silverIsEnough = Convert.fromJson(data.toString(), type);
                                // A null conversion is handled like not enough, so the server's
                                // errorMsg and amount are still reported.
                                if (silverIsEnough != null && silverIsEnough.isIsEnough()){
                                    checkSilverIsEnoughCallback.onSucc();
                                    return ;
                                }else {
                                    getSilverIsEnoughErrorMsg(data,checkSilverIsEnoughCallback);
                                    return ;
                                }
                            }
                        }else {
                            // Any code other than 200 gives the fixed text "error" and amount 0.
                            checkSilverIsEnoughCallback.onFail("error",0);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        checkSilverIsEnoughCallback.onFail("error",0);
                    } catch (Exception e) {
                        e.printStackTrace();
                        checkSilverIsEnoughCallback.onFail("error",0);
                    }
                }else {
                    checkSilverIsEnoughCallback.onFail("error",0);
                }
            }
        });
    }

    /**
     * Reads errorMsg and amount from data and passes them to onFail, falling back to the
     * no_enough_silver string resource.
     */
    private void getSilverIsEnoughErrorMsg(JSONObject data, CheckSilverIsEnoughCallback checkSilverIsEnoughCallback){
        String errorMsg = "";
        double amount = 0.0;
        try {
            errorMsg = data.getString("errorMsg");
            amount = data.getDouble("amount");
            // An empty errorMsg is replaced by the resource text while the server's amount is
            // kept.
            if (TextUtils.isEmpty(errorMsg)){
                errorMsg = context.getString(R.string.no_enough_silver);
            }
            // The amount is passed as its absolute value: -150.5 becomes 150.5.
            checkSilverIsEnoughCallback.onFail(errorMsg,Math.abs(amount));
        }catch (Exception e){
            checkSilverIsEnoughCallback.onFail(context.getString(R.string.no_enough_silver),0);
        }
    }

    /**
     * Builds the checkFlight body from the selected legs, the price type, the flight token, the
     * client search parameters and rtd. On a JSONException it returns "{}".
     */
    private String getFlightInfoParam(FlightInfo flightInfo,SearchParam searchParam, FlightPrice flightPrice) {
        Gson gson = new Gson();
        JSONObject paramObject = new JSONObject();

        try {
            // Price type 3 sets returnCash true; every other type sends false.
            boolean returnCash = flightPrice.getType() == 3;

            // The Gson string is parsed back into a JSONObject so the leg nests as an object
            // instead of as a quoted string.
            paramObject.put("departFlight", new JSONObject(gson.toJson(flightInfo.getSelectedDepartFlight())));
            if(flightInfo.getSelectedReturnFlight() != null){
                paramObject.put("returnFlight", new JSONObject(gson.toJson(flightInfo.getSelectedReturnFlight())));
            }
            paramObject.put("type", flightPrice.getType());
            paramObject.put("token", flightInfo.getToken());
            // The value from toClientReqParam is put as returned, with no Gson round trip.
            paramObject.put("requestFromClient", searchParam.toClientReqParam());
            paramObject.put("returnCash",returnCash);
            // rtd is added only when present, as a nested object built the same way as the legs.
            if(flightInfo.getRtd() != null) {
                paramObject.put("rtd", new JSONObject(gson.toJson(flightInfo.getRtd())));
            }
            return paramObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            return "{}";
        }

    }

    /**
     * Builds the checkPrice body mainly from the FlightConfig; flightInfo may be null and only
     * supplies rtd. Returns "{}" on a JSONException.
     */
    private String getFlightConfig(FlightPrice flightPrice, FlightConfig flightConfig, FlightInfo flightInfo) {
        Gson gson = new Gson();
        JSONObject jsonObject = new JSONObject();
        try {
            boolean returnCash = flightPrice.getType() == 3;

            // requestFromClient, the legs and the token all come from the config loaded by
            // getFlightConfig(String, ...), not from the search parameters.
            jsonObject.put("requestFromClient", new JSONObject(gson.toJson(flightConfig.getRequestFromClient())));
            jsonObject.put("departFlight",new JSONObject(gson.toJson(flightConfig.getDepartFlight())));
            if (flightConfig.getReturnFlight() != null) {
                jsonObject.put("returnFlight", new JSONObject(gson.toJson(flightConfig.getReturnFlight())));
            }
            jsonObject.put("returnCash", returnCash);
            jsonObject.put("token",flightConfig.getToken());
            // rtd is sent only when flightInfo and its rtd are both non-null.
            if(flightInfo != null && flightInfo.getRtd() != null){
                jsonObject.put("rtd", new JSONObject(gson.toJson(flightInfo.getRtd())));
            }
            return jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            return "{}";
        }

    }

    /**
     * Loads the booking configuration for a flight token with a GET and hands the converted
     * flights object to onConfigLoaded.
     */
    @Override
    public void getFlightConfig(String token, final LoadConfigCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        final ALiCloudLog aLiCloudLog = new ALiCloudLog();
        aLiCloudLog.setMethodName("heg_api/order/getFlights.do");
        aLiCloudLog.setTopic("getFlightConfig");
        aLiCloudLog.setSource("FlightsDataRepository.class");
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("deviceNo", SysUtil.getDeviceId(context));
            jsonObject.put("serial", SysUtil.getSerial());
            jsonObject.put("fireBaseToken", SpUtil.getAsString(context,"fireBase_token","deviceId"));
            jsonObject.put("isGooglePlayServiceAvailable",Utils.isGooglePlayServicesAvailable(context));
            jsonObject.put("brand", SysUtil.getDeviceBrand());
            jsonObject.put("deviceType", SysUtil.getPhoneModel());
            jsonObject.put("systemVersion", SysUtil.getSystemVersion());
            jsonObject.put("requestParams", Convert.toJson(params));
        } catch (Exception e) {
            e.printStackTrace();
        }
        aLiCloudLog.setParams(jsonObject.toString());
        final SaveTrackLog saveTrackLog = new SaveTrackLog();
        saveTrackLog.setApiMethodName("getFlights");
        // params.toString() is the map's own text form rather than JSON, unlike the ALiCloudLog
        // params built with Convert.toJson.
        saveTrackLog.setApiRequestParamter(params.toString());
        saveTrackLog.setDeviceNo(SysUtil.getDeviceId(context));
        String url = Utils.getNewUrl(context, Constants.Http.URL_FLIGHT_CONFIG, "GETFLIGHTS");
        HttpUtil.getInstance(context).doGet(url, context, params, new AbstractJsonCallback() {
            @Override
            public void onSuccess(String response, Call call, okhttp3.Response origin) {
                aLiCloudLog.setRequestSucc(200 == origin.code());
                saveTrackLog.setApiHttpStatus(origin.code() + "");
                try {
                    // There is no HTTP status check before parsing; the status is still written to
                    // both logs.
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getBoolean("success")) {
                        saveTrackLog.setApiResponseStatus("true");
                        // getJSONObject throws when flights is missing, so such a reply reaches
                        // the catch and onDataNotAvailable.
                        FlightConfig flightConfig = Convert.fromJson(jsonObject.getJSONObject("flights").toString(),
                                new TypeToken<FlightConfig>() {
                                }.getType());
                        if (flightConfig != null) {
                            callback.onConfigLoaded(flightConfig);
                            saveTrack(saveTrackLog);
                        } else {
                            saveTrackLog.setApiResponseStatus("false");
                            callback.onDataNotAvailable();
                            saveTrack(saveTrackLog);
                        }
                    } else {
                        saveTrackLog.setApiResponseStatus("false");
                        callback.onDataNotAvailable();
                        saveTrack(saveTrackLog);
                    }
                    // The ALiCloudLog records the reply in its success slot for every parsed
                    // outcome, including success false.
                    aLiCloudLog.setResponseSucc(jsonObject.toString());
                    Utils.posLog(context, aLiCloudLog);
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onDataNotAvailable();
                    saveTrack(saveTrackLog);
                    setLogResponseMsg(origin, aLiCloudLog, e.getMessage());
                    Utils.posLog(context, aLiCloudLog);
                }
            }

            // Network errors are tracked and logged, and the LoadConfigCallback gets onDataNotAvailable.
            @Override
            public void onError(Call call, Exception ex) {
                super.onError(call, ex);
                callback.onDataNotAvailable();
                saveTrackLog.setApiHttpStatus("error");
                saveTrack(saveTrackLog);
                aLiCloudLog.setResponseFailure("request error");
                Utils.posLog(context, aLiCloudLog);
            }
        });
    }


    /**
     * Re-checks seat count and price for the chosen fare. Code 1 with a non-empty token gives
     * onPriceEffect(token); every other reply gives onPriceNotAvailable.
     */
    @Override
    public void checkPrice(FlightInfo flightInfo, FlightPrice flightPrice, FlightConfig flightConfig,
                           final CheckPriceCallback cabinCallback) {
        // The body comes from the private getFlightConfig overload, which combines the loaded
        // config, the price type and rtd.
        String configParam = getFlightConfig(flightPrice, flightConfig, flightInfo);

        final ALiCloudLog aLiCloudLog = new ALiCloudLog();
        aLiCloudLog.setMethodName("heg_api/order/checkCountAndPrice.do");
        aLiCloudLog.setTopic("checkCountAndPrice");
        aLiCloudLog.setSource("FlightsDataRepository.class");
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("deviceNo", SysUtil.getDeviceId(context));
            jsonObject.put("serial", SysUtil.getSerial());
            jsonObject.put("fireBaseToken", SpUtil.getAsString(context,"fireBase_token","deviceId"));
            jsonObject.put("isGooglePlayServiceAvailable",Utils.isGooglePlayServicesAvailable(context));
            jsonObject.put("brand", SysUtil.getDeviceBrand());
            jsonObject.put("deviceType", SysUtil.getPhoneModel());
            jsonObject.put("systemVersion", SysUtil.getSystemVersion());
            jsonObject.put("requestParams", configParam);
        } catch (Exception e) {
            e.printStackTrace();
        }
        aLiCloudLog.setParams(jsonObject.toString());
        final SaveTrackLog saveTrackLog = new SaveTrackLog();
        saveTrackLog.setApiMethodName("checkCountAndPrice");
        saveTrackLog.setApiRequestParamter(configParam);
        saveTrackLog.setDeviceNo(SysUtil.getDeviceId(context));
        String url = Utils.getNewUrl(context, Constants.Http.URL_CHECK_PRICE, "CHECKCOUNTANDPRICE");
        HttpUtil.getInstance(context).doPost(url, context, configParam, new AbstractJsonCallback() {
            @Override
            public void onSuccess(String response, Call call, okhttp3.Response origin) {
                aLiCloudLog.setRequestSucc(200 == origin.code());
                saveTrackLog.setApiHttpStatus(origin.code() + "");
                try {
                    if(origin.code() == 200) {
                        JSONObject jsonObject = new JSONObject(response);
                        int code = jsonObject.getInt("code");
                        // This endpoint signals success with code 1, not 0 or 200.
                        if (code == 1) {
                            String priceToken = jsonObject.getString("token");
                            // An empty token is treated like a failed check, and the track log
                            // records "false".
                            if (TextUtils.isEmpty(priceToken)) {
                                saveTrackLog.setApiResponseStatus("false");
                                cabinCallback.onPriceNotAvailable();
                                saveTrack(saveTrackLog);
                            } else {
                                saveTrackLog.setApiResponseStatus("true");
                                cabinCallback.onPriceEffect(priceToken);
                                saveTrack(saveTrackLog);
                            }
                        } else {
                            saveTrackLog.setApiResponseStatus("false");
                            cabinCallback.onPriceNotAvailable();
                            saveTrack(saveTrackLog);
                        }
                        // On a 200 reply the log stores the whole reply whatever the code.
                        aLiCloudLog.setResponseSucc(jsonObject.toString());
                    } else {
                        saveTrackLog.setApiResponseStatus("false");
                        cabinCallback.onPriceNotAvailable();
                        saveTrack(saveTrackLog);
                        aLiCloudLog.setResponseFailure("request error");
                    }
                    Utils.posLog(context, aLiCloudLog);
                } catch (JSONException e) {
                    saveTrackLog.setApiResponseStatus("false");
                    e.printStackTrace();
                    cabinCallback.onPriceNotAvailable();
                    saveTrack(saveTrackLog);
                    setLogResponseMsg(origin, aLiCloudLog, e.getMessage());
                    Utils.posLog(context, aLiCloudLog);
                }
            }

            @Override
            public void onError(Call call, Exception ex) {
                super.onError(call, ex);
                saveTrackLog.setApiResponseStatus("false");
                saveTrack(saveTrackLog);
                aLiCloudLog.setResponseFailure("request error");
                Utils.posLog(context, aLiCloudLog);
            }
        });
    }


    /**
     * Polls the result of a price check for priceToken. Code 7 gives onDataNotAvailable, code 9
     * means pending and leads to a retry a second later, and any other code goes to onRst.
     */
    @Override
    public void getCheckPriceResult(final String priceToken, final String flightToken, final LoadCheckPriceResultCallback callback) {
        // A stored boolean read through SpUtil ends the loop: each delayed retry passes through
        // here, so setting the flag stops a running poll at its next tick and zeroes the counter.
        if(SpUtil.getAsBool(context, "cancel_request", "cancel_request")){
            getCheckPriceRstTime = 0;
            return;
        }
        // Only priceToken is sent; flightToken is not used in the request and is only carried into
        // the retries.
        Map<String, String> params = new HashMap<>();
        params.put("token", priceToken);
        String url = Utils.getNewUrl(context, Constants.Http.URL_CHECK_PRICE_RST, "GETCHECKRESULT");
        HttpUtil.getInstance(context).doGet(url, context, params, new AbstractJsonCallback() {
            @Override
            public void onSuccess(String response, Call call, okhttp3.Response origin) {
                try {
                    if (origin.code() == 200) {
                        CheckPriceRst checkPriceRst = Convert.fromJson(response,
                                new TypeToken<CheckPriceRst>() {
                                }.getType());
                        if (checkPriceRst != null) {
                            // The code is read from the converted CheckPriceRst, not from raw
                            // JSON.
                            switch (checkPriceRst.getCode()) {
                                // Code 7 is a final failure: it is tracked as "false", the counter
                                // is reset and the caller gets onDataNotAvailable.
                                case 7:
                                    saveCheckResultTrack(origin, params, "false");
                                    getCheckPriceRstTime = 0;
                                    callback.onDataNotAvailable();
                                    break;
                                case 9:
                                    // result still pending: poll again once per second up to MAX_TIME times
                                    if(getCheckPriceRstTime <= MAX_TIME) {
                                        new Handler().postDelayed(() -> getCheckPriceResult(priceToken, flightToken, callback), 1000);
                                        ++getCheckPriceRstTime;
                                    } else {
                                        // Reached when the counter has passed MAX_TIME (31 with
                                        // 30). If isProceed is true, the pending result is handed
                                        // to onRst with that attempt count; otherwise the outcome
                                        // is onDataNotAvailable.
                                        if (checkPriceRst.isProceed()) {
                                            // The attempt count is stored in the result before the
                                            // counter is reset, so the caller sees how many
                                            // retries ran.
                                            checkPriceRst.setGetCheckPriceRstTime(getCheckPriceRstTime);
                                            callback.onRst(checkPriceRst);
                                            getCheckPriceRstTime = 0;
                                        } else {
                                            saveCheckResultTrack(origin, params, "false");
                                            getCheckPriceRstTime = 0;
                                            callback.onDataNotAvailable();
                                        }
                                    }
                                    break;
                                // Every code other than 7 and 9 is final and goes to onRst after
                                // the counter is reset; code 2 is tracked as "false", all others
                                // as "true".
                                default:
                                    getCheckPriceRstTime = 0;
                                    callback.onRst(checkPriceRst);
                                    // The track log is written after the callback returns.
                                    if(checkPriceRst.getCode()==2){
                                        saveCheckResultTrack(origin, params, "false");
                                    }
                                    else{
                                        saveCheckResultTrack(origin, params, "true");
                                    }
                                    break;
                            }
                        }else{
                            getCheckPriceRstTime = 0;
                        }
                    }else{
                        getCheckPriceRstTime = 0;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    getCheckPriceRstTime = 0;
                    saveCheckResultTrack(origin, params, "false");
                    callback.onDataNotAvailable();
                }
            }

            @Override
            public void onError(Call call, Exception ex) {
                super.onError(call, ex);
                // A network error resets the counter so a later poll starts from zero, and it is
                // tracked with "false" in both status fields.
                getCheckPriceRstTime = 0;
                SaveTrackLog saveTrackLog = new SaveTrackLog();
                saveTrackLog.setDeviceNo(SysUtil.getDeviceId(context));
                saveTrackLog.setApiMethodName("getCheckResult");
                saveTrackLog.setApiRequestParamter(params.toString());
                saveTrackLog.setApiHttpStatus("false");
                saveTrackLog.setApiResponseStatus("false");
                saveTrack(saveTrackLog);

            }
        });
    }


    /**
     * Writes a getCheckResult track entry; params and origin may each be null, in which case that
     * field is left unset.
     */
    private void saveCheckResultTrack(okhttp3.Response origin, Map<String, String> params, String rspState) {
        SaveTrackLog saveTrackLog = new SaveTrackLog();
        saveTrackLog.setApiMethodName("getCheckResult");
        saveTrackLog.setDeviceNo(SysUtil.getDeviceId(context));
        if(params != null){
            saveTrackLog.setApiRequestParamter(params.toString());
        }
        if(origin != null){
            saveTrackLog.setApiHttpStatus(origin.code() + "");
        }
        saveTrackLog.setApiResponseStatus(rspState);
        saveTrack(saveTrackLog);
    }

    /**
     * Asks the server whether the selected depart and return pair is still available. success with
     * code 2 gives fail(message); any other code converts data to a RoundTripFlight for succ.
     */
    @Override
    public void verifyRoundTripIsAvailable(FlightInfo flightInfo, VerifyRoundTripIsAvailable verifyRoundTripIsAvailable) {
        RoundTripFlight roundTripFlight;
        // The outer try also covers building and sending the request, so an exception there calls
        // fail("error") at once, on the calling thread.
        try {
            roundTripFlight = new RoundTripFlight();
            roundTripFlight.setDepartFlight(flightInfo.getSelectedDepartFlight());
            roundTripFlight.setReturnFlight(flightInfo.getSelectedReturnFlight());
            if (flightInfo.getRtd() != null) {
                roundTripFlight.setRtd(flightInfo.getRtd());
            }
            String url = Utils.getNewUrl(context, Constants.Http.VERIFY_ROUND_TRIP_IS_AVAILABLE, "GETROUNDTRIPPRICE");
            HttpUtil.getInstance(context).doPost(url, context, Convert.toJson(roundTripFlight), new AbstractJsonCallback() {
                @Override
                public void onSuccess(String response, Call call, okhttp3.Response origin) {
                    if (origin.code() == 200) {
                        try {
                            RoundTripFlight roundTripFlight;
                            JSONObject jsonObject = new JSONObject(response);
                            // A reply with success false, a non-200 status or unparseable JSON all
                            // give the fixed text "error".
                            if (jsonObject.getBoolean("success")) {
                              int code = jsonObject.optInt("code");

                              // optInt gives 0 for a missing code, so such a reply takes the
                              // conversion branch.
                              if (code == 2) {
                                  // A missing message makes getString throw, which the outer
                                  // JSONException catch turns into fail("error").
                                  String msg = jsonObject.getString("message");
                                  verifyRoundTripIsAvailable.fail(msg);
                              } else {
                                  try {
                                      // Conversion and a missing data object are handled by this
                                      // inner catch, so either gives fail("error").
                                      roundTripFlight = Convert.fromJson(jsonObject.getJSONObject("data").toString(),
                                              new TypeToken<RoundTripFlight>() {
                                              }.getType());
                                      verifyRoundTripIsAvailable.succ(roundTripFlight);
                                  } catch (Exception e) {
                                      e.printStackTrace();
                                      verifyRoundTripIsAvailable.fail("error");
                                  }
                              }
                            } else {
                                verifyRoundTripIsAvailable.fail("error");
                            }
                        } catch (JSONException e) {
                           verifyRoundTripIsAvailable.fail("error");
                            e.printStackTrace();
                        }
                    } else {
                        verifyRoundTripIsAvailable.fail("error");
                    }
                }
            });
        } catch (Exception e) {
            verifyRoundTripIsAvailable.fail("error");
            e.printStackTrace();
        }
    }


    /**
     * Returns a new map with only the baggageMap entries whose key appears in baggages. Example:
     * {A=1, B=2} with [B, C] gives {B=2}; a repeated list value only re-puts the same entry.
     */
    private Map<String, Integer> setMap(List<String> baggages, Map<String, Integer> baggageMap) {
        Map<String, Integer> map = new HashMap<>();
        if(baggageMap.size() > 0){
            for(Map.Entry<String, Integer> entry : baggageMap.entrySet()){
                for (String baggage : baggages) {
                    if(baggage.equals(entry.getKey())){
                        map.put(entry.getKey(), entry.getValue());
                    }
                }
            }
        }
        return map;
    }

    /**
     * Fetches baggage allowance for one flight number and departure time and returns a Baggage
     * holding the ca and ch strings.
     */
    @Override
    public void getBaggageInfo(boolean isIntl, String flightNo, String departTime, GetBaggageInfoCallBack getBaggageInfoCallBack) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("isIntl",isIntl);
            jsonObject.put("flightNo",flightNo);
            jsonObject.put("departTime",departTime);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String url = Utils.getNewUrl(context, Constants.Http.GET_BAGGAGE_INFO, "SEARCHBAGGAGENEW");
        // Posted as a JSON body built from the three arguments.
        HttpUtil.getInstance(context).doPost(url, context, jsonObject.toString(), new AbstractJsonCallback() {
            @Override
            public void onSuccess(String response, Call call, okhttp3.Response origin) {
                if (origin.code() == 200){
                    try {
                        // The reply is walked two levels down without fixed key names: at each
                        // level the value of the last key the iterator returns is parsed as an
                        // object, so {"k1":{"k2":{"ca":...,"ch":...}}} yields the inner object.
                        JSONObject jsonObject1 = new JSONObject(response);
                        JSONObject jsonObject2 = null;
                        // With several keys at a level, earlier values are overwritten and only
                        // the last one iterated is kept; a value that is not an object makes new
                        // JSONObject throw, which leads to fail.
                        Iterator<String> keys = jsonObject1.keys();
                        while (keys.hasNext()) {
                            String key = keys.next();
                            jsonObject2 = new JSONObject(jsonObject1.get(key).toString());
                        }
                        // An empty top-level object leaves jsonObject2 null and gives fail.
                        if (jsonObject2 != null){
                            JSONObject jsonObject3 = null;
                            Iterator<String> keys1 = jsonObject2.keys();
                            while (keys1.hasNext()) {
                                String key = keys1.next();
                                jsonObject3 = new JSONObject(jsonObject2.get(key).toString());
                            }
                            // ca and ch are both required; getString throws when either is
                            // missing, and the catch calls fail.
                            if (jsonObject3 != null) {
                                Baggage baggage = new Baggage();
                                baggage.setCa(jsonObject3.getString("ca"));
                                baggage.setCh(jsonObject3.getString("ch"));
                                getBaggageInfoCallBack.succ(baggage);
                            } else {
                                getBaggageInfoCallBack.fail();
                            }
                        } else {
                            getBaggageInfoCallBack.fail();
                        }
                    } catch (JSONException e) {
                        getBaggageInfoCallBack.fail();
                        e.printStackTrace();
                    } catch (Exception e) {
                        getBaggageInfoCallBack.fail();
                        e.printStackTrace();
                    }
                }else {
                    getBaggageInfoCallBack.fail();
                }
            }
            @Override
            public void onError(Call call, Exception ex) {
                super.onError(call, ex);
                getBaggageInfoCallBack.fail();
            }
        });
    }

    /**
     * Asks whether insurance is offered for the selected flights. The body holds the route, the
     * international flag, the passenger count, the flight token and a one-item flight list per
     * selected leg.
     */
    @Override
    public void getInsuranceInfo(SearchParam searchParam, FlightInfo flightInfo, GetInSuranceInfoCallBack getInSuranceInfoCallBack) {
        InsuranceRequestBody insuranceRequestBody = new InsuranceRequestBody();
        insuranceRequestBody.setFrom(searchParam.getFrom());
        insuranceRequestBody.setTo(searchParam.getTo());
        insuranceRequestBody.setInternational(flightInfo.isIntl());
        insuranceRequestBody.setPassengerCount(searchParam.getTotalNum());
        insuranceRequestBody.setToken(flightInfo.getToken());
        // A selected depart flight is required, since its times are read without a null check.
        DepartFlight departFlight = flightInfo.getSelectedDepartFlight();
        List<InsuranceRequestBody.FlightListBean> departFlightList = new ArrayList<>();
        InsuranceRequestBody.FlightListBean flightListBean = new InsuranceRequestBody.FlightListBean();
        // Each list entry copies arrival time at, departure time dt and wdt from the leg.
        flightListBean.setArrDateTime(departFlight.getAt());
        flightListBean.setDepartDateTime(departFlight.getDt());
        flightListBean.setWdt(departFlight.getWdt());
        departFlightList.add(flightListBean);
        insuranceRequestBody.setDepartFlightList(departFlightList);
        ReturnFlight returnFlight = flightInfo.getSelectedReturnFlight();
        // A return list is sent only for a selected return flight; one-way requests leave it
        // unset.
        if (returnFlight != null){
            List<InsuranceRequestBody.FlightListBean> returnFlightList = new ArrayList<>();
            InsuranceRequestBody.FlightListBean flightListBean1 = new InsuranceRequestBody.FlightListBean();
            flightListBean1.setArrDateTime(returnFlight.getAt());
            flightListBean1.setDepartDateTime(returnFlight.getDt());
            flightListBean1.setWdt(returnFlight.getWdt());
            returnFlightList.add(flightListBean1);
            insuranceRequestBody.setReturnFlightList(returnFlightList);
        }
        // The ALiCloudLog params use Convert.toJson of the body, while the request itself is
        // serialised with Gson below.
        final ALiCloudLog aLiCloudLog = new ALiCloudLog();
        aLiCloudLog.setMethodName("heg_api/insurance/hasInsurance_v2.do");
        aLiCloudLog.setTopic("hasInsurance");
        aLiCloudLog.setSource("FlightsDataRepository.class");
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("deviceNo", SysUtil.getDeviceId(context));
            jsonObject.put("serial", SysUtil.getSerial());
            jsonObject.put("fireBaseToken", SpUtil.getAsString(context,"fireBase_token","deviceId"));
            jsonObject.put("isGooglePlayServiceAvailable",Utils.isGooglePlayServicesAvailable(context));
            jsonObject.put("brand", SysUtil.getDeviceBrand());
            jsonObject.put("deviceType", SysUtil.getPhoneModel());
            jsonObject.put("systemVersion", SysUtil.getSystemVersion());
            jsonObject.put("requestParams", Convert.toJson(insuranceRequestBody));
        } catch (Exception e) {
            e.printStackTrace();
        }
        aLiCloudLog.setParams(jsonObject.toString());
        Gson gson = new Gson();
        String url = Utils.getNewUrl(context, Constants.Http.GET_INSURANCE_INFORMATION, "HASINSURANCE_V2");
        HttpUtil.getInstance(context).doPost(url, context, gson.toJson(insuranceRequestBody), new AbstractJsonCallback() {
            @Override
            public void onSuccess(String response, Call call, okhttp3.Response origin) {
                try {
                    aLiCloudLog.setRequestSucc(200 == origin.code());
                    if (origin.code() == 200){
                        JSONObject jsonObject = new JSONObject(response);
                        if (jsonObject.getBoolean("success")){
                            JSONObject data = jsonObject.getJSONObject("data");
                            // A missing data field makes getJSONObject throw, which the
                            // JSONException catch turns into fail.
                            if (data == null){
                                getInSuranceInfoCallBack.fail();
                            } else {
                                Type type = new TypeToken<InsuranceInfo>(){}.getType();
                                InsuranceInfo insuranceInfo = Convert.fromJson(data.toString(), type);
                                // When conversion yields an object, the callback gets succ or fail
                                // and then showHealthInsurance as well, so a caller can see fail
                                // followed by showHealthInsurance.
                                if (insuranceInfo != null){
                                    // succ needs at least one product and insuranceShow true. A
                                    // null product list throws into the generic catch below, which
                                    // calls fail.
                                    if (insuranceInfo.getProductInfoList().size() > 0 && insuranceInfo.isInsuranceShow()){
                                        //有保险显示
                                        getInSuranceInfoCallBack.succ(insuranceInfo);
                                    }else {
                                        //两个都没有显示
                                        getInSuranceInfoCallBack.fail();
                                    }
                                    //健康保险是否显示
                                    getInSuranceInfoCallBack.showHealthInsurance(insuranceInfo);
                                } else {
                                    getInSuranceInfoCallBack.fail();
                                }
                            }
                        }else {
                            getInSuranceInfoCallBack.fail();
                        }
                        // The reply is logged only on the paths that finish without an exception;
                        // the catches log the exception message instead.
                        aLiCloudLog.setResponseSucc(jsonObject.toString());
                        Utils.posLog(context, aLiCloudLog);
                    }else {
                        getInSuranceInfoCallBack.fail();
                        aLiCloudLog.setResponseFailure("request error");
                        Utils.posLog(context, aLiCloudLog);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    getInSuranceInfoCallBack.fail();
                    setLogResponseMsg(origin, aLiCloudLog, e.getMessage());
                    Utils.posLog(context, aLiCloudLog);
                } catch (Exception e) {
                    e.printStackTrace();
                    getInSuranceInfoCallBack.fail();
                    setLogResponseMsg(origin, aLiCloudLog, e.getMessage());
                    Utils.posLog(context, aLiCloudLog);
                }
            }
        });
    }

    /**
     * Submits the health-insurance choice. succ receives the first product's sale price and
     * discount as doubles, and every other outcome ends in the single fail call with the code,
     * hasPsrInfo and message.
     */
    @Override
    public void submitHealthInfo(ChooseSubmitParams chooseSubmitParams, GetSubmitHealthInfoCallBack getSubmitHealthInfoCallBack) {
        String url;
        // hasPsrInfo is read before the request and passed back to fail unchanged, and it does not
        // change what is sent.
        boolean hasPsrInfo = chooseSubmitParams.getHaspsrInfo();

        url = Utils.getNewUrl(context, Constants.Http.CHOOSE_SUBMIT, "HEALTHSUBMIT");
            HttpUtil.getInstance(context).doPost(url, context, Convert.toJson(chooseSubmitParams), new AbstractJsonCallback() {
                @Override
                public void onSuccess(String response, Call call, okhttp3.Response origin) {
                    // These defaults reach fail when the status is not 200 or the reply is not
                    // JSON: code 0 and "error".
                    int code = 0;
                    String message = "error";
                    if (origin.code() == 200){
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            code = jsonObject.optInt("code");
                            // Once parsed, the server's code and message replace the defaults, and
                            // optString gives "" for a missing message.
                            message = jsonObject.optString("message");
                            if (200 == code){
                                JSONObject data = jsonObject.getJSONObject("data");
                                if (data != null){
                                    JSONArray extraInfo = data.getJSONArray("extraInfo");
                                    if (extraInfo != null && extraInfo.length() > 0){
                                        // The extraInfo array is converted to a list of
                                        // HealthProductInfo, and only the first item is used.
                                        Type type = new TypeToken<List<HealthProductInfo>>(){}.getType();
                                        try {
                                            List<HealthProductInfo> response1 = Convert.fromJson(extraInfo.toString(), type);
                                            if (response1.size() > 0){
                                                HealthProductInfo healthProductInfo = response1.get(0);
                                                String safeSalePrice = healthProductInfo.getSafeSalePrice();
                                                String safeDiscount = healthProductInfo.getSafeDiscount();
                                                // Non-numeric price or discount text throws from
                                                // parseDouble, which the inner catch absorbs before
                                                // the final fail. Example: "499.00" becomes 499.0.
                                                double mSafeSalePrice = Double.parseDouble(safeSalePrice);
                                                double mSafeDiscount = Double.parseDouble(safeDiscount);
                                                getSubmitHealthInfoCallBack.succ(mSafeSalePrice,mSafeDiscount);
                                                return ;
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                    // Reached by every path that did not return after succ.
                    getSubmitHealthInfoCallBack.fail(code, hasPsrInfo, message);

                }
            });
    }


    /**
     * Files an exception message under success for status 200 and under failure otherwise; origin
     * must not be null.
     */
    private void setLogResponseMsg(okhttp3.Response origin, ALiCloudLog aLiCloudLog, String exceptionMsg) {
        if (200 == origin.code()) {
            aLiCloudLog.setResponseSucc(exceptionMsg);
        } else {
            aLiCloudLog.setResponseFailure(exceptionMsg);
        }
    }

    /**
     * Sends one SaveTrackLog to the server. A null log or a DEBUG_MODE build returns at once
     * without calling the callback.
     */
    @Override
    public void saveTrackLogs(SaveTrackLog saveTrackLog, SaveTrackLogCallBack saveTrackLogCallBack) {
        // Because of this check, saveTrack sends nothing in DEBUG_MODE builds.
        if(saveTrackLog == null || BuildConfig.DEBUG_MODE){
            return;
        }
        Gson gson = new Gson();
        String url = Utils.getNewUrl(context, Constants.Http.SAVE_TRACK_LOGS, "SAVETRACKLOGS");
        // The callback gets succ for status 200 and fail for any other status.
        HttpUtil.getInstance(context).doPost(url, context, gson.toJson(saveTrackLog), new AbstractJsonCallback() {
            @Override
            public void onSuccess(String response, Call call, okhttp3.Response origin) {
                if (origin.code() == 200) {
                    saveTrackLogCallBack.succ();
                }else {
                    saveTrackLogCallBack.fail();
                }
            }
        });
    }

    /**
     * Asks whether a passport is required for the selected legs' stop-over flights. succ gets
     * passportPolicy from the first item of the data array.
     */
    @Override
    public void checkIsNeedPassport(FlightInfo flightInfo, SearchParam searchParam, CheckIsNeedPassportCallBack checkIsNeedPassportCallBack) {
        Gson gson = new Gson();
        JSONObject jsonObject = new JSONObject();
        try {
            JSONObject departObject = new JSONObject();
            // stopByFlightArray is serialised with Gson and parsed back so it nests as an array; a
            // JSONException at any put is only printed, so the fields added before it are still
            // posted.
            departObject.put("stopByFlightArray", new JSONArray(gson.toJson(flightInfo.getSelectedDepartFlight().getStopByFlightArray())));
            jsonObject.put("departFlight", departObject);
            if (flightInfo.getSelectedReturnFlight() !=  null){
                JSONObject returnObject = new JSONObject();
                returnObject.put("stopByFlightArray", new JSONArray(gson.toJson(flightInfo.getSelectedReturnFlight().getStopByFlightArray())));
                jsonObject.put("returnFlight",returnObject);
            }
            // The check sends the client search parameters from toClientReqParamByCheckPassport.
            jsonObject.put("requestFromClient", searchParam.toClientReqParamByCheckPassport());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        final ALiCloudLog aLiCloudLog = new ALiCloudLog();
        aLiCloudLog.setMethodName("heg_api/policy/checkPassport.do");
        aLiCloudLog.setTopic("checkIsNeedPassport");
        aLiCloudLog.setSource("FlightsDataRepository.class");
        //增加公共json信息
        JSONObject commonObject = new JSONObject();
        // This wrapper only feeds the ALiCloudLog; the request body is jsonObject alone.
        try {
            commonObject.put("deviceNo", SysUtil.getDeviceId(context));
            commonObject.put("serial", SysUtil.getSerial());
            commonObject.put("fireBaseToken", SpUtil.getAsString(context,"fireBase_token","deviceId"));
            commonObject.put("isGooglePlayServiceAvailable",Utils.isGooglePlayServicesAvailable(context));
            commonObject.put("brand", SysUtil.getDeviceBrand());
            commonObject.put("deviceType", SysUtil.getPhoneModel());
            commonObject.put("systemVersion", SysUtil.getSystemVersion());
            commonObject.put("requestParams", jsonObject.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        aLiCloudLog.setParams(commonObject.toString());
        String url = Utils.getNewUrl(context, Constants.Http.CHECK_IS_NEED_PASSPORT, "CHECKPASSPORT");
        // Posted with the context as the second doPost argument, like most calls here.
        HttpUtil.getInstance(context).doPost(url, context, jsonObject.toString(), new AbstractJsonCallback() {
            @Override
            public void onSuccess(String response, Call call, okhttp3.Response origin) {
                aLiCloudLog.setRequestSucc(200 == origin.code());
                if (origin.code() == 200){
                    try {
                        JSONObject jsonObject1 = new JSONObject(response);
                        if (jsonObject1.getBoolean("success")){
                            JSONArray jsonArray = jsonObject1.getJSONArray("data");
                            Type type = new TypeToken<List<CheckPassport>>(){}.getType();
                            List<CheckPassport> response1 = Convert.fromJson(jsonArray.toString(), type);
                            // An empty data array gives fail; a null conversion makes size()
                            // throw, which the generic catch also turns into fail.
                            if (response1.size() > 0){
                                CheckPassport checkPassport = response1.get(0);
                                boolean passportPolicy = checkPassport.isPassportPolicy();
                                checkIsNeedPassportCallBack.succ(passportPolicy);
                            }else {
                                checkIsNeedPassportCallBack.fail();
                            }
                        }else {
                            checkIsNeedPassportCallBack.fail();
                        }
                        aLiCloudLog.setResponseSucc(jsonObject1.toString());

                    } catch (JSONException e) {
                        setLogResponseMsg(origin, aLiCloudLog, e.getMessage());
                        e.printStackTrace();
                        checkIsNeedPassportCallBack.fail();
                    } catch (Exception e) {
                        e.printStackTrace();
                        setLogResponseMsg(origin, aLiCloudLog, e.getMessage());
                        checkIsNeedPassportCallBack.fail();
                    }
                    // The log is posted after every path on a 200 reply, including the catches.
                    Utils.posLog(context, aLiCloudLog);
                }else {
                    checkIsNeedPassportCallBack.fail();
                    aLiCloudLog.setResponseFailure("request error");
                    Utils.posLog(context, aLiCloudLog);
                }
            }
        });
    }

    /**
     * Loads the invite configuration. The reply must have status true, and the whole reply object,
     * not a data field, is converted to InviteConfig3 for onSucc.
     */
    @Override
    public void getInviteV4Config(final InviteConfigV4Callback callback) {
        String userId = SpUtil.getAsString(context, "user", "user_id");
        Map<String, String> params = new HashMap<>();
        // userId is added only for a signed-in user, so a signed-out user sends an empty map.
        if(User.isSignedIn(context)){
            params.put("userId", userId);
        }
        String url = Utils.getNewUrl(context, Constants.Http.URL_GET_INVITE_V4_CONFIG, "GETINVITEINFO_V5");
        // doPostBySetUrl gets null as its third argument and the map as its fourth.
        HttpUtil.getInstance(context).doPostBySetUrl(url, context, null , params, new AbstractJsonCallback() {
            @Override
            public void onSuccess(String response, Call call, okhttp3.Response origin) {
                try {
                    if (origin.code() == 200) {
                        JSONObject jsonObject = new JSONObject(response);
                        if (jsonObject.getBoolean("status")) {
                            Type type = new TypeToken<InviteConfig3>() {
                            }.getType();
                            // Any exception during conversion or in onSucc goes to the catch and
                            // calls onFail.
                            InviteConfig3 inviteConfig = Convert.fromJson(jsonObject.toString(), type);
                            if (inviteConfig != null) {
                                callback.onSucc(inviteConfig);
                            } else {
                                callback.onFail();
                            }
                        } else {
                            callback.onFail();
                        }
                    } else {
                        callback.onFail();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFail();
                }
            }

            @Override
            public void onError(Call call, Exception ex) {
                super.onError(call, ex);
                callback.onFail();
            }
        });
    }


    /**
     * Builds a small JSON object with the two fee objects, nested through a Gson round trip, and
     * the fn value. A JSONException is only printed, so the object may be partly filled.
     */
    private JSONObject getFlightJson(Flight flight) {
        JSONObject jsonObject = new JSONObject();
        Gson gson = new Gson();
        try {
            // fee and feee are separate fields, each serialised from its own getter.
            jsonObject.put("fee", new JSONObject(gson.toJson(flight.getFee())));
            jsonObject.put("feee", new JSONObject(gson.toJson(flight.getFeee())));
            jsonObject.put("fn", flight.getFn());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return jsonObject;
    }

    /**
     * Sends a track log through saveTrackLogs with empty callbacks, so the result is ignored.
     */
    private void saveTrack(SaveTrackLog saveTrackLog) {
        saveTrackLogs(saveTrackLog, new SaveTrackLogCallBack() {
                    @Override
                    public void succ() {

                    }

                    @Override
                    public void fail() {

                    }
                });
    }
    //获取低价日历
    @Override
    public void getLowPriceCalendar(String date, String from, String to, final LowPriceCalendarCallBack lowPriceCalendarCallBack) {
        // Fetches low-price calendar data for a route and date. succ receives the data object
        // re-serialised as a string for the caller to parse.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("from",from);
            jsonObject.put("to",to);
            jsonObject.put("date",date);
            String url = Utils.getNewUrl(context, Constants.Http.GET_LOW_PRICE_CALENDAR, "GETLOWPRICECALENDAR");
            HttpUtil.getInstance(context).doPost(url, context, jsonObject.toString(), new AbstractJsonCallback() {
                @Override
                public void onSuccess(String response, Call call, okhttp3.Response origin) {
                    try {
                        if (origin.code() == 200){
                            try {
                                JSONObject jsonObject1  = new JSONObject(response);
                                // A reply with success false gives fail("error"); a missing
                                // success or data field throws into the inner catch, which only
                                // prints it.
                                if(jsonObject1.getBoolean("success")){
                                    JSONObject data = jsonObject1.getJSONObject("data");
                                    lowPriceCalendarCallBack.succ(data.toString());
                                }else {
                                    lowPriceCalendarCallBack.fail("error");
                                }
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        }else {
                            lowPriceCalendarCallBack.fail("error");
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(Call call, Exception ex) {
                    super.onError(call, ex);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //航班动态查询
    @Override
    public void getFlightStatusByFlightNumber(FlightNumberParams flightNumberParams, final TrackFlightByFlightNumCallBack trackFlightByFlightNumCallBack) {
        // Fixed failure texts. The noFlightMsg, flightStatusErrMsg and error-callback texts are
        // used as they stand, while reply-level failures go through getFlightStatusErrorMsg to
        // prefer the server's msg.
        final String noFlightMsg = "No flight list";
        final String flightStatusErrMsg = "Get flight status error";
        final String requestCancelledMsg = "request cancelled";
        final String networkErrorMsg = "network error";
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("flightCode", flightNumberParams.getFlightCode());
            jsonObject.put("dateTime", flightNumberParams.getDateTime());
            // departure and arrival are sent only when isUseMoreParams is set.
            if(flightNumberParams.isUseMoreParams()) {
                jsonObject.put("departure", flightNumberParams.getDeparture());
                jsonObject.put("arrival", flightNumberParams.getArrival());
            }
            String url = Utils.getNewUrl(context, Constants.Http.GET_FLIGHT_STATUS_BY_FLIGHT_NUMBER, "SEARCHDYNAMICFLIGHTSBYCODE");
            HttpUtil.getInstance(context).doPost(url, context, jsonObject.toString(), new AbstractJsonCallback() {
                @Override
                public void onSuccess(String response, Call call, okhttp3.Response origin) {
                    if(200 == origin.code()){
                        // Declared outside the try so the catches can pass it on; if the reply is
                        // not JSON it stays null and the default message is used.
                        JSONObject jsonObject1 = null;
                        try {
                            jsonObject1 = new JSONObject(response);
                            // getInt throws when code is missing, so the catch reports the
                            // server's msg or the default.
                            if (jsonObject1.getInt("code") == 200) {
                                JSONObject data = jsonObject1.getJSONObject("data");
                                // A null or field-less data object is reported as "No flight
                                // list".
                                if(data != null && data.length() != 0){
                                    JSONArray result = data.getJSONArray("flightLegs");
                                    List<TrackFlightDetail> trackFlightDetails = Convert.fromJson(result.toString(), new TypeToken<List<TrackFlightDetail>>(){}.getType());
                                    if (trackFlightDetails != null){
                                        // getInt("percentage") is evaluated as an argument before
                                        // succ runs, so a missing percentage leads to fail through
                                        // the catch, not to succ.
                                        trackFlightByFlightNumCallBack.succ(trackFlightDetails, data.getInt("percentage"));
                                    } else {
                                        trackFlightByFlightNumCallBack.fail(getFlightStatusErrorMsg(jsonObject1));
                                    }
                                }else{
                                    //No flight list
                                    trackFlightByFlightNumCallBack.fail(noFlightMsg);
                                }
                            }else{
                                trackFlightByFlightNumCallBack.fail(getFlightStatusErrorMsg(jsonObject1));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            trackFlightByFlightNumCallBack.fail(getFlightStatusErrorMsg(jsonObject1));
                        } catch (Exception e) {
                            e.printStackTrace();
                            trackFlightByFlightNumCallBack.fail(getFlightStatusErrorMsg(jsonObject1));
                        }
                    }else{
                        //Get flight status error
                        trackFlightByFlightNumCallBack.fail(flightStatusErrMsg);
                    }
                }

                @Override
                public void onError(Call call, Exception ex) {
                    super.onError(call, ex);
                    String errMsg;
                    // A cancelled call reports "request cancelled"; every other error reports
                    // "network error".
                    if(call.isCanceled()){
                        errMsg = requestCancelledMsg;
                    }else{
                        errMsg = networkErrorMsg;
                    }
                    trackFlightByFlightNumCallBack.fail(errMsg);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the reply's msg, or the default text when js is null, msg is missing, or msg is
     * empty.
     */
    private String getFlightStatusErrorMsg(JSONObject js) {
        String msg = "";
        if(js != null) {
            try {
                msg = js.getString("msg");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // TextUtils.isEmpty also treats null as empty.
        return TextUtils.isEmpty(msg) ? "Get flight status error":msg;
    }

    /**
     * Looks up flight status for a route on a date and hands the converted FlightDynamics list to
     * succ; every failure goes to fail with a message.
     */
    @Override
    public void getFlightStatusByFlightLine(String departure, String arrival, String dateTime, final TrackFlightByFlightLineCallBack trackFlightByFlightLineCallBack) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("departure", departure);
            jsonObject.put("arrival", arrival);
            jsonObject.put("dateTime", dateTime);
            String url = Utils.getNewUrl(context, Constants.Http.GET_FLIGHT_STATUS_BY_FLIGHT_LINE, "FLIGHTDYNAMICSLIST");
            HttpUtil.getInstance(context).doPost(url, context, jsonObject.toString(), new AbstractJsonCallback() {
                @Override
                public void onSuccess(String response, Call call, okhttp3.Response origin) {
                    if(200 == origin.code()){
                        JSONObject jsonObject1 = null;
                        try {
                            jsonObject1 = new JSONObject(response);
                            if (jsonObject1.getInt("code") == 200) {
                                JSONArray data = jsonObject1.getJSONArray("data");
                                // An empty data array is a failure with the server's msg or the
                                // default text.
                                if(data != null && data.length() > 0){
                                    List<FlightDynamics> result = Convert.fromJson(data.toString(), new TypeToken<List<FlightDynamics>>(){}.getType());
                                    if (result != null){
                                        trackFlightByFlightLineCallBack.succ(result);
                                    } else {
                                        trackFlightByFlightLineCallBack.fail(getFlightStatusErrorMsg(jsonObject1));
                                    }
                                } else {
                                    trackFlightByFlightLineCallBack.fail(getFlightStatusErrorMsg(jsonObject1));
                                }
                            }else {
                                trackFlightByFlightLineCallBack.fail(getFlightStatusErrorMsg(jsonObject1));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            trackFlightByFlightLineCallBack.fail(getFlightStatusErrorMsg(jsonObject1));
                        } catch (Exception e) {
                            e.printStackTrace();
                            trackFlightByFlightLineCallBack.fail(getFlightStatusErrorMsg(jsonObject1));
                        }
                    }else{
                        //Get flight status error
                        trackFlightByFlightLineCallBack.fail("Get flight status error");
                    }
                }

                @Override
                public void onError(Call call, Exception ex) {
                    super.onError(call, ex);
                    //Get flight status error
                    trackFlightByFlightLineCallBack.fail("Get flight status error");
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //过滤航班动态
    @Override
    public List<FlightDynamics> getFilterFlightDynamicsList(List<FlightDynamics> flightDynamicsList, FlightDynamicsListFilter filter) {
        // Works on a copy. The hour step replaces the list, while the airline and code-share steps
        // remove from it in place.
        List<FlightDynamics> filterFlights = new ArrayList<>();
        filterFlights.addAll(flightDynamicsList);

        // As with the booking filters, band 0 means any hour and skips the step.
        if (!filter.getTimeSection().contains(0)) {
            filterFlights = filterByDepartureTimeSection(filter.getTimeSection(), filterFlights);
        }
        if (!filter.isAllAl()) {
            filterByAl(filter.getAirLineList(), filterFlights);
        }
        // Code-share removal runs only when the filter enables it, dropping entries that have a
        // codeShare value.
        if (filter.isEnableCodeShare()) {
            filterByCodeShares(filterFlights);
        }
        return filterFlights;
    }

    //过滤出发航班所在时间段的航班
    private List<FlightDynamics> filterByDepartureTimeSection(List<Integer> nTimeSection, List<FlightDynamics> flightDynamicsList) {
        // Keeps entries whose departure hour, parsed with the HH:mm:ss pattern, falls in any
        // selected band. Example: "14:05:00" gives 14, which matches band 3.
        List<FlightDynamics> flightList = new ArrayList<>();
        for (int i = 0; i < flightDynamicsList.size(); i++) {
            FlightDynamics flight = flightDynamicsList.get(i);
            int hour = DateUtil.getHour(flight.getDepartureTime(), "HH:mm:ss");
            // A negative hour from DateUtil.getHour excludes the entry, because nothing is added
            // for it.
            if(hour < 0){
                continue;
            }
            for (int j = 0; j < nTimeSection.size(); j++) {
                if (isTimeSectionLegal(hour, nTimeSection.get(j))) {
                    flightList.add(flight);
                }
            }
        }
        return flightList;
    }

    /**
     * Removes, in place, entries whose airline code is not among the selected airlines.
     */
    private void filterByAl(List<AirLine> alList, List<FlightDynamics> flightDynamicsList) {
        Iterator<FlightDynamics> iterator = flightDynamicsList.iterator();
        FlightDynamics temp = null;
        while (iterator.hasNext()) {
            temp = iterator.next();
            if (!accordWithAl(alList, temp)) {
                iterator.remove();
            }
        }
    }

    /**
     * Same selected-and-code match as accordWithDepartAl, with an extra guard on the entry's
     * airline code.
     */
    private boolean accordWithAl(List<AirLine> list, FlightDynamics flight) {
        Iterator<AirLine> iterator = list.iterator();
        AirLine airLine = null;
        while (iterator.hasNext()) {
            airLine = iterator.next();
            // An empty or null airline code never matches, so such entries are removed whenever
            // the airline filter is active.
            boolean notEmpty = !TextUtils.isEmpty(flight.getAirlineCode());
            if (airLine.isSelected() && notEmpty && flight.getAirlineCode().equals(airLine.getC())) {
                return true;
            }
        }
        return false;
    }

    //过滤掉codeShare不为null的数据
    private void filterByCodeShares(List<FlightDynamics> flightDynamicsList) {
        // Keeps only entries whose getCodeShare() is null.
        Iterator<FlightDynamics> iterator = flightDynamicsList.iterator();
        FlightDynamics temp = null;
        while(iterator.hasNext()){
            temp = iterator.next();
            if (temp.getCodeShare() != null){
                iterator.remove();
            }
        }
    }

    /**
     * Lists the distinct airlines of the status results in first-seen order, each marked
     * unselected; a null list gives an empty one.
     */
    @Override
    public ArrayList<AirLine> getAirlineOfFlights(List<FlightDynamics> list) {
        ArrayList<AirLine> airLines = new ArrayList<>();
        if ((list == null)) {
            return airLines;
        }
        // A repeated code keeps its first position but takes the last name seen: X("A"), Y, X("B")
        // gives [X with "B", Y].
        LinkedHashMap<String, String> mtmp = new LinkedHashMap<>();
        for (FlightDynamics flight : list) {
            mtmp.put(flight.getAirlineCode(), flight.getAirlineName());
        }
        Iterator<Map.Entry<String, String>> iterator = mtmp.entrySet().iterator();

        while (iterator.hasNext()) {
            Map.Entry<String, String> airLineEntry = iterator.next();
            AirLine airLine = new AirLine();
            airLine.setC(airLineEntry.getKey());
            airLine.setN(airLineEntry.getValue());
            // Each entry starts unselected, so the list the caller shows begins with nothing
            // chosen.
            airLine.setSelected(false);
            airLines.add(airLine);
        }
        return airLines;
    }

    /**
     * Loads the popular cities list; a non-empty list goes to onCitiesLoaded, and an empty list,
     * null conversion or any exception gives onDataNotAvailable.
     */
    @Override
    public void getPopularCities(final LoadCitiesCallback callback) {
        String url = Utils.getNewUrl(context, Constants.Http.GET_POPULAR_CITY_LIST, "HOTSEARCHCITY");
        // In DEBUG_MODE builds part of the URL is rewritten before the request.
        if(BuildConfig.DEBUG_MODE){
            url = url.replace("8081", "4002");
        }
        // Sent with no query parameters, and the reply is parsed without an HTTP status check.
        HttpUtil.getInstance(context).doGet(url, context, null, new AbstractJsonCallback() {
            @Override
            public void onSuccess(String response, Call call, okhttp3.Response origin) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    List<City> hotCities = Convert.fromJson(jsonObject.getJSONArray("data").toString(),
                            new TypeToken<List<City>>() {
                            }.getType());
                    // Only a non-empty list is delivered.
                    if (hotCities != null && hotCities.size() > 0) {
                        callback.onCitiesLoaded(hotCities);
                    } else {
                        callback.onDataNotAvailable();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onDataNotAvailable();
                }
            }
        });
    }

    /**
     * Finds cities near a latitude and longitude, passed as query strings. The constant URL is
     * used as it stands, without Utils.getNewUrl.
     */
    @Override
    public void getNearByCities(String lat, String lon, final LoadCityCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("searchLat",lat);
        params.put("searchLon",lon);
        // Unlike getPopularCities, the converted list is passed on as it is, even if empty or
        // null.
        HttpUtil.getInstance(context).doGet(Constants.Http.GET_NEARBY_CITY_LIST, context, params, new AbstractJsonCallback() {
            @Override
            public void onSuccess(String response, Call call, okhttp3.Response origin) {
                if (origin.code() == 200) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        List<Citys> citys = Convert.fromJson(
                                jsonObject.getJSONArray("data").toString(),
                                new TypeToken<List<Citys>>() {
                                }.getType());
                        // A missing data array throws into the catch and gives onDataNotAvailable.
                        callback.onCitiesLoaded(citys);
                    }catch (Exception e){
                        e.printStackTrace();
                        callback.onDataNotAvailable();
                     }
                }else{
                    callback.onDataNotAvailable();
                }
            }
        });
    }

    /**
     * Searches cities by a text parameter, with the same parsing and outcomes as getNearByCities.
     */
    @Override
    public void getSearchCity(String param,final LoadCityCallback callback){
        Map<String, String> params = new HashMap<>();
        params.put("param", param);
        HttpUtil.getInstance(context).doGet(Constants.Http.GET_SEARCH_CITY_LIST, context, params, new AbstractJsonCallback() {
            @Override
            public void onSuccess(String response, Call call, okhttp3.Response origin) {
                if (origin.code() == 200) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        List<Citys> citys = Convert.fromJson(
                                jsonObject.getJSONArray("data").toString(),
                                new TypeToken<List<Citys>>() {
                                }.getType());
                        callback.onCitiesLoaded(citys);
                    }catch (Exception e){
                        e.printStackTrace();
                        callback.onDataNotAvailable();
                    }
                }else{
                    callback.onDataNotAvailable();
                }
            }
        });
    }

    /**
     * Posts a city-name list and coupon code for low-price hotels with custom request headers, and
     * delivers a non-empty converted list through succ.
     */
    @Override
    public void getLowPriceHotelList(List<String> cityNameList, String couponCode, GetLowPriceHotelListCallBack getLowPriceHotelListCallBack) {
        Map params = new HashMap();
        params.put("cityNameList",cityNameList);
        params.put("couponCode",couponCode);

        // Two custom headers are attached through doSetCustomHeadersPost, which is used only by
        // this request here.
        Map<String,String> customHeader = new HashMap<>();
        customHeader.put("apiSource", "happyeasygo");
        customHeader.put("from", "msite");
        // The raw map is wrapped in a JSONObject, so the list value goes into the body with the
        // coupon code.
        JSONObject jsonObject = new JSONObject(params);
        HttpUtil.getInstance(context).doSetCustomHeadersPost(Constants.Http.LOW_PRICE_HOTEL_LIST, context, jsonObject.toString(), customHeader, new AbstractJsonCallback() {
            @Override
            public void onSuccess(String response, Call call, okhttp3.Response origin) {
                try{
                    JSONObject jsonObject = new JSONObject(response);
                    // The reply is parsed before the status check, so a non-JSON body on any
                    // status goes to the catch and gives fail("fail").
                    if (origin.code() == 200){
                        if(200 == jsonObject.getInt("code")){
                            JSONArray data = jsonObject.getJSONArray("data");
                            // getJSONArray throws when data is missing, so this branch always sees
                            // an array; an empty or null conversion gives fail("No data").
                            if(data != null){
                                List<LowPriceHotelListBean> hotelLists = Convert.fromJson(data.toString(), new TypeToken<List<LowPriceHotelListBean>>(){}.getType());
                                if (hotelLists == null || hotelLists.size() == 0){
                                    getLowPriceHotelListCallBack.fail("No data");
                                } else {
                                    getLowPriceHotelListCallBack.succ(hotelLists);
                                }
                            }
                        }else{
                            getLowPriceHotelListCallBack.fail("error");
                        }
                    }else {
                        getLowPriceHotelListCallBack.fail("error");
                    }
                }catch (Exception e){
                    getLowPriceHotelListCallBack.fail("fail");
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Posts origin codes and a count for low-price flights and delivers a non-empty converted list
     * through succ.
     */
    @Override
    public void getLowPriceList(List<String> origins, String count, GetLowPriceListCallBack getLowPriceListCallBack) {
        Map params = new HashMap();
        params.put("origins", origins);
        params.put("count", count);
        // As with the hotel list, the raw map becomes the JSON body.
        JSONObject jsonObject = new JSONObject(params);
        HttpUtil.getInstance(context).doPost(Constants.Http.GET_LOW_PRICE_FLIGHT_LISTS, context, jsonObject.toString(), new AbstractJsonCallback() {
            @Override
            public void onSuccess(String response, Call call, okhttp3.Response origin){
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    //成功
                    if (origin.code() == 200){
                        if(200 == jsonObject.getInt("code")){
                            JSONArray data = jsonObject.getJSONArray("data");
                            List<LowPriceFlightListBean> lowPriceFlights = Convert.fromJson(data.toString(), new TypeToken<List<LowPriceFlightListBean>>(){}.getType());
                            if (lowPriceFlights == null || lowPriceFlights.size() == 0){
                                getLowPriceListCallBack.fail("No data");
                            } else {
                                getLowPriceListCallBack.succ(lowPriceFlights);
                            }
                        } else {
                            // For any code other than 200, the server's message is passed on; if
                            // it is missing, the catch reports "No data".
                            getLowPriceListCallBack.fail(jsonObject.getString("message"));
                        }
                    }else{
                        getLowPriceListCallBack.fail("error");
                    }
                } catch (Exception e) {
                    // Every exception, including a non-JSON reply, is reported as "No data".
                    getLowPriceListCallBack.fail("No data");
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Fetches the low-price promotion for cheapUuid. Code 200 gives succ with converted data, 400
     * gives notStart, 403 gives haveEnd, and other codes give fail with the server's message.
     */
    @Override
    public void getLowPriceType(String cheapUuid, GetLowPriceTypeCallBack getLowPriceTypeCallBack) {
        Map<String, String> params = new HashMap<>();
        params.put("cheapUuid", cheapUuid);
        String url = Constants.Http.GET_LOW_PRICE_TYPE;
        // In DEBUG_MODE builds part of the URL is rewritten before the request.
        if(BuildConfig.DEBUG_MODE){
            url = url.replace("8081", "8080");
        }
        HttpUtil.getInstance(context).doGet(url, context, params, new AbstractJsonCallback() {
            @Override
            public void onSuccess(String response, Call call, okhttp3.Response origin) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    //成功
                    if (origin.code() == 200){
                        int code = jsonObject.getInt("code");
                        if(200 == code){
                            JSONObject data = jsonObject.getJSONObject("data");
                            if(data != null){
                                LowPrices lowPrices = Convert.fromJson(data.toString(), new TypeToken<LowPrices>(){}.getType());
                                if(lowPrices != null){
                                    getLowPriceTypeCallBack.succ(lowPrices);
                                } else {
                                    getLowPriceTypeCallBack.fail("data is null");
                                }
                            }
                        }else if(400 == code){
                            // 400 and 403 are mapped to their own callback methods instead of
                            // being treated as failures.
                            getLowPriceTypeCallBack.notStart();
                        } else if(403 == code) {
                            getLowPriceTypeCallBack.haveEnd();
                       }else {
                            getLowPriceTypeCallBack.fail(jsonObject.getString("message"));
                        }
                    }else{
                        getLowPriceTypeCallBack.fail("error");
                    }
                } catch (Exception e) {
                    getLowPriceTypeCallBack.fail("fail");
                    e.printStackTrace();
                }
            }
        });
    }
}
