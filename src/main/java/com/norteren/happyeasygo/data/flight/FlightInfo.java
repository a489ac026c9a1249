/*
 * Holds a flight search result together with the selected outbound flight and the optional
 * selected return flight, and turns that selection into other shapes: trip details for the legs, a
 * list of priced products, update parameters and a filtered Rtd. A null selected return flight is
 * what marks a one-way trip in toTripDetailInfo, addFlightPrice and getRtd. toTripDetailInfo and
 * toFlightPrice read selectedDepartFlight without a null check, so it must be set before either is
 * called. toFlightPrice delegates to addFlightPrice, which pairs depart and return fees by list
 * position, and getRtd uses setMap to keep only entries keyed by the selected flights' getFn
 * tokens.
 */
package com.norteren.happyeasygo.data.flight;

import android.text.TextUtils;

import com.norteren.happyeasygo.bean.ExFee;
import com.norteren.happyeasygo.bean.Rtd;
import com.norteren.happyeasygo.data.search.SearchParam;
import com.norteren.happyeasygo.data.trip.TripDetail;
import com.norteren.happyeasygo.data.trip.TripDetailInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

public class FlightInfo implements Serializable{
    private boolean success;
    private String msg;
    private XBean x;
    private List<DepartFlight> departFlightArray;
    private List<ReturnFlight> returnFlightArray;
    private DepartFlight selectedDepartFlight;
    private ReturnFlight selectedReturnFlight;
    private String token;

    private int isneedupdatenum;
    private boolean isneedupdate;
    private String updatetoken;
    private int isneedupdatetime;
    private int cpatime;

    /**
     * Passed into each leg's toTripDetail and copied onto the TripDetailInfo, so it must be set
     * before toTripDetailInfo is called.
     */
    private boolean isIntl;

    public int getIsneedupdatenum() {
        return isneedupdatenum;
    }

    public void setIsneedupdatenum(int isneedupdatenum) {
        this.isneedupdatenum = isneedupdatenum;
    }

    public boolean isIsneedupdate() {
        return isneedupdate;
    }

    public void setIsneedupdate(boolean isneedupdate) {
        this.isneedupdate = isneedupdate;
    }

    public String getUpdatetoken() {
        return updatetoken;
    }

    public void setUpdatetoken(String updatetoken) {
        this.updatetoken = updatetoken;
    }

    public int getIsneedupdatetime() {
        return isneedupdatetime;
    }

    public void setIsneedupdatetime(int isneedupdatetime) {
        this.isneedupdatetime = isneedupdatetime;
    }

    public int getCpatime() {
        return cpatime;
    }

    public void setCpatime(int cpatime) {
        this.cpatime = cpatime;
    }

    public boolean isIntl() {
        return isIntl;
    }

    public void setIntl(boolean intl) {
        isIntl = intl;
    }

    /**
     * Copies the four update fields into a NeedUpdateParams; the constructor order is flag, token,
     * time, then count, which differs from the field declaration order.
     */
    public NeedUpdateParams toNeedUpdateParams() {
        return new NeedUpdateParams(isneedupdate, updatetoken, isneedupdatetime, isneedupdatenum);
    }

    /**
     * Builds a one- or two-item trip list: the depart leg first, then the return leg only when one
     * is selected. Both legs receive the same isIntl flag, x value and cid.
     */
    public TripDetailInfo toTripDetailInfo(String cid) {
        TripDetailInfo tripDetailInfo = new TripDetailInfo();
        List<TripDetail> tripDetails = new ArrayList<>();
        TripDetail departTripDetail = getSelectedDepartFlight().toTripDetail(isIntl(), getX(), cid);
        tripDetails.add(departTripDetail);
        if (getSelectedReturnFlight() != null) {
            TripDetail returnTripDetail = getSelectedReturnFlight().toTripDetail(isIntl(), getX(), cid);
            tripDetails.add(returnTripDetail);
        }
        tripDetailInfo.setIntl(isIntl());
        tripDetailInfo.setTriplist(tripDetails);
        return tripDetailInfo;
    }

    /**
     * Takes the traveller count from the search so addFlightPrice can turn totals into
     * per-traveller figures; the depart leg's fee list alone decides how many products are
     * returned, one per depart fee.
     */
    public List<FlightPrice> toFlightPrice(SearchParam searchParam, List<ProductFeature> productFeatures) {
        int travellerNum = searchParam.getTotalNum();
        DepartFlight.FeeInfo departFlightFeeInfo = getSelectedDepartFlight().getFee();
        List<DepartFlight.Fee> departFlightFees = departFlightFeeInfo.getFees();
        return addFlightPrice(travellerNum, departFlightFeeInfo, departFlightFees, productFeatures);
    }

