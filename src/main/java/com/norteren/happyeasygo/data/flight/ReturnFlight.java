/*
 * Holds one flight option as a serializable bean, with fare data nested in FeeInfo, Fee and FeeO,
 * plus helpers that turn its fields into display strings for list and booking screens. The pricing
 * methods all read the shared fee field. getLowestPrice and getShowLowestPrice take the minimum
 * base and tax over every Fee or its ExFee entries, and getInitPrice adds obfp and ogst.
 * getUseDiscountPrice divides those totals by the seat count and picks one by sign-in state and
 * the airline lists in an XBean. toTripDetail turns each StopFlight into a Voyage plus a baggage
 * map entry, and equals and hashCode rest on the same seven string fields.
 */
package com.norteren.happyeasygo.data.flight;

import android.content.Context;
import android.text.TextUtils;

import com.norteren.happyeasygo.R;
import com.norteren.happyeasygo.bean.ExFee;
import com.norteren.happyeasygo.data.common.Baggage;
import com.norteren.happyeasygo.data.trip.TripDetail;
import com.norteren.happyeasygo.data.trip.TripDetailInfo;
import com.norteren.happyeasygo.data.trip.Voyage;
import com.norteren.happyeasygo.data.user.User;
import com.norteren.happyeasygo.util.Utils;
import com.norteren.heglibrary.common.DateUtil;
import com.norteren.heglibrary.common.RegularUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Equality is by value on ds, dt, as, at, wdt, flightId and fn only, so two flights with equal
 * strings but different fares count as the same element in sets and as the same key in maps.
 */
public class ReturnFlight implements Serializable {
    private int intervalId;
    private int specialId;
    private String flightNo;
    private FeeO feeO;
    private FeeInfo fee;
    private String ds;
    private String dt;
    private String dday;
    private String aa;
    private String ac;
    private String aln;
    private String al;
    private boolean ignorePolicy;
    private Feee feee;
    private int opr;
    private String as;
    private String at;
    private String aday;
    private String wdt;
    private String fn;
    private String flightId;
    private long adts;
    private int sb;
    private long ddts;
    private String co;
    private int policyId;
    private String da;
    private String dc;
    /**
     * Read by toTripDetail, where null is accepted and yields an empty voyage list and an empty
     * baggage map.
     */
    private List<StopFlight> stopByFlightArray;
    private boolean isSelectedItem;
    private String aircraftPositionType;
    /**
     * Start values are 0 and 1; this class only stores these two and copies them in
     * toNewFlightList.
     */
    private float defaultAlpha = 0;
    private float shrinkAlpha = 1;
    /**
     * Only stored here; toNewFlightList copies the list reference, so copies share one list with
     * their source.
     */
    private List<Integer> sortIndex;

    /**
     * Builds one new ReturnFlight per input entry by copying fields through setters. Object fields
     * such as fee, feeO, feee, the stop list and sortIndex are passed by reference, so changing
     * them through a copy also changes the source. aircraftPositionType is not copied and stays
     * null on the new objects. The output keeps the input order and has the same size.
     */
    public static List<ReturnFlight> toNewFlightList(List<ReturnFlight> returnFlightList) {
        List<ReturnFlight> returnFlights = new ArrayList<>();
        for (ReturnFlight oldFlight : returnFlightList) {
            ReturnFlight flight = new ReturnFlight();
            flight.setFee(oldFlight.getFee());
            flight.setFeeO(oldFlight.getFeeO());
            flight.setFeee(oldFlight.getFeee());
            flight.setStopByFlightArray(oldFlight.getStopByFlightArray());
            flight.setDs(oldFlight.getDs());
            flight.setDt(oldFlight.getDt());
            flight.setDday(oldFlight.getDday());
            flight.setAa(oldFlight.getAa());
            flight.setAc(oldFlight.getAc());
            flight.setAln(oldFlight.getAln());
            flight.setAl(oldFlight.getAl());
            flight.setIgnorePolicy(oldFlight.isIgnorePolicy());
            flight.setOpr(oldFlight.getOpr());
            flight.setAs(oldFlight.getAs());
            flight.setAt(oldFlight.getAt());
            flight.setAday(oldFlight.getAday());
            flight.setWdt(oldFlight.getWdt());
            // Reads the raw fn field instead of getFn, so a null fn stays null on the copy rather
            // than becoming an empty string.
            flight.setFn(oldFlight.fn);
            flight.setFlightId(oldFlight.getFlightId());
            flight.setAdts(oldFlight.getAdts());
            flight.setSb(oldFlight.getSb());
            flight.setDdts(oldFlight.getDdts());
            flight.setCo(oldFlight.getCo());
            flight.setPolicyId(oldFlight.getPolicyId());
            flight.setIntervalId(oldFlight.getIntervalId());
            flight.setSpecialId(oldFlight.getSpecialId());
            flight.setDa(oldFlight.getDa());
            flight.setDc(oldFlight.getDc());
            flight.setFlightNo(oldFlight.getFlightNo());
            flight.setSelectedItem(oldFlight.isSelectedItem());
            flight.setDefaultAlpha(oldFlight.getDefaultAlpha());
            flight.setShrinkAlpha(oldFlight.getShrinkAlpha());
            flight.setSortIndex(oldFlight.getSortIndex());
            returnFlights.add(flight);
        }
        return returnFlights;
    }

