/*
 * Holds one flight search and converts it in both directions. newInstance and lastSearchParam fill
 * it from the flightInfo preferences, and toSearchParam fills it from an unpaid-flight notice.
 * toClientReqParam and getParamOfSearchFlights turn it into the JSON and the query that a search
 * request sends. Route fields and the cabin fall back to their current values when a saved value
 * is empty, while saved dates and traveller counts are taken as stored. isInternational derives
 * the isIntl flag from the two country fields, not from the airport codes.
 */
package com.norteren.happyeasygo.data.search;

import android.content.Context;
import android.text.TextUtils;

import com.norteren.happyeasygo.data.notification.LastUnPaidFlightInfo;
import com.norteren.happyeasygo.index.TripFilterType;
import com.norteren.heglibrary.common.DateUtil;
import com.norteren.heglibrary.common.SpUtil;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * One flight search: route, dates, travellers and cabin. The last search is kept in the
 * "flightInfo" preferences (written by the home flight presenter).
 */
public class SearchParam implements Serializable {
    /**
     * The last search is saved with date and time, while notices and requests use plain dates, so
     * each read must use the matching pattern.
     */
    private static final String SP = "flightInfo";
    private static final String DATE = "yyyy-MM-dd";
    private static final String DATE_TIME = "yyyy-MM-dd HH:mm:ss";

    /**
     * A new search is one way, departing at the moment of creation. returnCalendar stays null
     * until it is set or loaded.
     */
    private TripFilterType tripType = TripFilterType.ONE_WAY;
    private Calendar departCalendar = Calendar.getInstance();
    private Calendar returnCalendar;
    private String from;
    private String to;
    private String fromCn;
    private String toCn;
    private String fromDetail;
    private String toDetail;
    private String fromAirport;
    private String toAirport;
    private int adultNum = 1;
    private int childNum;
    private int infantNum;
    private String cabinClz = "Economy";
    private boolean nonStop;

    /**
     * A one-way search for today, one adult, on the last searched route (Delhi to Mumbai when
     * none was saved).
     */
    public static SearchParam newInstance(Context context) {
        SearchParam param = new SearchParam();
        param.from = "DEL";
        param.to = "BOM";
        param.fromDetail = "Delhi";
        param.toDetail = "Mumbai";
        // A null context skips the preferences and keeps the defaults above.
        if (context != null) {
            param.readRoute(context);
        }
        return param;
    }

    private void readRoute(Context context) {
        // Each field keeps its current value when its key is missing or empty. newInstance keeps
        // DEL and BOM unless a route was saved, and fromCn, toCn and the airports stay null when
        // nothing was saved for them.
        from = saved(context, "flightinfofrom", from);
        to = saved(context, "flightinfoto", to);
        fromDetail = saved(context, "flightinfofromdetail", fromDetail);
        toDetail = saved(context, "flightinfotodetail", toDetail);
        fromCn = saved(context, "flightinfofromcn", fromCn);
        toCn = saved(context, "flightinfotocn", toCn);
        fromAirport = saved(context, "flightinfofromairport", fromAirport);
        toAirport = saved(context, "flightinfotoairport", toAirport);
    }

    private static String saved(Context context, String key, String def) {
        String value = SpUtil.getAsString(context, SP, key);
        // TextUtils.isEmpty is true both for null and for a zero-length value, so a missing key
        // and an empty value count the same.
        return TextUtils.isEmpty(value) ? def : value;
    }

    /**
     * Fills this search with the last one saved; an empty saved return date means one way.
     */
    public SearchParam lastSearchParam(Context context) {
        readRoute(context);
        // Replaces the default date with whatever DateUtil.str2Calendar makes of the saved depart
        // time, with no fallback when nothing was saved.
        departCalendar = DateUtil.str2Calendar(SpUtil.getAsString(context, SP, "lastTripDepartDate"), DATE_TIME);
        String returnDate = SpUtil.getAsString(context, SP, "lastTripReturnDate");
        // An empty saved return date gives one way and also clears returnCalendar, so an old
        // return date cannot reach the request.
        boolean oneWay = TextUtils.isEmpty(returnDate);
        tripType = oneWay ? TripFilterType.ONE_WAY : TripFilterType.ROUND_TRIP;
        returnCalendar = oneWay ? null : DateUtil.str2Calendar(returnDate, DATE_TIME);
        // Unlike the route and the cabin, the counts have no fallback: whatever SpUtil.getAsInt
        // returns replaces the default of one adult.
        adultNum = SpUtil.getAsInt(context, SP, "adultNum");
        childNum = SpUtil.getAsInt(context, SP, "childNum");
        infantNum = SpUtil.getAsInt(context, SP, "infantNum");
        cabinClz = saved(context, "cabinClz", cabinClz);
        return this;
    }

    /**
     * info must not be null. The countries and airports are not overwritten, so isInternational
     * still uses the countries of the route this object held before.
     */
    public SearchParam toSearchParam(LastUnPaidFlightInfo info) {
        from = info.getFrom();
        to = info.getTo();
        fromDetail = info.getFromDetail();
        toDetail = info.getToDetail();
        departCalendar = DateUtil.str2Calendar(info.getDepartDate(), DATE);
        boolean oneWay = TextUtils.isEmpty(info.getReturnDate());
        tripType = oneWay ? TripFilterType.ONE_WAY : TripFilterType.ROUND_TRIP;
        returnCalendar = oneWay ? null : DateUtil.str2Calendar(info.getReturnDate(), DATE);
        adultNum = info.getAdultNum();
        childNum = info.getChildNum();
        infantNum = info.getInfantNum();
        // An empty cabin keeps the current one, while the counts above were copied even when zero.
        if (!TextUtils.isEmpty(info.getCabinClz())) {
            cabinClz = info.getCabinClz();
        }
        return this;
    }

