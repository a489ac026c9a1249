/*
 * Pairs one outbound and one return flight with booking flags and summarises them: trip details
 * for both legs, the lowest combined price, the original price and the largest combined cashback,
 * some of them per traveller. Every summary method reads both departFlight and returnFlight
 * without null checks, and the min-price methods also read the first entry of each leg's fee list,
 * so both legs and non-empty fee lists must be present first. The per-traveller overloads run the
 * same sums as their plain forms, then divide by travellerNum with Math.round.
 */
package com.norteren.happyeasygo.data.flight;

import com.norteren.happyeasygo.bean.ExFee;
import com.norteren.happyeasygo.data.trip.TripDetail;
import com.norteren.happyeasygo.data.trip.TripDetailInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class IntelFlight implements Serializable{
    private boolean birthdateRequired;
    private boolean allowGST;//GST
    private boolean returnCash;

    public List<Integer> getSortIndex() {
        return sortIndex;
    }

    public void setSortIndex(List<Integer> sortIndex) {
        this.sortIndex = sortIndex;
    }

    private List<Integer> sortIndex;
    private Flight.FeeInfo fee;//机票费用信息
    private Flight.Feee feee;

    private DepartFlight departFlight;
    private ReturnFlight returnFlight;

    public boolean isBirthdateRequired() {
        return birthdateRequired;
    }

    public void setBirthdateRequired(boolean birthdateRequired) {
        this.birthdateRequired = birthdateRequired;
    }

    public boolean isAllowGST() {
        return allowGST;
    }

    public void setAllowGST(boolean allowGST) {
        this.allowGST = allowGST;
    }

    public boolean isReturnCash() {
        return returnCash;
    }

    public void setReturnCash(boolean returnCash) {
        this.returnCash = returnCash;
    }

    public Flight.FeeInfo getFee() {
        return fee;
    }

    public void setFee(Flight.FeeInfo fee) {
        this.fee = fee;
    }

    public Flight.Feee getFeee() {
        return feee;
    }

    public void setFeee(Flight.Feee feee) {
        this.feee = feee;
    }

    public DepartFlight getDepartFlight() {
        return departFlight;
    }

    public void setDepartFlight(DepartFlight departFlight) {
        this.departFlight = departFlight;
    }

    public ReturnFlight getReturnFlight() {
        return returnFlight;
    }

    public void setReturnFlight(ReturnFlight returnFlight) {
        this.returnFlight = returnFlight;
    }

    /**
     * Unlike FlightInfo.toTripDetailInfo this always adds both legs, depart first, and takes
     * isIntl, the x value and cid from the caller.
     */
    public TripDetailInfo toTripDetailInfo(boolean isIntl, XBean xBean, String cid) {
        TripDetailInfo tripDetailInfo = new TripDetailInfo();
        List<TripDetail> tripDetails = new ArrayList<>();
        TripDetail departTripDetail = getDepartFlight().toTripDetail(isIntl, xBean, cid);
        tripDetails.add(departTripDetail);
        TripDetail returnTripDetail = getReturnFlight().toTripDetail(isIntl, xBean, cid);
        tripDetails.add(returnTripDetail);
        tripDetailInfo.setIntl(isIntl);
        tripDetailInfo.setTriplist(tripDetails);
        return tripDetailInfo;
    }

    /**
     * Seeds the minima from each leg's first fee, then lowers them over every fee, reading a fee's
     * ExFee list instead of the fee itself whenever that list is non-null; a non-null empty list
     * makes that fee contribute nothing. The gst and bfp minima are tracked separately, so they
     * may come from different fees: depart fees (bfp 1000, gst 50) and (bfp 1100, gst 40) give
     * 1000 + 40 = 1040 for that leg.
     */
    public int getAllProductMinPrice() {
        DepartFlight.FeeInfo departFlightFeeInfo = getDepartFlight().getFee();
        int price = departFlightFeeInfo.getFees().get(0).getGst();
        int childPrice = departFlightFeeInfo.getFees().get(0).getBfp();
        for (DepartFlight.Fee fee : departFlightFeeInfo.getFees()) {
            List<ExFee> fees = fee.getExFee();
            if (fees != null) {
                for (ExFee exFee : fees) {
                    if (exFee.getGst() < price) {
                        price = exFee.getGst();
                    }
                    if (exFee.getBfp() < childPrice) {
                        childPrice = exFee.getBfp();
                    }
                }
            } else {
                if (fee.getGst() < price) {
                    price = fee.getGst();
                }
                if (fee.getBfp() < childPrice) {
                    childPrice = fee.getBfp();
                }
            }
        }
        // The return leg repeats the depart logic with its own seeds, so its minima are
        // independent of the depart leg's.
        ReturnFlight.FeeInfo FeeInfo = getReturnFlight().getFee();
        int returnPrice = FeeInfo.getFees().get(0).getGst();
        int returnChildPrice = FeeInfo.getFees().get(0).getBfp();
        for (ReturnFlight.Fee fee : FeeInfo.getFees()) {
            List<ExFee> fees = fee.getExFee();
            if (fees != null) {
                for (ExFee exFee : fees) {
                    if (exFee.getGst() < returnPrice) {
                        returnPrice = exFee.getGst();
                    }
                    if (exFee.getBfp() < returnChildPrice) {
                        returnChildPrice = exFee.getBfp();
                    }
                }
            } else {
                if (fee.getGst() < returnPrice) {
                    returnPrice = fee.getGst();
                }
                if (fee.getBfp() < returnChildPrice) {
                    returnChildPrice = fee.getBfp();
                }
            }
        }
        return price + childPrice + returnPrice + returnChildPrice;
    }

    /**
     * Same four minima as the plain form, then their sum is divided by travellerNum and rounded
     * half up: 2001 over 2 travellers gives 1001.
     */
    public int getAllProductMinPrice(int travellerNum) {
        List<DepartFlight.Fee> departFlightFees = getDepartFlight().getFee().getFees();
        int price = departFlightFees.get(0).getGst();
        int childPrice = departFlightFees.get(0).getBfp();
        for (DepartFlight.Fee fee : departFlightFees) {
            List<ExFee> fees = fee.getExFee();
            if (fees != null) {
                for (ExFee exFee : fees) {
                    if (exFee.getGst() < price) {
                        price = exFee.getGst();
                    }
                    if (exFee.getBfp() < childPrice) {
                        childPrice = exFee.getBfp();
                    }
                }
            } else {
                if (fee.getGst() < price) {
                    price = fee.getGst();
                }
                if (fee.getBfp() < childPrice) {
                    childPrice = fee.getBfp();
                }
            }
        }
        ReturnFlight.FeeInfo FeeInfo = getReturnFlight().getFee();
        List<ReturnFlight.Fee> returnFlightFees = FeeInfo.getFees();
        int returnAdultPrice = FeeInfo.getFees().get(0).getBfp();
        int returnPrice = returnFlightFees.get(0).getGst();
        for (ReturnFlight.Fee fee : returnFlightFees) {
            List<ExFee> fees = fee.getExFee();
            if (fees != null) {
                for (ExFee exFee : fees) {
                    if (exFee.getGst() < returnPrice) {
                        returnPrice = exFee.getGst();
                    }
                    if (exFee.getBfp() < returnAdultPrice) {
                        returnAdultPrice = exFee.getBfp();
                    }
                }
            } else {
                if (fee.getGst() < returnPrice) {
                    returnPrice = fee.getGst();
                }
                if (fee.getBfp() < returnAdultPrice) {
                    returnAdultPrice = fee.getBfp();
                }
            }
        }
        return Math.round((float) (price + childPrice + returnPrice + returnAdultPrice) / travellerNum);
    }

    /**
     * Adds obfp+ogst of both legs' FeeInfo and divides by travellerNum; individual fees are not
     * read, so empty fee lists are fine here.
     */
    public int getInitPrice(int travellerNum) {
        DepartFlight.FeeInfo departFlightFeeInfo = getDepartFlight().getFee();
        int initPrice = departFlightFeeInfo.getObfp() + departFlightFeeInfo.getOgst();
        ReturnFlight.FeeInfo returnFlightFeeInfo = getReturnFlight().getFee();
        initPrice = initPrice + (returnFlightFeeInfo.getObfp() + returnFlightFeeInfo.getOgst());
        initPrice = Math.round((float) initPrice / travellerNum);
        return initPrice;
    }

    /**
     * Takes the largest cba on each leg, starting from 0 so a leg with no fees or only
     * non-positive cba counts as 0, and adds the two maxima: depart cba 300 and 500 with return
     * 200 give 700.
     */
    public int getAllProductMaxCashBack() {
        int cashBack = 0;
        DepartFlight.FeeInfo departFlightFeeInfo = getDepartFlight().getFee();
        List<DepartFlight.Fee> departFlightFees = departFlightFeeInfo.getFees();
        for (DepartFlight.Fee fee : departFlightFees) {
            if (fee.getCba() > cashBack) {
                cashBack = fee.getCba();
            }
        }

        ReturnFlight.FeeInfo returnFlightFeeInfo = getReturnFlight().getFee();
        int returnCashBack = 0;
        List<ReturnFlight.Fee> returnFlightFees = returnFlightFeeInfo.getFees();
        for (ReturnFlight.Fee fee : returnFlightFees) {
            if (fee.getCba() > returnCashBack) {
                returnCashBack = fee.getCba();
            }
        }
        cashBack = cashBack + returnCashBack;
        return cashBack;
    }

    /**
     * Same leg maxima as the plain form, divided by travellerNum only after summing: 700 over 3
     * travellers rounds 233.33 to 233.
     */
    public int getAllProductMaxCashBack(int travellerNum) {
        int cashBack = 0;
        DepartFlight.FeeInfo departFlightFeeInfo = getDepartFlight().getFee();
        List<DepartFlight.Fee> departFlightFees = departFlightFeeInfo.getFees();
        for (DepartFlight.Fee fee : departFlightFees) {
            if (fee.getCba() > cashBack) {
                cashBack = fee.getCba();
            }
        }

        ReturnFlight.FeeInfo returnFlightFeeInfo = getReturnFlight().getFee();
        int returnCashBack = 0;
        List<ReturnFlight.Fee> returnFlightFees = returnFlightFeeInfo.getFees();
        for (ReturnFlight.Fee fee : returnFlightFees) {
            if (fee.getCba() > returnCashBack) {
                returnCashBack = fee.getCba();
            }
        }
        cashBack = cashBack + returnCashBack;
        cashBack = Math.round((float) cashBack / travellerNum);
        return cashBack;
    }
}