    /**
     * Splits aln on "/" into separate codes; for example, "AB/CD" gives ["AB", "CD"]. An empty aln
     * gives an empty array, and a value with no slash gives a one-element array holding the whole
     * string.
     */
    public String[] getAirLineCharCodeArray() {
        if (aln.isEmpty()) {
            return new String[]{};
        }
        if (aln.contains("/")) {
            return aln.split("/");
        } else {
            return new String[]{aln};
        }
    }

    /**
     * A value of 0 gives "non-stop", 1 gives "1 stop" and 3 gives "3 stops". The only difference
     * from getBookShowStopNumStr is the lower-case n.
     */
    public String getShowStopNumStr() {
        int sb = getSb();
        if (sb == 0) {
            return "non-stop";
        }
        return sb + " " + (sb > 1 ? "stops" : "stop");
    }

    /**
     * Formats dt and at separately through DateUtil.getHHMM and joins them with " - ", giving the
     * same text as getBookShowFlightTime.
     */
    public String getShowPickedFlightTime() {
        return DateUtil.getHHMM(dt) + " - " + DateUtil.getHHMM(at);
    }

    /**
     * Joins four parts with " | ". These are dt passed to DateUtil.getFullWSpaceDM with the given
     * pattern, the time range, wdt through Utils.getShowWdt, and the capitalised stop label.
     */
    public String getBookShowDepartureDateStr() {
        return DateUtil.getFullWSpaceDM(dt, "yyyy/MM/dd HH:mm") + " | " +
                getBookShowFlightTime() + " | " + Utils.getShowWdt(getWdt()) + " | " + getBookShowStopNumStr();
    }

    public String getBookShowStopNumStr() {
        int sb = getSb();
        if (sb == 0) {
            return "Non-stop";
        }
        return sb + " " + (sb > 1 ? "stops" : "stop");
    }

    public String getBookShowFlightTime() {
        return DateUtil.getHHMM(dt) + " - " + DateUtil.getHHMM(at);
    }

    /**
     * Returns a per-seat price, or 0 when xBean is null. seatNum divides both the initial total
     * and the lowest total before rounding. Signed-in users get the full per-seat price only when
     * aln is in lgopa, otherwise the lowest. Guests get the lowest unless aln is in opa; there,
     * nopa membership gives the full price and anything else gives full minus intervalDiscount.
     * Example: initial 10000, lowest 8000, seatNum 2 gives 5000 and 4000. A guest on an opa,
     * non-nopa airline then gets 4000 with isCommission true and 5000 with it false.
     */
    public int getUseDiscountPrice(Context context, int seatNum, XBean xBean, boolean isCommission) {
        if (xBean == null) return 0;

        // The local bfp is the whole initial total (obfp plus ogst) from getInitPrice, not a Fee
        // base value.
        int bfp = getInitPrice();
        //单程 去程总票价
        int price = Math.round(bfp / (float) seatNum);
        // Float division with rounding means an odd total splits to the nearest integer; for
        // example, 8001 over 2 seats gives 4001.
        int lowestPrice = Math.round(getLowestPrice() / (float) seatNum);
        // Because intervalDiscount equals price minus lowestPrice, subtracting it gives back
        // lowestPrice when isCommission is true. When it is false, the discount is 0 and the full
        // per-seat price is kept.
        int intervalDiscount = isCommission ? price - lowestPrice : 0;
        RegularUtil.formatTosepara(lowestPrice, 0);

        List<String> opa = xBean.getOpa();
        List<String> nopa = xBean.getNopa();
        List<String> lgopa = xBean.getLgopa();
        // Each list is matched against aln through Utils helpers; lgopa is checked with the same
        // helper as nopa.
        boolean twoTimeFlight = Utils.isOpaAirline(opa, aln);
        boolean noCommInfo = Utils.isNopaAirline(nopa, aln);
        boolean isLessTwoHour = Utils.isNopaAirline(lgopa, aln);

        if (User.isSignedIn(context)) {
            return isLessTwoHour ? price : lowestPrice;
        } else {
            if (twoTimeFlight) {
                return noCommInfo ? price : price - intervalDiscount;
            } else {
                return lowestPrice;
            }
        }
    }