    /**
     * Builds one FlightPrice per depart fee. For each, the selling total is the depart fee's
     * bfp+gst (or its first ExFee's) plus, on a round trip, the return fee at the same index. The
     * original total is obfp+ogst of each leg's FeeInfo and is the same for every product. Totals
     * are then divided by travellerNum and rounded. Example: depart ExFee bfp 1000 gst 50, return
     * fee bfp 900 gst 45, two travellers: price 1995, sellingPrice round(997.5) = 998.
     */
    private List<FlightPrice> addFlightPrice(int travellerNum, DepartFlight.FeeInfo departFlightFeeInfo
            , List<DepartFlight.Fee> departFlightFees, List<ProductFeature> productFeatures) {
        boolean isRound = false;
        List<FlightPrice> flightPrices = new ArrayList<>();
        for (int i = 0; i < departFlightFees.size(); i++) {
            DepartFlight.Fee departFlightFee = departFlightFees.get(i);
            /** 每一项单独价格 */
            int price = 0;
            // Sums dis from the same source as price (the first ExFee when present), whereas dis
            // below always comes from the Fee itself, so the two totals can differ.
            int haveChildFee = 0;
            FlightPrice flightPrice = new FlightPrice();
            List<ExFee> departChildFees = departFlightFee.getExFee();
            //有ExFee时取第一个ExFee的价格，否则取本身价格
            if (departChildFees != null && !departChildFees.isEmpty()) {
                ExFee fee = departChildFees.get(0);
                price += (fee.getBfp() + fee.getGst());
                haveChildFee += fee.getDis();
                // Only the depart leg's ExFee is stored on the product; the return leg's ExFee
                // affects the sums but is not kept.
                flightPrice.setExFee(fee);
            } else {
                price += (departFlightFee.getBfp() + departFlightFee.getGst());
                haveChildFee += departFlightFee.getDis();
            }
            int allPrice = departFlightFeeInfo.getObfp() + departFlightFeeInfo.getOgst();
            int dis = departFlightFee.getDis();
            int cashBack = departFlightFee.getCba();
            // The return leg is re-read for every depart fee. When the return fee list is shorter
            // than the depart list, the later products still get the return leg's original total
            // but no return price, dis or cashback.
            if (getSelectedReturnFlight() != null) {
                isRound = true;
                ReturnFlight.FeeInfo returnFlightFeeInfo = getSelectedReturnFlight().getFee();
                allPrice += (returnFlightFeeInfo.getObfp() + returnFlightFeeInfo.getOgst());
                List<ReturnFlight.Fee> returnFlightFees = returnFlightFeeInfo.getFees();
                for (int j = 0; j < returnFlightFees.size(); j++) {
                    ReturnFlight.Fee returnFlightFee = returnFlightFees.get(j);
                    // 回程只取与去程下标相同的那一项
                    if (i == j && j < returnFlightFees.size()) {
                        List<ExFee> exFees = returnFlightFee.getExFee();
                        if (exFees != null && !exFees.isEmpty()) {
                            ExFee fee = exFees.get(0);
                            price += (fee.getBfp() + fee.getGst());
                            haveChildFee += fee.getDis();
                        } else {
                            price += (returnFlightFee.getBfp() + returnFlightFee.getGst());
                            haveChildFee += returnFlightFee.getDis();
                        }
                        dis += returnFlightFee.getDis();
                        cashBack += returnFlightFee.getCba();
                    }
                }
            }

            flightPrice.setCgf(departFlightFee.isCgf());
            flightPrice.setType(departFlightFee.getType());
            flightPrice.setProType(departFlightFee.getProType());
            XBean xBean = getX();
            if (xBean != null) {
                flightPrice.setReferSilver(xBean.getReferSilver());
                Map<String, String> proType = xBean.getProType();
                if (proType != null && proType.size() > 0) {
                    // The proType map is keyed by the decimal string of the int proType, so
                    // proType 8 looks up "8"; a missing key sets a null name.
                    flightPrice.setPriceName(proType.get("" + departFlightFee.getProType()));
                }
            }

            // Type 1 with proType 8 takes one off the saving per leg: a dis sum of 202 on a round
            // trip becomes a saveAmount of 200, and a one-way 101 becomes 100. When the sum is 0
            // the saving is left unset.
            boolean isOneHotelCoupon = 1 == departFlightFee.getType() && 8 == departFlightFee.getProType();
            if (haveChildFee != 0) {
                if (isOneHotelCoupon) {
                    if (isRound) {
                        haveChildFee -= 2;
                    } else {
                        haveChildFee -= 1;
                    }
                    flightPrice.setSaveAmount(haveChildFee);
                } else {
                    flightPrice.setSaveAmount(haveChildFee);
                }
            }

            String proTypeStr = "" + flightPrice.getProType();
            // The first feature whose proType string matches wins; later matches are ignored
            // because of the break.
            if (productFeatures != null && productFeatures.size() > 0) {
                for (ProductFeature feature : productFeatures) {
                    if (!TextUtils.isEmpty(proTypeStr) && proTypeStr.equals(feature.getProType())) {
                        flightPrice.setProductFeature(feature.getFeature());
                        flightPrice.setSubTitle(feature.getSafeSubTitle());
                        flightPrice.setTermsConditions(feature.getDescription());
                        flightPrice.setFeatureIconUrl(feature.getFeatureIcon());
                        break;
                    }
                }
            }

            flightPrice.setDis(dis);
            flightPrice.setShowOneHotelCoupon(isOneHotelCoupon);
            flightPrice.setTravellerNumber(travellerNum);
            flightPrice.setAllInitPrice(allPrice);
            flightPrice.setAllSellingPrice(price);
            // Math.round on a float rounds halves up, so 1995 / 2 = 997.5 gives 998; travellerNum
            // is the divisor for all three per-traveller values.
            int initPrice = Math.round((float) allPrice / travellerNum);
            flightPrice.setInitPrice(initPrice);
            int sellingPrice = Math.round((float) price / travellerNum);
            flightPrice.setSellingPrice(sellingPrice);
            int casBack = Math.round((float) cashBack / travellerNum);
            flightPrice.setCashBackAmount(casBack);
            flightPrices.add(flightPrice);
        }
        return flightPrices;
    }

