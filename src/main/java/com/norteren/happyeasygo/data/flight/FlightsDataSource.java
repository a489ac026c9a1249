/*
 * Declares the flight data operations the app calls. Most take inputs plus a callback interface
 * declared here and report each outcome through one of its methods, while the filter and airline
 * helpers return lists directly. The signatures chain one booking flow: checkFlight reports a
 * token, getFlightConfig takes a token and yields a FlightConfig, checkPrice takes that config and
 * reports a price token, and getCheckPriceResult takes a price token with a flight token. Search
 * replies carry polling fields, and NeedUpdateParams groups their values for getNeedUpdateResult.
 */
package com.norteren.happyeasygo.data.flight;

import com.norteren.happyeasygo.bean.InsuranceInfo;
import com.norteren.happyeasygo.bean.RoundTripFlight;
import com.norteren.happyeasygo.data.addons.AddOnsAvRspInfo;
import com.norteren.happyeasygo.data.addons.AddOnsData;
import com.norteren.happyeasygo.data.addons.requestparams.AddOnsSearchParams;
import com.norteren.happyeasygo.data.addons.requestparams.AddOnsSubmit;
import com.norteren.happyeasygo.data.addons.requestparams.CheckSeatRequestParams;
import com.norteren.happyeasygo.data.citypicker.City;
import com.norteren.happyeasygo.data.citypicker.Citys;
import com.norteren.happyeasygo.data.common.AirLine;
import com.norteren.happyeasygo.data.common.Baggage;
import com.norteren.happyeasygo.data.contact.InviteConfig3;
import com.norteren.happyeasygo.data.healthinsurance.request.ChooseSubmitParams;
import com.norteren.happyeasygo.data.search.SearchParam;
import com.norteren.happyeasygo.lowprice.bean.LowPriceFlightListBean;
import com.norteren.happyeasygo.lowprice.bean.LowPriceHotelListBean;
import com.norteren.happyeasygo.lowprice.bean.LowPrices;
import com.norteren.happyeasygo.savetracklog.SaveTrackLog;
import com.norteren.happyeasygo.savetracklog.SaveTrackLogCallBack;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public interface FlightsDataSource {

    /**
     * Carries the results of getFlights: onFlightInfoLoaded gives the whole reply, while the two
     * list methods give each leg's flights together with the reply's XBean.
     */
    interface LoadFlightsCallback {
        void onFlightInfoLoaded(FlightInfo flightInfo);

        void onDepartFlightsLoaded(List<DepartFlight> flights, XBean xBean);

        void onReturnFlightsLoaded(List<ReturnFlight> flights, XBean xBean);

        /**
         * Failures arrive through two separate methods, each with a message text.
         */
        void onDataNotAvailable(String msg);

        void onNetError(String msg);
    }

    /**
     * Results of getInFlights come as one IntelFlightInfo holding the depart and return pairs.
     */
    interface LoadInFlightsCallback {
        void onFlightsLoaded(IntelFlightInfo intelFlightInfo);

        void onDataNotAvailable(String msg);

        void onNetError(String msg);
    }

    interface GetNeedUpdateResultCallBack {
        void succ();

        void fail();
    }

    /**
     * onDataNotAvailable carries no message, unlike the search callbacks.
     */
    interface LoadFlightTokenCallback {
        void onTokenLoaded(String token);

        void onDataNotAvailable();
    }

    interface GetAddOnsSwitchCallBack {
        void succ(String addonSwitchToken);

        void fail();
    }

    /**
     * There are two argument-free failure methods, fail and fail1, and an implementation must
     * handle both.
     */
    interface AddonsSubmitCallback {
        void success(AddOnsData addOnsData);

        void fail();

        void fail1();
    }

    interface GetAddOnsSearchCallBack {
        void succ(AddOnsData addOnsData);

        void fail();
    }

    /**
     * fail carries the add-on availability entries and a max-count flag instead of a message.
     */
    interface CheckSeatCallBack {
        void succ();

        void fail(List<AddOnsAvRspInfo> addOnsAvRspInfos, boolean isMaxCount);
    }

    /**
     * onFail carries a message and a double amount, while checkSilverIsEnough takes its amount as
     * a String.
     */
    interface CheckSilverIsEnoughCallback {
        void onSucc();

        void onFail(String msg, double amount);
    }

    interface LoadConfigCallback {
        void onConfigLoaded(FlightConfig flightConfig);

        void onDataNotAvailable();
    }

    interface CheckPriceCallback {
        void onPriceEffect(String priceToken);

        void onPriceNotAvailable();
    }

    interface LoadCheckPriceResultCallback {
        void onRst(CheckPriceRst checkPriceRst);

        void onDataNotAvailable();
    }

    interface VerifyRoundTripIsAvailable {
        void succ(RoundTripFlight roundTripFlight);

        void fail(String msg);
    }

    interface GetBaggageInfoCallBack {
        void succ(Baggage baggage);

        void fail();
    }

    /**
     * Besides succ and fail, showHealthInsurance is a third outcome that carries its own
     * InsuranceInfo.
     */
    interface GetInSuranceInfoCallBack {
        void succ(InsuranceInfo insuranceInfo);

        void fail();

        void showHealthInsurance(InsuranceInfo insuranceInfo);
    }

    /**
     * succ reports the sale price and discount as doubles, whereas HealthInsurance keeps its price
     * and discount as ints.
     */
    interface GetSubmitHealthInfoCallBack {
        void succ(double salePrice, double discount);

        /**
         * fail gives a numeric code, a hasPsrInfo flag and a message together.
         */
        void fail(int code, boolean hasPsrInfo, String message);
    }

    interface CheckIsNeedPassportCallBack {
        void succ(boolean isNeedPassport);

        void fail();
    }

    interface InviteConfigV4Callback {
        void onSucc(InviteConfig3 inviteConfig);

        void onFail();
    }

    /**
     * succ hands over raw JSON text, and parsing is left to the caller.
     */
    interface LowPriceCalendarCallBack {
        void succ(String json);

        void fail(String msg);
    }

    /**
     * succ pairs the TrackFlightDetail list with an int percentage.
     */
    interface TrackFlightByFlightNumCallBack {
        void succ(List<TrackFlightDetail> trackFlightDetails, int percentage);

        void fail(String msg);
    }

    interface TrackFlightByFlightLineCallBack {
        void succ(List<FlightDynamics> flightDynamics);

        void fail(String msg);
    }

    interface LoadCitiesCallback {
        void onCitiesLoaded(List<City> cities);

        void onDataNotAvailable();
    }

    /**
     * Delivers Citys lists, unlike LoadCitiesCallback, which delivers City lists; getNearByCities
     * and getSearchCity use this one.
     */
    interface LoadCityCallback {
        void onCitiesLoaded(List<Citys> citys);

        void onDataNotAvailable();
    }

    interface GetLowPriceHotelListCallBack {
        void succ(List<LowPriceHotelListBean> hotelLists);

        void fail(String msg);
    }

    interface GetLowPriceListCallBack {
        void succ(List<LowPriceFlightListBean> lowPriceFlights);

        void fail(String msg);
    }

    /**
     * Has four outcomes: succ with the LowPrices, fail with a message, and notStart and haveEnd,
     * which carry no data.
     */
    interface GetLowPriceTypeCallBack {
        void succ(LowPrices lowPrices);

        void fail(String msg);

        void notStart();

        void haveEnd();
    }

    void getFlights(String requestTag, SearchParam searchParam, LoadFlightsCallback callback);

    void getInFlights(SearchParam searchParam, LoadInFlightsCallback callback);

    /**
     * Takes reSet and the NeedUpdateParams; the callback reports only succ or fail, with no data.
     */
    void getNeedUpdateResult(boolean reSet, NeedUpdateParams needUpdateParams, GetNeedUpdateResultCallBack getNeedUpdateResultCallBack);

    /**
     * Returns the filtered list directly, and unlike getFilterInFlight it also takes a traveller
     * count.
     */
    List<DepartFlight> getDepartFilterFlight(List<DepartFlight> list, Filter filter, int travellerNum);

    List<ReturnFlight> getReturnFilterFlight(List<ReturnFlight> list, Filter filter, int travellerNum);

    List<IntelFlight> getFilterInFlight(List<IntelFlight> list, Filter filter);

    /**
     * The map has the type that XBean.getAirlines returns, keyed by String.
     */
    List<AirLine> getAirlineDepartOfFlights(List<DepartFlight> list, Map<String, AirLine> map);

    List<AirLine> getAirlineReturnOfFlights(List<ReturnFlight> list, Map<String, AirLine> map);

    void checkFlight(FlightInfo flightInfo, SearchParam searchParam, FlightPrice flightPrice, LoadFlightTokenCallback callback);

    /**
     * Takes a token and reports an add-on switch token through succ.
     */
    void getAddOnsSwitch(String token, GetAddOnsSwitchCallBack getAddOnsSwitchCallBack);

    void addOnsSubmit(AddOnsSubmit addOnsSubmit, AddonsSubmitCallback callback);

    void getAddOnsSearch(AddOnsSearchParams params, GetAddOnsSearchCallBack getAddOnsSearchCallBack);

    void checkSeat(CheckSeatRequestParams params, CheckSeatCallBack checkSeatCallBack);

    void checkSilverIsEnough(String silverAmount, CheckSilverIsEnoughCallback checkSilverIsEnoughCallback);

    void getFlightConfig(String token, LoadConfigCallback callback);

    void checkPrice(FlightInfo flightInfo, FlightPrice flightPrice, FlightConfig flightConfig, CheckPriceCallback cabinCallback);

    void getCheckPriceResult(String priceToken, String flightToken, LoadCheckPriceResultCallback callback);

    void verifyRoundTripIsAvailable(FlightInfo flightInfo, VerifyRoundTripIsAvailable verifyRoundTripIsAvailable);

    /**
     * The baggage lookup is keyed by an international flag, a flight number and a depart time, all
     * as given by the caller.
     */
    void getBaggageInfo(boolean isIntl, String flightNo, String departTime, GetBaggageInfoCallBack getBaggageInfoCallBack);

    void getInsuranceInfo(SearchParam searchParam, FlightInfo flightInfo, GetInSuranceInfoCallBack getInSuranceInfoCallBack);

    void submitHealthInfo(ChooseSubmitParams chooseSubmitParams, GetSubmitHealthInfoCallBack getSubmitHealthInfoCallBack);

    void saveTrackLogs(SaveTrackLog saveTrackLog, SaveTrackLogCallBack saveTrackLogCallBack);

    void checkIsNeedPassport(FlightInfo flightInfo, SearchParam searchParam, CheckIsNeedPassportCallBack checkIsNeedPassportCallBack);

    void getInviteV4Config(InviteConfigV4Callback callback);

    void getLowPriceCalendar(String date, String from, String to, LowPriceCalendarCallBack lowPriceCalendarCallBack);

    void getFlightStatusByFlightNumber(FlightNumberParams flightNumberParams, TrackFlightByFlightNumCallBack trackFlightByFlightNumCallBack);

    void getFlightStatusByFlightLine(String departure, String arrival, String dateTime, TrackFlightByFlightLineCallBack trackFlightByFlightLineCallBack);

    /**
     * Works with FlightDynamicsListFilter and returns the filtered list directly rather than
     * through a callback.
     */
    List<FlightDynamics> getFilterFlightDynamicsList(List<FlightDynamics> flightDynamicsList, FlightDynamicsListFilter filter);

    /**
     * Returns an ArrayList rather than a List, so callers get a concrete mutable type.
     */
    ArrayList<AirLine> getAirlineOfFlights(List<FlightDynamics> list);

    void getPopularCities(LoadCitiesCallback callback);

    /**
     * Latitude and longitude are passed as Strings.
     */
    void getNearByCities(String lat, String lon, LoadCityCallback callback);

    void getSearchCity(String param, LoadCityCallback callback);

    void getLowPriceHotelList(List<String> cityNameList, String couponCode, GetLowPriceHotelListCallBack getLowPriceHotelListCallBack);

    /**
     * origins is a list, and count is passed as a String.
     */
    void getLowPriceList(List<String> origins, String count, GetLowPriceListCallBack getLowPriceListCallBack);

    void getLowPriceType(String cheapUuid, GetLowPriceTypeCallBack getLowPriceTypeCallBack);

}