    /**
     * Always passes false for isCommission, so a guest on an opa, non-nopa airline is shown the
     * full per-seat price rather than the lowest. The amount is prefixed with the monetary_unit
     * string resource and formatted by RegularUtil.formatTosepara with 0 as its second argument.
     */
    public String getPickedPriceStr(Context context, int seatNum, XBean xBean) {
        //false 不显示原价
        int unReduPrice = getUseDiscountPrice(context, seatNum, xBean, false);
        return context.getString(R.string.monetary_unit) +
                RegularUtil.formatTosepara(unReduPrice, 0);
    }

    public List<Integer> getSortIndex() {
        return sortIndex;
    }

    public void setSortIndex(List<Integer> sortIndex) {
        this.sortIndex = sortIndex;
    }

    public float getDefaultAlpha() {
        return defaultAlpha;
    }

    public void setDefaultAlpha(float defaultAlpha) {
        this.defaultAlpha = defaultAlpha;
    }

    public float getShrinkAlpha() {
        return shrinkAlpha;
    }

    public void setShrinkAlpha(float shrinkAlpha) {
        this.shrinkAlpha = shrinkAlpha;
    }

    /**
     * String concatenation turns the flag into "true" or "false".
     */
    public String isSelectedStr() {
        return isSelectedItem + "";
    }

    public boolean isSelectedItem() {
        return isSelectedItem;
    }

    public void setSelectedItem(boolean selectedItem) {
        isSelectedItem = selectedItem;
    }

    public String getAircraftPositionType() {
        return aircraftPositionType;
    }

    public void setAircraftPositionType(String aircraftPositionType) {
        this.aircraftPositionType = aircraftPositionType;
    }

    /**
     * Builds an image address by inserting al into a fixed path and appending ".png". A null al is
     * concatenated as the text "null".
     */
    public String getRemoteAlLogo() {
        return "https://img.travel-portal.example/w/static/images/air-logo/" + getAl() + ".png";
    }

    /**
     * Wraps the given TripDetail in a new single-element list and copies its isIntl flag. No field
     * of this flight is read.
     */
    public TripDetailInfo toTripDetailInfo(TripDetail tripDetail) {
        TripDetailInfo tripDetailInfo = new TripDetailInfo();
        List<TripDetail> tripLists = new ArrayList<>();
        tripLists.add(tripDetail);
        tripDetailInfo.setIntl(tripDetail.isIntl());
        tripDetailInfo.setTriplist(tripLists);
        return tripDetailInfo;
    }

    /**
     * Builds a TripDetail from this flight. Each StopFlight becomes a Voyage through
     * toVoyage(xBean), and its baggage is keyed by the segment fn, falling back to a default from
     * initBaggage when the segment has none. The caller supplies the international flag and
     * aircraftPositionType; this object's own aircraftPositionType field is not used. fee must be
     * set because dist and refundable are read from it.
     */
    public TripDetail toTripDetail(boolean international, XBean xBean, String aircraftPositionType) {
        TripDetail tripDetail = new TripDetail();
        //***********Voyage***********
        List<Voyage> voyageinfo = new ArrayList<>();
        Map<String, Baggage> mapInfo = new HashMap<>();
        if (getStopByFlightArray() != null) {
            for (StopFlight stopByFlight : getStopByFlightArray()) {
                Voyage voyage = stopByFlight.toVoyage(xBean);
                voyageinfo.add(voyage);
                // The map is a HashMap keyed by segment fn, so two segments with the same fn leave
                // only the later one's baggage.
                mapInfo.put(stopByFlight.getFn(), stopByFlight.getBaggageinfo() == null ?
                        initBaggage() : stopByFlight.getBaggageinfo());
            }
        }
        //***********Baggage***********
        tripDetail.setBaggageinfo(mapInfo);
        tripDetail.setVoyageinfo(voyageinfo);
        // Integer division drops the remainder; for example, opr 250 with pCount 3 gives a dist of
        // 83.
        tripDetail.setDist(getOpr() / fee.getPCount());
        tripDetail.setRefundable(fee.isRefundable());
        tripDetail.setIntl(international);
        tripDetail.setAircraftPositionType(aircraftPositionType);
        return tripDetail;
    }