    /**
     * A city's cn is its country; a route is international when a city lies outside India.
     */
    public boolean isInternational() {
        // The check ignores case and counts an empty country as domestic. fromCn "India" with toCn
        // "india" gives false, and a route with both fields empty also gives false.
        return isAbroad(fromCn) || isAbroad(toCn);
    }

    private static boolean isAbroad(String country) {
        return !TextUtils.isEmpty(country) && !"India".equalsIgnoreCase(country);
    }

    /**
     * Returns the same answer as isInternational; toClientReqParamByCheckPassport reads it to set
     * the isIntl key.
     */
    public boolean isIntl() {
        return isInternational();
    }

    public boolean isNonStop() {
        return nonStop;
    }

    /**
     * Counts infants too: 2 adults, 1 child and 1 infant give 4.
     */
    public int getTotalNum() {
        return adultNum + childNum + infantNum;
    }

    /**
     * Query of the flight search; userId is added for a signed-in user.
     */
    public Map<String, String> getParamOfSearchFlights(Context context) {
        // Flattens toClientReqParam into strings, so adults 2 becomes "2" and isIntl false becomes
        // "false".
        Map<String, String> params = new HashMap<>();
        JSONObject json = toClientReqParam();
        for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
            String key = keys.next();
            // JSONObject.put with a null value removes the key, so a null from or to is simply
            // absent from the query and never reaches toString.
            params.put(key, json.opt(key).toString());
        }
        // nonStop is added only here; the JSON builders leave it out.
        params.put("nonStop", String.valueOf(nonStop));
        // The id is read without a sign-in check. An empty or missing id leaves userId out of the
        // query.
        String userId = SpUtil.getAsString(context, "user", "user_id");
        if (!TextUtils.isEmpty(userId)) {
            params.put("userId", userId);
        }
        return params;
    }

    public JSONObject toClientReqParam() {
        // Starts from the route and dates, then adds the traveller counts and cabin.
        JSONObject json = toClientReqParamByCheckPassport();
        try {
            json.put("adults", adultNum);
            json.put("children", childNum);
            json.put("infants", infantNum);
            json.put("cabinClass", cabinClz);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * The route and dates only.
     */
    public JSONObject toClientReqParamByCheckPassport() {
        JSONObject json = new JSONObject();
        try {
            json.put("from", from);
            json.put("to", to);
            // Only the date part is sent, whatever time the calendar holds.
            json.put("departDate", DateUtil.calendar2Str(departCalendar, DATE));
            // A round trip with no return date yet sends no returnDate. A one-way search ignores
            // any return date still held.
            if (tripType == TripFilterType.ROUND_TRIP && returnCalendar != null) {
                json.put("returnDate", DateUtil.calendar2Str(returnCalendar, DATE));
            }
            // Since this reads the country fields, a search whose fromCn and toCn were never set
            // is sent as domestic.
            json.put("isIntl", isIntl());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    public TripFilterType getTripType() {
        return tripType;
    }

    /**
     * Does not touch returnCalendar. Switching to one way keeps the old return date, which the
     * request then leaves out.
     */
    public void setTripType(TripFilterType tripType) {
        this.tripType = tripType;
    }

    public Calendar getDepartCalendar() {
        return departCalendar;
    }

    public void setDepartCalendar(Calendar departCalendar) {
        this.departCalendar = departCalendar;
    }

    public Calendar getReturnCalendar() {
        return returnCalendar;
    }

    /**
     * Stored even on a one-way search; it only reaches the request once tripType is ROUND_TRIP.
     */
    public void setReturnCalendar(Calendar returnCalendar) {
        this.returnCalendar = returnCalendar;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getTo() {
        return to;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public String getFromCn() {
        return fromCn;
    }

    /**
     * isInternational reads fromCn and toCn, so after a route change the countries held here, not
     * the codes, decide isIntl.
     */
    public void setFromCn(String fromCn) {
        this.fromCn = fromCn;
    }

    public String getToCn() {
        return toCn;
    }

    public void setToCn(String toCn) {
        this.toCn = toCn;
    }

    public String getFromDetail() {
        return fromDetail;
    }

    public void setFromDetail(String fromDetail) {
        this.fromDetail = fromDetail;
    }

    public String getToDetail() {
        return toDetail;
    }

    public void setToDetail(String toDetail) {
        this.toDetail = toDetail;
    }

    public String getFromAirport() {
        return fromAirport;
    }

    public void setFromAirport(String fromAirport) {
        this.fromAirport = fromAirport;
    }

    public String getToAirport() {
        return toAirport;
    }

    public void setToAirport(String toAirport) {
        this.toAirport = toAirport;
    }

    public int getAdultNum() {
        return adultNum;
    }

    /**
     * No range check: zero or negative counts are stored and sent as given, and the child and
     * infant setters behave the same way.
     */
    public void setAdultNum(int adultNum) {
        this.adultNum = adultNum;
    }

    public int getChildNum() {
        return childNum;
    }

    public void setChildNum(int childNum) {
        this.childNum = childNum;
    }

    public int getInfantNum() {
        return infantNum;
    }

    public void setInfantNum(int infantNum) {
        this.infantNum = infantNum;
    }

    public String getCabinClz() {
        return cabinClz;
    }

    public void setCabinClz(String cabinClz) {
        this.cabinClz = cabinClz;
    }

    public boolean getNonStop() {
        return nonStop;
    }

    /**
     * Affects only getParamOfSearchFlights, since neither JSON builder includes nonStop.
     */
    public void setNonStop(boolean nonStop) {
        this.nonStop = nonStop;
    }
}
