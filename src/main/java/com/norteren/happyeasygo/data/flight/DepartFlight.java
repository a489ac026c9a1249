/*
 * A serializable flight option carrying route, time, airline and fare fields, which it turns into
 * display strings, per-passenger prices and trip objects. Fare data sits in the nested FeeInfo,
 * whose list of Fee entries (each optionally holding ExFee entries) feeds the lowest-price scans.
 * getUseDiscountPrice and getShowLowestPrice combine those scans with airline lists from an XBean
 * and the user's sign-in state. toTripDetail walks the stop list, building one Voyage and one
 * baggage entry per StopFlight, and toTripDetailInfo wraps that detail in a one-item list. equals
 * and hashCode identify a flight by seven text fields, while toNewFlightList and clone make copies
 * that still share nested objects.
 */
package com.norteren.happyeasygo.data.flight;

import android.content.Context;
import android.text.TextUtils;

import com.norteren.happyeasygo.R;
import com.norteren.happyeasygo.bean.AirPort;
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
 * Cloneable is declared so that clone() below can call Object.clone without
 * CloneNotSupportedException being thrown.
 */
public class DepartFlight implements Serializable , Cloneable {
    /**
     * Stored raw; getDs maps null or empty to "", and equals, hashCode and the airport lookups in
     * toVoyage depend on that.
     */
    private String ds; //出发机场
    /**
     * Formatted through DateUtil by the time-range strings and by toVoyage, which passes it to
     * getMDYStr.
     */
    private String dt; //起飞时间
    private String dday;
    /**
     * Like ds, read through a getter (getAs) that turns null or empty into "".
     */
    private String as; //到达机场
    private String at;//到达时间
    private String aday;
    private String aa;//到达机场
    private String da;//出发机场
    private String ac;//到达城市
    private String dc;//出发城市
    private String aircraftPositionType;
    private String dti;
    private String dd;
    private String ad;

    /**
     * May be null; toTripDetail then produces an empty voyage list and an empty baggage map
     * instead of failing.
     */
    private List<StopFlight> stopByFlightArray;

    private String fn; //航班号
    private String al;//航线二字码 例如FR
    /**
     * Split on "/" by getAirLineCharCodeArray and passed to the Utils airline checks in both price
     * methods; a null value makes getAirLineCharCodeArray throw.
     */
    private String aln;
    private String co;
    private long adts;
    private long ddts;
    /**
     * Read through getFlightId, which returns "" for null or empty, so equals and hashCode never
     * see null.
     */
    private String flightId;
    /**
     * Divided by fee.getPCount() in toTripDetail to give the TripDetail distance.
     */
    private int opr; //航线距离
    /**
     * Must be set before any price method, getCashBack or toTripDetail runs, because each of them
     * dereferences it without a null check.
     */
    private FeeInfo fee;
    private Feee feee;
    private FeeO feeO;
    private String tripType;
    private int viaCouponDis;//结伴同飞优惠码优惠金额
    private int goldback;//金流节省多少金额
    /**
     * Copied by toNewFlightList and rendered as "true"/"false" by isSelectedStr.
     */
    private boolean isSelectedItem;
    /**
     * Starts at 1.0, while shrinkAlpha starts at 0.0; both are carried over by toNewFlightList.
     */
    private float defaultAlpha=1.0f;
    private float shrinkAlpha=0.0f;
    private List<Integer> sortIndex;

    /**
     * Read only by the two stop-count string methods, where 0 selects the non-stop wording.
     */
    private int sb;//停靠站数量
    /**
     * Read through getWdt, which returns "" for null or empty; it is part of the flight's equality
     * key.
     */
    private String wdt;
    private int policyId;
    private String flightNo;

    private String wt;
    /**
     * Not consulted by toTripDetail, which takes baggage from each StopFlight instead.
     */
    private Baggage baggageinfo;
    private boolean ignorePolicy;
    private boolean isCashBack;
private int intervalId;
private int specialId;
    public boolean isIgnorePolicy() {
        return ignorePolicy;
    }

    public void setIgnorePolicy(boolean ignorePolicy) {
        this.ignorePolicy = ignorePolicy;
    }

    public String getWt() {
        return wt;
    }

    public void setWt(String wt) {
        this.wt = wt;
    }