    /**
     * Returns a fresh Baggage on every call, so default entries in the baggage map never share one
     * instance.
     */
    public Baggage initBaggage() {
        Baggage baggage = new Baggage();
        baggage.setCa("7");
        baggage.setCh("15");
        return baggage;
    }

    /**
     * 价格中，总金额和税金 的 最低价
     */
    public int getShowLowestPrice(Context context, XBean xBean) {
        // A guest on an airline listed in opa gets the FeeInfo obfp plus ogst directly, the same
        // sum as getInitPrice, and no minimum search runs. Signed-in users, a null xBean or a
        // non-opa airline fall through to the minimum below.
        if (!User.isSignedIn(context)) {
            if (xBean != null && Utils.isOpaAirline(xBean.getOpa(), aln)) {
                return fee.getObfp() + fee.getOgst();
            }
        }

        //默认或登录情况下，直接显示最低价
        List<Fee> fees = fee.getFees();
        // The first Fee seeds both minima, so fees must hold at least one entry; get(0) on an
        // empty list throws IndexOutOfBoundsException.
        int bfp = fees.get(0).getBfp();
        int gst = fees.get(0).getGst();
        // The loop variable hides the fee field inside the loop. When a Fee has a non-null exFee
        // list, only its ExFee values are compared and the Fee's own bfp and gst are skipped. Base
        // and tax minimums are tracked apart, so the result may mix entries: (5000, 800) and
        // (5200, 600) give 5000 + 600 = 5600.
        for (Fee fee : fees) {
            List<ExFee> exFeeList = fee.getExFee();
            if (exFeeList != null) {
                for (ExFee exFee : exFeeList) {
                    bfp = Math.min(exFee.getBfp(), bfp);
                    gst = Math.min(exFee.getGst(), gst);
                }
            } else {
                bfp = Math.min(fee.getBfp(), bfp);
                gst = Math.min(fee.getGst(), gst);
            }
        }
        return bfp + gst;
    }

    /**
     * 获取最低价
     */
    public int getLowestPrice() {
        // Runs the same minimum search as the end of getShowLowestPrice, with no sign-in or
        // airline branch. getUseDiscountPrice relies on it for its lowest total.
        List<Fee> fees = fee.getFees();
        int bfp = fees.get(0).getBfp();
        int gst = fees.get(0).getGst();
        for (Fee fee : fees) {
            List<ExFee> exFeeList = fee.getExFee();
            // A non-null but empty exFee list adds no candidates, and the Fee's own values are
            // skipped as well.
            if (exFeeList != null) {
                for (ExFee exFee : exFeeList) {
                    if (exFee.getGst() < gst) {
                        gst = exFee.getGst();
                    }
                    if (exFee.getBfp() < bfp) {
                        bfp = exFee.getBfp();
                    }
                }
            } else {
                if (fee.getGst() < gst) {
                    gst = fee.getGst();
                }
                if (fee.getBfp() < bfp) {
                    bfp = fee.getBfp();
                }
            }
        }
        return bfp + gst;
    }

    /**
     * 获取初始票价
     */
    public int getInitPrice() {
        // Adds the FeeInfo obfp and ogst without looking at the fees list. getUseDiscountPrice
        // divides this sum per seat as its full price.
        return fee.getObfp() + fee.getOgst();
    }

    /**
     * Keeps the largest cba found across fees, starting from 0. An empty list, or one whose values
     * are all 0 or below, returns 0.
     */
    public int getCashBack() {
        int cba = 0;
        List<Fee> fees = fee.getFees();
        for (Fee bean : fees) {
            if (bean.getCba() > cba) {
                cba = bean.getCba();
            }
        }
        return cba;
    }

    public int getIntervalId() {
        return intervalId;
    }

    public void setIntervalId(int intervalId) {
        this.intervalId = intervalId;
    }