    /**
     * Returns a new Rtd only for a round trip whose two legs share at least one aln token and
     * whose combined getFn tokens appear as keys in any of O, Or or R; the result carries just
     * those matching entries and leaves the other maps unset. Every other case, one-way included,
     * returns null. Example: aln "A/B" and "B" share B; fn "A1/B2" and "B3" give {A1, B2, B3}; if
     * O has key B2, the result holds O = {B2: its value}.
     */
    public Rtd getRtd() {
        Rtd rtdItem = null;
        if (getX() != null && getX().getRtd() != null) {
            rtdItem = getX().getRtd();
            if (getSelectedReturnFlight() != null) {
                String alnTemp = getSelectedDepartFlight().getAln();
                List<String> departAlns = Arrays.asList(alnTemp.split("/"));
                alnTemp = getSelectedReturnFlight().getAln();
                List<String> returnAlns = Arrays.asList(alnTemp.split("/"));
                boolean isSame = false;
                for (String in : departAlns) {
                    for (String out : returnAlns) {
                        if (in.equals(out)) {
                            isSame = true;
                        }
                    }
                }
                if (isSame) {
                    alnTemp = getSelectedDepartFlight().getFn();
                    List<String> departFns = Arrays.asList(alnTemp.split("/"));
                    alnTemp = getSelectedReturnFlight().getFn();
                    List<String> returnFns = Arrays.asList(alnTemp.split("/"));
                    List<String> fns = new ArrayList<>();
                    fns.addAll(departFns);
                    fns.addAll(returnFns);

                    // Deduplicates the merged tokens; the HashSet drops the original order, which
                    // setMap does not depend on.
                    HashSet hs = new HashSet(fns);
                    fns.clear();
                    fns.addAll(hs);

                    boolean isOk = true;
                    Map<String, Integer> oMap = setMap(fns, rtdItem.getO());
                    if (oMap.size() > 0) {
                        isOk = false;
                    }

                    Map<String, Integer> orMap = setMap(fns, rtdItem.getOr());
                    if (orMap.size() > 0) {
                        isOk = false;
                    }

                    Map<String, Integer> rMap = setMap(fns, rtdItem.getR());
                    if (rMap.size() > 0) {
                        isOk = false;
                    }

                    if (!isOk) {
                        rtdItem = new Rtd();
                        if (oMap.size() > 0) {
                            rtdItem.setO(oMap);
                        }
                        if (orMap.size() > 0) {
                            rtdItem.setOr(orMap);
                        }
                        if (rMap.size() > 0) {
                            rtdItem.setR(rMap);
                        }
                        return rtdItem;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Copies only the entries of the given map whose key equals one of the tokens, giving an empty
     * map when none match. The given map must be non-null because its size is read first.
     */
    private Map<String, Integer> setMap(List<String> fns, Map<String, Integer> orMap) {
        Map<String, Integer> map = new HashMap<>();
        if (orMap.size() > 0) {
            for (Map.Entry<String, Integer> entry : orMap.entrySet()) {
                for (String in : fns) {
                    if (in.equals(entry.getKey())) {
                        map.put(entry.getKey(), entry.getValue());
                    }
                }
            }
        }
        return map;
    }

    public DepartFlight getSelectedDepartFlight() {
        return selectedDepartFlight;
    }

    public void setSelectedDepartFlight(DepartFlight selectedDepartFlight) {
        this.selectedDepartFlight = selectedDepartFlight;
    }

    public ReturnFlight getSelectedReturnFlight() {
        return selectedReturnFlight;
    }

    public void setSelectedReturnFlight(ReturnFlight selectedReturnFlight) {
        this.selectedReturnFlight = selectedReturnFlight;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<ReturnFlight> getReturnFlightArray() {
        return returnFlightArray;
    }

    public void setEturnFlightArray(List<ReturnFlight> returnFlightArray) {
        this.returnFlightArray = returnFlightArray;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public XBean getX() {
        return x;
    }

    public void setX(XBean x) {
        this.x = x;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public List<DepartFlight> getDepartFlightArray() {
        return departFlightArray;
    }

    public void setDepartFlightArray(List<DepartFlight> departFlightArray) {
        this.departFlightArray = departFlightArray;
    }
}