    public Feee getFeee() {
        return feee;
    }

    public void setFeee(Feee feee) {
        this.feee = feee;
    }

    public boolean isCashBack() {
        return isCashBack;
    }

    public void setCashBack(boolean cashBack) {
        isCashBack = cashBack;
    }

    public String getAa() {
        return aa;
    }

    public void setAa(String aa) {
        this.aa = aa;
    }

    public String getDa() {
        return da;
    }

    public void setDa(String da) {
        this.da = da;
    }

    public String getCo() {
        return co;
    }

    public void setCo(String co) {
        this.co = co;
    }

    public String getAc() {
        return ac;
    }

    public void setAc(String ac) {
        this.ac = ac;
    }

    public String getDc() {
        return dc;
    }

    public void setDc(String dc) {
        this.dc = dc;
    }

    /**
     * Wraps one TripDetail in a new single-element list and copies its intl flag onto the returned
     * TripDetailInfo.
     */
    public TripDetailInfo toTripDetailInfo(TripDetail tripDetail){
        TripDetailInfo tripDetailInfo=new TripDetailInfo();
        List<TripDetail> tripDetails=new ArrayList<>();
        tripDetails.add(tripDetail);
        tripDetailInfo.setIntl(tripDetail.isIntl());
        tripDetailInfo.setTriplist(tripDetails);
        return tripDetailInfo;
    }
    /**
     * Builds a TripDetail from the stop list. Each StopFlight contributes a Voyage (via
     * StopFlight.toVoyage with the same XBean) and a baggage entry keyed by its flight number. The
     * distance, refundable flag, intl flag and the given position type are then copied in.
     */
    public  TripDetail toTripDetail(boolean isIntl,XBean flightBean,String aircraftPositionType){
        TripDetail tripDetail=new TripDetail();
        List<Voyage> voyages=new ArrayList<>();
        Map<String,Baggage> baggageinfo=new HashMap<>();
        // A null stop list is skipped, which leaves both collections empty rather than throwing.
        if(getStopByFlightArray()!=null){
            for (StopFlight flight:getStopByFlightArray()){
                voyages.add(flight.toVoyage(flightBean));
                // HashMap keys are flight numbers, so two stops sharing an fn keep only the later
                // baggage. A stop without baggage gets a fresh default from initBaggage.
                baggageinfo.put(flight.getFn(),flight.getBaggageinfo()==null? initBaggage() :flight.getBaggageinfo() );
            }
        }

        tripDetail.setBaggageinfo(baggageinfo);
        tripDetail.setVoyageinfo(voyages);
        // Integer division, e.g. opr 1500 with getPCount() 2 gives 750, and the fraction is
        // dropped. A PCount of 0 throws ArithmeticException.
        tripDetail.setDist(getOpr()/fee.getPCount());
        tripDetail.setRefundable(fee.isRefundable());
        tripDetail.setIntl(isIntl);
        tripDetail.setAircraftPositionType(aircraftPositionType);
        return tripDetail;

    }

    /**
     * Returns a new Baggage with fixed ca and ch strings. A new object per call means map entries
     * never share a Baggage instance.
     */
    public Baggage initBaggage(){
        Baggage baggage=new Baggage();
        baggage.setCa("7");
        baggage.setCh("15");
        return baggage;
    }