    public int getSpecialId() {
        return specialId;
    }

    public void setSpecialId(int specialId) {
        this.specialId = specialId;
    }

    public String getFlightNo() {
        return flightNo;
    }

    public void setFlightNo(String flightNo) {
        this.flightNo = flightNo;
    }

    public FeeO getFeeO() {
        return feeO;
    }

    public void setFeeO(FeeO feeO) {
        this.feeO = feeO;
    }

    public FeeInfo getFee() {
        return fee;
    }

    public void setFee(FeeInfo fee) {
        this.fee = fee;
    }

    public String getDs() {
        return ds;
    }

    public void setDs(String ds) {
        this.ds = ds;
    }

    public String getDt() {
        return dt;
    }

    public void setDt(String dt) {
        this.dt = dt;
    }

    public String getDday() {
        return dday;
    }

    public void setDday(String dday) {
        this.dday = dday;
    }

    public String getAa() {
        return aa;
    }

    public void setAa(String aa) {
        this.aa = aa;
    }

    public String getAc() {
        return ac;
    }

    public void setAc(String ac) {
        this.ac = ac;
    }

    public String getAln() {
        return aln;
    }

    public void setAln(String aln) {
        this.aln = aln;
    }

    public String getAl() {
        return al;
    }

    public void setAl(String al) {
        this.al = al;
    }

    public boolean isIgnorePolicy() {
        return ignorePolicy;
    }

    public void setIgnorePolicy(boolean ignorePolicy) {
        this.ignorePolicy = ignorePolicy;
    }

    public Feee getFeee() {
        return feee;
    }

    public void setFeee(Feee feee) {
        this.feee = feee;
    }

    public int getOpr() {
        return opr;
    }

    public void setOpr(int opr) {
        this.opr = opr;
    }

    public String getAs() {
        return as;
    }

    public void setAs(String as) {
        this.as = as;
    }

    public String getAt() {
        return at;
    }

    public void setAt(String at) {
        this.at = at;
    }

    public String getAday() {
        return aday;
    }

    public void setAday(String aday) {
        this.aday = aday;
    }

    public String getWdt() {
        return wdt;
    }

    public void setWdt(String wdt) {
        this.wdt = wdt;
    }

    /**
     * Turns a null or empty fn into "", so equals and hashCode always see a non-null fn from this
     * getter.
     */
    public String getFn() {
        if (TextUtils.isEmpty(fn))
            return "";
        else
            return fn;
    }

    public void setFn(String fn) {
        this.fn = fn;
    }

    public String getFlightId() {
        return flightId;
    }

    public void setFlightId(String flightId) {
        this.flightId = flightId;
    }

    public long getAdts() {
        return adts;
    }

    public void setAdts(long adts) {
        this.adts = adts;
    }

    public int getSb() {
        return sb;
    }

    public void setSb(int sb) {
        this.sb = sb;
    }

    public long getDdts() {
        return ddts;
    }

    public void setDdts(long ddts) {
        this.ddts = ddts;
    }

    public String getCo() {
        return co;
    }

    public void setCo(String co) {
        this.co = co;
    }

    public int getPolicyId() {
        return policyId;
    }

    public void setPolicyId(int policyId) {
        this.policyId = policyId;
    }

    public String getDa() {
        return da;
    }

    public void setDa(String da) {
        this.da = da;
    }

    public String getDc() {
        return dc;
    }

    public void setDc(String dc) {
        this.dc = dc;
    }

    public List<StopFlight> getStopByFlightArray() {
        return stopByFlightArray;
    }

    public void setStopByFlightArray(List<StopFlight> stopByFlightArray) {
        this.stopByFlightArray = stopByFlightArray;
    }

    /**
     * Compares the seven strings of this object through getters with the other object's raw
     * fields. The exception is fn, which goes through getFn on both sides, so a null fn and an
     * empty fn count as equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ReturnFlight that = (ReturnFlight) o;
        return getDs().equals(that.ds) &&
                getDt().equals(that.dt) &&
                getAs().equals(that.as) &&
                getAt().equals(that.at) &&
                getWdt().equals(that.wdt) &&
                getFlightId().equals(that.flightId) &&
                getFn().equals(that.getFn());
    }

    @Override
    public int hashCode() {
        // Hashes the concatenation of the same seven values used by equals, so equal objects
        // produce equal hashes. Different splits of the same text, such as "ab"+"c" and "a"+"bc",
        // can collide, which affects only hashing.
        String hashcodeStr = getDs() + getDt() + getAs() + getAt() + getWdt() + getFlightId() + getFn();
        return hashcodeStr.hashCode();
    }

    /**
     * A non-static inner class, so each instance is tied to an enclosing ReturnFlight. This class
     * only stores and copies it.
     */
    public class Feee implements Serializable {
        private String feeStr;
        private List<String> feeStrings;