    /**
     * Copies this flight's own fields into a Voyage. The two times are reformatted with
     * DateUtil.getMDYStr, and the four place names are looked up in the XBean's airport map.
     */
    public Voyage  toVoyage(XBean flightBean){
        Voyage voyage=new Voyage();
        voyage.setAl(getAl());
        voyage.setAs(getAs());
        voyage.setCo(getCo());
        voyage.setWdt(getWdt());
        voyage.setDs(getDs());
        voyage.setFn(getFn());
        voyage.setDt(DateUtil.getMDYStr(getDt()));
        voyage.setAt(DateUtil.getMDYStr(getAt()));
        // Arrival fields use the as code and departure fields the ds code; selector 0 fills the c
        // field and 1 fills the a field.
        voyage.setAc(getAirPortAndCityName(flightBean,getAs(),0));
        voyage.setAa(getAirPortAndCityName(flightBean,getAs(),1));
        voyage.setDc(getAirPortAndCityName(flightBean,getDs(),0));
        voyage.setDa(getAirPortAndCityName(flightBean,getDs(),1));
        return voyage;
    }
    /**
     * Scans the XBean's airport map for an entry whose key equals code. It returns that AirPort's
     * getL() when l is 0 and getN() for any other l.
     */
    public String getAirPortAndCityName(XBean flightBean,String code,int l){
        Map<String,AirPort> airPortMap= flightBean.getAirports();
        if(airPortMap!=null){
            for (Map.Entry<String,AirPort> entry:airPortMap.entrySet()){
                // A null code would throw here once the map has entries; toVoyage always passes
                // getAs/getDs, which are never null.
                if(code.equals(entry.getKey())){
                    if(l==0)
                    return airPortMap.get(entry.getKey()).getL();
                    else return airPortMap.get(entry.getKey()).getN();
                }
            }
        }
        // Reached when the map is null or no key matches, so callers get "" rather than null.
        return "";
    }
    /**
     * An empty aln gives an empty array, and "AB/CD" gives {"AB","CD"}. String.split drops
     * trailing empty pieces, so "AB/" gives {"AB"}.
     */
    public String[] getAirLineCharCodeArray(){
        if(aln.isEmpty()) return new String[]{};
        return aln.contains("/")?aln.split("/"):new String[]{aln};
    }

    /**
     * Lower-case form: 0 gives "non-stop", 1 gives "1 stop" and 3 gives "3 stops".
     */
    public String getShowStopNumStr() {
        int num = getSb();
        String str = "non-stop";
        if (num != 0)
            str = num+" "+(num>1?"stops":"stop");
        return str;
    }
    /**
     * Joins the HH:mm forms of dt and at with " - "; the result is the same as
     * getBookShowFlightTime.
     */
    public String getShowPickedFlightTime(){
        return DateUtil.getHHMM(dt)+" - "+DateUtil.getHHMM(at);
    }
    /**
     * Joins four parts with " | ": the DateUtil date built from dt with pattern "yyyy/MM/dd
     * HH:mm", the time range, the wdt text from Utils.getShowWdt and the capitalised stop count.
     */
    public String getBookShowDepartureDateStr(){
        return  DateUtil.getFullWSpaceDM(dt, "yyyy/MM/dd HH:mm")+" | "+getBookShowFlightTime()+" | "+Utils.getShowWdt(getWdt())
                +" | "+getBookShowStopNumStr();
    }
    /**
     * Same rule as getShowStopNumStr, except the zero case reads "Non-stop".
     */
    public String getBookShowStopNumStr() {
        int num = getSb();
        String str =  "Non-stop";
        if (num != 0)
            str = num+" "+(num>1?"stops":"stop");
        return str;
    }

    public String getBookShowFlightTime(){
        return  DateUtil.getHHMM(dt)+" - "+DateUtil.getHHMM(at);
    }

    /**
     * Returns a per-passenger price chosen by sign-in state and airline lists. A null XBean
     * returns 0 before fee is touched.
     */
    public int getUseDiscountPrice(Context context, int passNum, XBean airPortDatas, boolean isReal){
        if(airPortDatas==null) return 0;
        float af = getInitPrice();
        // Float division followed by Math.round. For a total of 10000 and passNum 3, that is
        // 3333.33, giving 3333. A passNum of 0 yields Infinity, which Math.round turns into
        // Integer.MAX_VALUE for a positive total.
        int initPrice = Math.round(af/passNum);
        int show;

        // Per-passenger share of getLowestPrice, rounded the same way. For example, 9000 over 2
        // passengers gives 4500.
        int shouldPay=Math.round(getLowestPrice()/(float)passNum);
        int disCount=0;

        // Only the real-price path takes the difference; otherwise disCount stays 0 and initPrice
        // - disCount equals initPrice. With 5000 and 4500 the real discount is 500.
        if(isReal){
            disCount=initPrice-shouldPay;
        }
        RegularUtil.formatTosepara(shouldPay, 0);

        List<String> opas= airPortDatas.getOpa();
        List<String> nopas =airPortDatas.getNopa();
        List<String> lgopas =airPortDatas.getLgopa();

        // Three independent checks of aln against the opa, nopa and lgopa lists, each decided by
        // the Utils helpers.
        boolean isOpas=Utils.isOpaAirline(opas,aln);
        boolean isNopas=Utils.isNopaAirline(nopas,aln);
        boolean isLnopas=Utils.isNopaAirline(lgopas,aln);

        boolean isSignedIn = User.isSignedIn(context);

        // Signed out: an opa airline that is also nopa shows initPrice, an opa airline that is not
        // nopa shows initPrice - disCount (4500 in the example when isReal), and any other airline
        // shows shouldPay.
        if(!isSignedIn){
            if(isOpas){//是opa机票
                if (isNopas){//不需要减金额
                    show=initPrice;
                }else{
                    show=initPrice-disCount;
                }
            }else{//不是opa机票
                show=shouldPay;
            }
        }else{//已经登录了的
            // Signed in: only the lgopa check matters. A match keeps initPrice (5000); otherwise
            // shouldPay (4500) is shown.
            if(isLnopas){//不需要减金额
                show=initPrice;
            }else{//需要减金额
                show=shouldPay;
            }
        }

        return show;
    }