        public String getFeeStr() {
            return feeStr;
        }

        public void setFeeStr(String feeStr) {
            this.feeStr = feeStr;
        }

        public List<String> getFeeStrings() {
            return feeStrings;
        }

        public void setFeeStrings(List<String> feeStrings) {
            this.feeStrings = feeStrings;
        }
    }

    /**
     * A non-static inner class holding the fare totals. obfp and ogst feed getInitPrice and the
     * guest branch of getShowLowestPrice, fees feeds the minimum and cash-back searches, pCount
     * divides opr in toTripDetail, and refundable is copied to TripDetail.
     */
    public class FeeInfo implements Serializable {
        private boolean refundable;
        private long dt;
        private int pCount;
        private String aln;
        private int bfpnomacth;
        private int bfp;
        private int obfpnomacth;
        private int obfp;
        private int gstnomacth;
        private int gst;
        private int ogstnomacth;
        private int ogst;
        private int dType;
        private String r;
        private long at;
        private int intervalDiscount;
        private int policyId;
        private int intervalId;
        private int specialId;
        private int airCompanyDiscount;
        private int policyDiscount;

        public void setPolicyDiscount(int policyDiscount) {
            this.policyDiscount = policyDiscount;
        }

        private List<Fee> fees;

        public int getPolicyId() {
            return policyId;
        }

        public void setPolicyId(int policyId) {
            this.policyId = policyId;
        }

        public int getIntervalId() {
            return intervalId;
        }

        public void setIntervalId(int intervalId) {
            this.intervalId = intervalId;
        }

        public int getSpecialId() {
            return specialId;
        }

        public void setSpecialId(int specialId) {
            this.specialId = specialId;
        }

        /**
         * getdType/setdType and getDType/setDType read and write the same dType field.
         */
        public int getdType() {
            return dType;
        }

        public void setdType(int dType) {
            this.dType = dType;
        }

        public int getAirCompanyDiscount() {
            if (TextUtils.isEmpty(airCompanyDiscount + "")) {
                return 0;
            }
            return airCompanyDiscount;
        }

        public void setAirCompanyDiscount(int airCompanyDiscount) {
            this.airCompanyDiscount = airCompanyDiscount;
        }

        public int getIntervalDiscount() {
            if (TextUtils.isEmpty(intervalDiscount + "")) {
                return 0;
            }
            return intervalDiscount;
        }

        public void setIntervalDiscount(int intervalDiscount) {
            this.intervalDiscount = intervalDiscount;
        }

        public int getPolicyDiscount() {
            if (TextUtils.isEmpty(policyDiscount + "")) {
                return 0;
            }
            return policyDiscount;
        }

        /**
         * getpCount/setpCount and getPCount/setPCount share the single pCount field; toTripDetail
         * calls getPCount.
         */
        public int getpCount() {
            return pCount;
        }

        public void setpCount(int pCount) {
            this.pCount = pCount;
        }

        public int getOgstnomacth() {
            return ogstnomacth;
        }

        public void setOgstnomacth(int ogstnomacth) {
            this.ogstnomacth = ogstnomacth;
        }

        public int getGst() {
            return gst;
        }

        public void setGst(int gst) {
            this.gst = gst;
        }

        public int getGstnomacth() {
            return gstnomacth;
        }

        public void setGstnomacth(int gstnomacth) {
            this.gstnomacth = gstnomacth;
        }

        public int getOgst() {
            return ogst;
        }

        public void setOgst(int ogst) {
            this.ogst = ogst;
        }

        public long getDt() {
            return dt;
        }

        public void setDt(long dt) {
            this.dt = dt;
        }

        public int getDType() {
            return dType;
        }

        public void setDType(int dType) {
            this.dType = dType;
        }

        public boolean isRefundable() {
            return refundable;
        }

        public void setRefundable(boolean refundable) {
            this.refundable = refundable;
        }

        public int getBfpnomacth() {
            return bfpnomacth;
        }