    /**
     * Uses the non-real path, so disCount is 0. It prefixes the monetary_unit string resource to
     * the number formatted by RegularUtil.formatTosepara.
     */
    public String getPickedPriceStr(Context context, int passNum, XBean airPortDatas){
        int price = getUseDiscountPrice(context,passNum,airPortDatas,false);
        return context.getString(R.string.monetary_unit) + RegularUtil.formatTosepara(price,0);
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
    public String isSelectedStr(){
        return isSelectedItem+"";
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

    public String getDti() {
        return dti;
    }

    public void setDti(String dti) {
        this.dti = dti;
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

    public void setAd(String ad) {
        this.ad = ad;
    }

    public String getAd() {
        return ad;
    }

    public void setDd(String dd) {
        this.dd = dd;
    }

    public String getDd() {
        return dd;
    }

    public FeeO getFeeO() {
        return feeO;
    }

    public void setFeeO(FeeO feeO) {
        this.feeO = feeO;
    }

    public String getTripType() {
        return tripType;
    }

    public void setTripType(String tripType) {
        this.tripType = tripType;
    }

    /**
     * Builds a new DepartFlight per element by calling setters one by one. Fee objects, the stop
     * list and sortIndex are the same references as in the source, so changes to them show in both
     * lists. aircraftPositionType, wt, baggageinfo and isCashBack are not carried over. A null
     * list throws NullPointerException.
     */
    public static List<DepartFlight> toNewFlightList(List<DepartFlight> orginal){
        List<DepartFlight> list=new ArrayList<>();
        for (DepartFlight flight:orginal){
            DepartFlight departFlight=new DepartFlight();
            departFlight.setFee(flight.getFee());
            departFlight.setFeeO(flight.getFeeO());
            departFlight.setFeee(flight.getFeee());
            departFlight.setStopByFlightArray(flight.getStopByFlightArray());
            // The raw fields are read directly here, so null stays null instead of becoming the ""
            // their getters would return.
            departFlight.setDs(flight.ds);
            departFlight.setDt(flight.dt);
            departFlight.setDday(flight.getDday());
            departFlight.setAa(flight.getAa());
            departFlight.setAc(flight.getAc());
            departFlight.setAln(flight.getAln());
            departFlight.setAl(flight.getAl());
            departFlight.setIgnorePolicy(flight.isIgnorePolicy());
            departFlight.setOpr(flight.getOpr());
            departFlight.setAs(flight.as);
            departFlight.setAt(flight.at);
            departFlight.setAday(flight.getAday());
            departFlight.setWdt(flight.wdt);
            departFlight.setFn(flight.getFn());
            departFlight.setFlightId(flight.flightId);
            departFlight.setAdts(flight.getAdts());
            departFlight.setSb(flight.getSb());
            departFlight.setDdts(flight.getDdts());
            departFlight.setCo(flight.getCo());

            departFlight.setPolicyId(flight.getPolicyId());
            departFlight.setIntervalId(flight.getIntervalId());
            departFlight.setSpecialId(flight.getSpecialId());

            departFlight.setDa(flight.getDa());
            departFlight.setDc(flight.getDc());
            departFlight.setTripType(flight.getTripType());
            departFlight.setViaCouponDis(flight.getViaCouponDis());
            departFlight.setGoldback(flight.getGoldback());
            departFlight.setFlightNo(flight.getFlightNo());
            departFlight.setDti(flight.getDti());
            departFlight.setDd(flight.getDd());
            departFlight.setAd(flight.getAd());
            departFlight.setSelectedItem(flight.isSelectedItem());
            departFlight.setDefaultAlpha(flight.getDefaultAlpha());
            departFlight.setShrinkAlpha(flight.getShrinkAlpha());
            departFlight.setSortIndex(flight.getSortIndex());
            list.add(departFlight);
        }
        return list;
    }

    public int getViaCouponDis() {
        return viaCouponDis;
    }

    public void setViaCouponDis(int viaCouponDis) {
        this.viaCouponDis = viaCouponDis;
    }

    public int getGoldback() {
        return goldback;
    }

    public void setGoldback(int goldback) {
        this.goldback = goldback;
    }

    public String getFlightNo() {
        return flightNo;
    }

    public void setFlightNo(String flightNo) {
        this.flightNo = flightNo;
    }

    public String getAln() {
        return aln;
    }

    public void setAln(String aln) {
        this.aln = aln;
    }

    public Baggage getBaggageinfo() {
        return baggageinfo;
    }

    public void setBaggageinfo(Baggage baggageinfo) {
        this.baggageinfo = baggageinfo;
    }

    /**
     * The total before discounts: obfp plus ogst taken from the FeeInfo.
     */
    public int getInitPrice() {
        return fee.getObfp()+fee.getOgst();
    }
    /**
     * Returns the largest cba across all Fee entries, never less than 0. For cba values 120, 300
     * and 80 the result is 300. A null fee list throws.
     */
    public int getCashBack() {
        int val = 0;
        List<Fee> fees= fee.getFees();
        for(Fee myFee:fees){
            if(myFee.getCba()>val)
                val= myFee.getCba();
        }
        return val;
    }

    /**
     * Finds the smallest bfp and the smallest gst separately, so the two can come from different
     * entries, and returns their sum. The first Fee seeds both minimums, which means an empty list
     * throws IndexOutOfBoundsException.
     */
    public int getLowestPrice() {
        List<Fee> fees= fee.getFees();
        int p1=fees.get(0).getBfp();
        int t1= fees.get(0).getGst();
        for(Fee myFee:fees){
            List<ExFee> exFees=myFee.getExFee();
            // A Fee with an ExFee list contributes only its ExFee values. Its own values count
            // only through the seed, when it is the first entry.
            if(exFees!=null){
                // Example: with fees {bfp 5000, gst 300} and one fee whose ExFees are {4800, 350}
                // and {4900, 250}, p1 ends at 4800 and t1 at 250, so 5050 is returned.
                for (ExFee exFee:exFees){
                    if(exFee.getGst()<t1)
                        t1=exFee.getGst();
                    if(exFee.getBfp()<p1)
                        p1=exFee.getBfp();
                }
            }else{
                if(myFee.getGst()<t1)
                    t1=myFee.getGst();
                if(myFee.getBfp()<p1)
                    p1=myFee.getBfp();
            }
        }
        return p1+t1;
    }
    /**
     * Total (not per-passenger) price shown for a flight. It uses the opa rules when an XBean is
     * given and otherwise falls back to the same minimum scan as getLowestPrice.
     */
    public int getShowLowestPrice(Context context, XBean airPortDatas) {

        if(airPortDatas!=null){
            boolean isSignIn= User.isSignedIn(context);
            // The signed-in state selects the lgopa/lgnopa lists; signed-out users get opa/nopa.
            // Both lists are tested with Utils.isOpaAirline.
            List<String> opas=isSignIn? airPortDatas.getLgopa():airPortDatas.getOpa();
            List<String> nopas=isSignIn? airPortDatas.getLgnopa():airPortDatas.getNopa();

            boolean isOpa=Utils.isOpaAirline(opas,aln);
            boolean isNopa=Utils.isOpaAirline(nopas,aln);

            // A non-opa airline, or a null XBean, skips this block and reaches the scan below.
            if(isOpa){
                if(isNopa){
                    return fee.getObfp()+fee.getOgst();
                }else{
                    int price=fee.getObfp()+fee.getOgst();
                    // Subtracting dis from price reduces to bfp + gst. For example, with obfp +
                    // ogst = 10000 and bfp + gst = 9200, dis is 800 and 9200 is returned.
                    int dis=price-(fee.getBfp()+fee.getGst());
                    return price-dis;
                }
            }
        }
        // Same independent minimum of bfp and gst as getLowestPrice, with the same failure on an
        // empty fee list.
        List<Fee> fees= fee.getFees();
        int p1=fees.get(0).getBfp();
        int t1= fees.get(0).getGst();
        for(Fee myFee:fees){
            List<ExFee> exFees=myFee.getExFee();
            if(exFees!=null){
                for (ExFee exFee:exFees){
                    if(exFee.getGst()<t1)
                        t1=exFee.getGst();
                    if(exFee.getBfp()<p1)
                        p1=exFee.getBfp();
                }
            }else{
                if(myFee.getGst()<t1)
                    t1=myFee.getGst();
                if(myFee.getBfp()<p1)
                    p1=myFee.getBfp();
            }
        }
        return p1+t1;
    }


    /**
     * Never null; it is part of the equality key and is passed to Utils.getShowWdt.
     */
    public String getWdt() {
        return TextUtils.isEmpty(wdt)?"":wdt;
    }
    public void setWdt(String wdt) {
        this.wdt = wdt;
    }

    public FeeInfo getFee() {
        return fee;
    }


    public void setFee(FeeInfo fee) {
        this.fee = fee;
    }

    public String getFn() {
        return fn;
    }

    public void setFn(String fn) {
        this.fn = fn;
    }

    public String getFlightId() {
        return TextUtils.isEmpty(flightId)?"":flightId;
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


    public String getDs() {
        return TextUtils.isEmpty(ds)?"":ds;
    }

    public void setDs(String ds) {
        this.ds = ds;
    }

    public int getSb() {
        return sb;
    }

    public void setSb(int sb) {
        this.sb = sb;
    }

    public String getDt() {
        return TextUtils.isEmpty(dt)?"":dt;
    }

    public void setDt(String dt) {
        this.dt = dt;
    }

    public long getDdts() {
        return ddts;
    }

    public void setDdts(long ddts) {
        this.ddts = ddts;
    }

    public String getDday() {
        return dday;
    }

    public void setDday(String dday) {
        this.dday = dday;
    }

    public String getAl() {
        return al;
    }

    public void setAl(String al) {
        this.al = al;
    }

    public int getOpr() {
        return opr;
    }

    public void setOpr(int opr) {
        this.opr = opr;
    }

    public String getAs() {
        return TextUtils.isEmpty(as)?"":as;
    }

    public void setAs(String as) {
        this.as = as;
    }

    public String getAt() {
        return TextUtils.isEmpty(at)?"":at;
    }

    public void setAt(String at) {
        this.at = at;
    }

    public int getPolicyId() {
        return policyId;
    }

    public void setPolicyId(int policyId) {
        this.policyId = policyId;
    }

    public String getAday() {
        return aday;
    }

    public void setAday(String aday) {
        this.aday = aday;
    }

    public List<StopFlight> getStopByFlightArray() {
        return stopByFlightArray;
    }

    public void setStopByFlightArray(List<StopFlight> stopByFlightArray) {
        this.stopByFlightArray = stopByFlightArray;
    }

    public String getRemoteAlLogo() {
        return "https://img.flights.example/w/static/images/air-logo/"+getAl()+".png";
    }

    /**
     * Object.clone copies fields shallowly, so the copy shares fee, stopByFlightArray, sortIndex
     * and the other object references with this instance.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    /**
     * Copies the listed FeeInfo fields into a new FeeInfo. The fees list is shared rather than
     * copied, and dType and pCount go through the DType/PCount accessor pair.
     */
    public FeeInfo toFeeInfo(FeeInfo feeI){
        // FeeInfo is an inner class, so the new object is bound to this DepartFlight rather than
        // to the argument's owner.
        FeeInfo feeInfo=new FeeInfo();
        feeInfo.setAln(feeI.getAln());
        feeInfo.setFees(feeI.getFees());
        feeInfo.setCbd(feeI.getCbd());
        feeInfo.setGst(feeI.getGst());
        feeInfo.setPid(feeI.getPid());
        feeInfo.setBfp(feeI.getBfp());
        feeInfo.setOgst(feeI.getOgst());
        feeInfo.setPolicyDiscount(feeI.getPolicyDiscount());
        feeInfo.setIntervalDiscount(feeI.getIntervalDiscount());
        feeInfo.setAirCompanyDiscount(feeI.getAirCompanyDiscount());

        feeInfo.setOgstnomacth(feeI.getOgstnomacth());
        feeInfo.setGstnomacth(feeI.getGstnomacth());
        feeInfo.setObfp(feeI.getObfp());
        feeInfo.setDt(feeI.getDt());
        feeInfo.setR(feeI.getR());
        feeInfo.setAt(feeI.getAt());
        feeInfo.setDType(feeI.getDType());
        feeInfo.setRefundable(feeI.isRefundable());
        feeInfo.setPCount(feeI.getPCount());
        feeInfo.setInstantKey(feeI.getInstantKey());
        feeInfo.setSdis(feeI.getSdis());
        feeInfo.setAirDt(feeI.getAirDt());
        feeInfo.sethDt(feeI.gethDt());
        feeInfo.setBfDis(feeI.getBfDis());
        feeInfo.setCbfp(feeI.getCbfp());
        feeInfo.setBfpnomacth(feeI.getBfpnomacth());
        feeInfo.setObfpnomacth(feeI.getObfpnomacth());
        feeInfo.setPolicyId(feeI.getPolicyId());
        feeInfo.setIntervalId(feeI.getIntervalId());
        feeInfo.setSpecialId(feeI.getSpecialId());
        return feeInfo;
    }
    /**
     * Equal when all seven key fields match. Six of them go through getters that turn null into
     * "", and fn is compared with the null-safe TextUtils.equals, so no field can cause a
     * NullPointerException.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;
        DepartFlight that = (DepartFlight) obj;
        return (this.getDs().equals(that.getDs())
                &&this.getDt().equals(that.getDt())
                &&this.getAs().equals(that.getAs())
                &&this.getAt().equals(that.getAt())
                &&this.getWdt().equals(that.getWdt())
                &&this.getFlightId().equals(that.getFlightId())
                &&TextUtils.equals(this.getFn(), that.getFn()));    }

    /**
     * Concatenates the same seven fields used by equals, so equal flights get equal hashes. A null
     * fn adds the text "null" on both sides and keeps them consistent.
     */
    @Override
    public int hashCode() {
        String hash = getDs()+getDt()+getAs()+getAt()+getWdt()+getFlightId()+getFn();
        return hash.hashCode();
    }


    /**
     * Non-static inner class: creating one needs a DepartFlight instance, and serializing it also
     * serializes that enclosing flight, which is why DepartFlight is Serializable too.
     */
    public class FeeInfo implements Serializable {
        /**
         * Scanned by getLowestPrice, getShowLowestPrice and getCashBack, all of which expect it to
         * be non-null.
         */
        private List<Fee> fees;
        private int dType;
       /**
        * Exposed through both getpCount/setpCount and getPCount/setPCount, which read and write
        * this same field.
        */
       private int pCount;
        private int instantKey;

        private int sdis;//子航班折扣金额

        private int airDt;//阶梯式航空公司基准日期差价
        private int hDt;//机场基准日期差价
        private int bfDis;
        private int cbfp;

        private String aln;//航司
        private boolean refundable;//是否可以退款
        private long dt;
        private long at;
        private int airCompanyDiscount; //航空公司基准日期折扣
        private int intervalDiscount; // 阶梯式航空公司基准日期折扣
        private int policyDiscount; //（会员积分兑换）政策折扣

        private int pid;

        private int ogstnomacth;
        private int gstnomacth;
        private int policyId;
        private int intervalId;
        private int specialId;
        private float cbd;
        private int ogst;//原始，不带优惠
        private int gst;//带优惠
        private int bfpnomacth;
        private int bfp;
        private int obfp;//原始的价格
        private String r;

        private int obfpnomacth;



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

        public int getPid() {
            return pid;
        }

        public void setPid(int pid) {
            this.pid = pid;
        }

        public int getInstantKey() {
            return instantKey;
        }

        public void setInstantKey(int instantKey) {
            this.instantKey = instantKey;
        }

        public int getSdis() {
            return sdis;
        }

        public void setSdis(int sdis) {
            this.sdis = sdis;
        }

        public int getAirDt() {
            return airDt;
        }

        public void setAirDt(int airDt) {
            this.airDt = airDt;
        }

        public int gethDt() {
            return hDt;
        }

        public void sethDt(int hDt) {
            this.hDt = hDt;
        }

        public int getBfDis() {
            return bfDis;
        }

        public void setBfDis(int bfDis) {
            this.bfDis = bfDis;
        }

        public int getCbfp() {
            return cbfp;
        }

        public void setCbfp(int cbfp) {
            this.cbfp = cbfp;
        }

        /**
         * Same field as getDType/setDType below; either accessor pair sees the other's writes.
         */
        public int getdType() {
            return dType;
        }

        public void setdType(int dType) {
            this.dType = dType;
        }

        public int getpCount() {
            return pCount;
        }

        public void setpCount(int pCount) {
            this.pCount = pCount;
        }

        public float getCbd() {
            return cbd;
        }

        public void setCbd(float cbd) {
            this.cbd = cbd;
        }

        public List<Fee> getFees() {
            return fees;
        }

        public void setFees(List<Fee> fees) {
            this.fees = fees;
        }

        public int getAirCompanyDiscount() {
            return TextUtils.isEmpty(airCompanyDiscount+"")?0:airCompanyDiscount;
        }

        public void setAirCompanyDiscount(int airCompanyDiscount) {
            this.airCompanyDiscount = airCompanyDiscount;
        }

        public int getIntervalDiscount() {
            return TextUtils.isEmpty(intervalDiscount+"")?0:intervalDiscount;
        }

        public void setIntervalDiscount(int intervalDiscount) {
            this.intervalDiscount = intervalDiscount;
        }

        public int getPolicyDiscount() {
            return TextUtils.isEmpty(policyDiscount+"")?0:policyDiscount;
        }

        public void setPolicyDiscount(int policyDiscount) {
            this.policyDiscount = policyDiscount;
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
    }
    /**
     * A static nested class, so unlike FeeInfo and Fee it can be created and deserialized without
     * an enclosing DepartFlight.
     */
    public  static class  FeeO implements Serializable {
        private int obfp;//原始的价格
        private int ogst;//原始，不带优惠
        private int bfp;//起价
        private int gst;//带优惠,起价
        private int policyDiscount; //（会员积分兑换）政策折扣
        private int intervalDiscount; // 阶梯式航空公司基准日期折扣
        private int airCompanyDiscount; //航空公司基准日期折扣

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

    /**
     * Holds a fee string and a list of strings; toNewFlightList passes it on by reference.
     */
    public class   Feee implements Serializable {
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
     * One fare entry within FeeInfo.fees. Its bfp and gst, or those of its ExFee list when
     * present, feed the lowest-price scans, and its cba feeds getCashBack.
     */
    public class  Fee implements Serializable {
        /**
         * When non-null, the price scans read these entries in place of this Fee's own bfp and
         * gst.
         */
        private List<ExFee> exFee;
        private String title;
        private int type;
        private int bfp;
        private int gst;//带优惠
        private int dis;//子航班折扣金额
        private int n;//航段
        private int proType;
        private boolean cgf;
        /**
         * Compared across all entries by getCashBack, which returns the maximum.
         */
        private int cba;
        private int sdis;
        private int sid;
        private double cbd;
        public List<ExFee> getExFee() {
            return exFee;
        }

        public void setExFee(List<ExFee> exFee) {
            this.exFee = exFee;
        }
        public int getProType() {
            return proType;
        }

        public void setProType(int proType) {
            this.proType = proType;
        }

        public int getSid() {
            return sid;
        }

        public void setSid(int sid) {
            this.sid = sid;
        }

        public int getN() {
            return n;
        }

        public int getSdis() {
            return sdis;
        }

        public void setSdis(int sdis) {
            this.sdis = sdis;
        }

        public double getCbd() {
            return cbd;
        }

        public void setCbd(double cbd) {
            this.cbd = cbd;
        }

        public void setN(int n) {
            this.n = n;
        }

        public boolean isCgf() {
            return cgf;
        }

        public void setCgf(boolean cgf) {
            this.cgf = cgf;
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
    }
}