        public void setBfpnomacth(int bfpnomacth) {
            this.bfpnomacth = bfpnomacth;
        }

        public String getAln() {
            return aln;
        }

        public void setAln(String aln) {
            this.aln = aln;
        }

        public int getBfp() {
            return bfp;
        }

        public void setBfp(int bfp) {
            this.bfp = bfp;
        }

        public int getObfp() {
            return obfp;
        }

        public void setObfp(int obfp) {
            this.obfp = obfp;
        }

        public String getR() {
            return r;
        }

        public void setR(String r) {
            this.r = r;
        }

        public long getAt() {
            return at;
        }

        public void setAt(long at) {
            this.at = at;
        }

        public int getObfpnomacth() {
            return obfpnomacth;
        }

        public void setObfpnomacth(int obfpnomacth) {
            this.obfpnomacth = obfpnomacth;
        }

        public int getPCount() {
            return pCount;
        }

        public void setPCount(int pCount) {
            this.pCount = pCount;
        }

        public List<Fee> getFees() {
            return fees;
        }

        public void setFees(List<Fee> fees) {
            this.fees = fees;
        }
    }

    /**
     * A non-static inner class for one fare entry. Its bfp and gst count in the minimum searches
     * only when exFee is null, and cba is read by getCashBack.
     */
    public class Fee implements Serializable {
        private boolean cgf;
        private int n;
        private int type;
        private int bfp;
        private int dis;
        private int sdis;
        private int sid;
        private String title;
        private int gst;
        private int cba;
        private int proType;
        private List<ExFee> exFee;

        public int getProType() {
            return proType;
        }

        public void setProType(int proType) {
            this.proType = proType;
        }

        public List<ExFee> getExFee() {
            return exFee;
        }

        public void setExFee(List<ExFee> exFee) {
            this.exFee = exFee;
        }

        public int getCba() {
            return cba;
        }

        public void setCba(int cba) {
            this.cba = cba;
        }

        public int getGst() {
            return gst;
        }

        public void setGst(int gst) {
            this.gst = gst;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getBfp() {
            return bfp;
        }

        public void setBfp(int bfp) {
            this.bfp = bfp;
        }

        public int getDis() {
            return dis;
        }

        public void setDis(int dis) {
            this.dis = dis;
        }

        public int getSdis() {
            return sdis;
        }

        public void setSdis(int sdis) {
            this.sdis = sdis;
        }

        public boolean isCgf() {
            return cgf;
        }

        public void setCgf(boolean cgf) {
            this.cgf = cgf;
        }

        public int getN() {
            return n;
        }

        public void setN(int n) {
            this.n = n;
        }

        public int getSid() {
            return sid;
        }

        public void setSid(int sid) {
            this.sid = sid;
        }

    }

    /**
     * A static nested class, so it can be created without an enclosing ReturnFlight. The pricing
     * methods here read FeeInfo, not FeeO; this class only stores FeeO and copies it in
     * toNewFlightList.
     */
    public static class FeeO implements Serializable {
        private int obfp;//航班原价
        private int ogst;//航班原价的税金和费用
        private int bfp;//航班优惠价
        private int gst;//航班优惠税金和费用
        private int policyDiscount;//政策折扣
        private int intervalDiscount;//区间折扣
        private int airCompanyDiscount;//航司折扣

        public int getObfp() {
            return obfp;
        }

        public void setObfp(int obfp) {
            this.obfp = obfp;
        }

        public int getOgst() {
            return ogst;
        }

        public void setOgst(int ogst) {
            this.ogst = ogst;
        }

        public int getBfp() {
            return bfp;
        }

        public void setBfp(int bfp) {
            this.bfp = bfp;
        }

        public int getGst() {
            return gst;
        }

        public void setGst(int gst) {
            this.gst = gst;
        }

        public int getPolicyDiscount() {
            return policyDiscount;
        }

        public void setPolicyDiscount(int policyDiscount) {
            this.policyDiscount = policyDiscount;
        }

        public int getIntervalDiscount() {
            return intervalDiscount;
        }

        public void setIntervalDiscount(int intervalDiscount) {
            this.intervalDiscount = intervalDiscount;
        }

        public int getAirCompanyDiscount() {
            return airCompanyDiscount;
        }

        public void setAirCompanyDiscount(int airCompanyDiscount) {
            this.airCompanyDiscount = airCompanyDiscount;
        }
    }
}
