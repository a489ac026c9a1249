/*
 * Describes a checked booking returned for a token: one FlightInfo per leg, each with a FeeInfo
 * holding original and current fare, tax and convenience figures, plus the client request and
 * booking flags. All totals run through getTotalPrice(price, beforeDiscount), which asks each
 * leg's FeeInfo.total and adds the return leg only when one exists.
 */
package com.norteren.happyeasygo.data.flight;

import com.norteren.happyeasygo.bean.ExFee;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/** The checked booking: the chosen fare of each leg (totals for all travellers) and its rules. */
public class FlightConfig implements Serializable {
    private Map<String, Object> requestFromClient;
    private FlightInfo departFlight;
    private FlightInfo returnFlight;
    private String token;
    private int type;
    private boolean allowGST;
    private boolean birthdateRequired;

    public Map<String, Object> getRequestFromClient() {
        return requestFromClient;
    }

    public FlightInfo getDepartFlight() {
        return departFlight;
    }

    public FlightInfo getReturnFlight() {
        return returnFlight;
    }

    public String getToken() {
        return token;
    }

    public int getType() {
        return type;
    }

    public boolean isAllowGST() {
        return allowGST;
    }

    public boolean isBirthdateRequired() {
        return birthdateRequired;
    }

    /**
     * Uses the current figures, because it delegates with beforeDiscount false.
     */
    public int getTotalPrice(FlightPrice price) {
        return getTotalPrice(price, false);
    }

    /** Fare, taxes and convenience fee of both legs; beforeDiscount takes the original fare. */
    public int getTotalPrice(FlightPrice price, boolean beforeDiscount) {
        // departFlight must be set before any total is asked for, since a null depart leg throws
        // here.
        int total = departFlight.getFee().total(beforeDiscount);
        // A one-way booking has no return leg, so its total is the depart leg alone.
        if (returnFlight != null) {
            total += returnFlight.getFee().total(beforeDiscount);
        }
        return total;
    }

    /** The total after a price rise; insurance is priced apart, by its own request. */
    public int getRiseUpAfterTotalPrice(FlightPrice price, boolean beforeDiscount, boolean buyInsurance) {
        // Gives exactly what getTotalPrice gives for the same price and beforeDiscount;
        // buyInsurance does not change the figure.
        return getTotalPrice(price, beforeDiscount);
    }

    public static class FlightInfo implements Serializable {
        private String flightId;
        private FeeInfo fee;

        public FeeInfo getFee() {
            return fee;
        }

        public static class FeeInfo implements Serializable {
            private boolean haveInstant;
            private int obfp;
            private int ogst;
            private int bfp;
            private int gst;
            private int cf;
            private List<Fee> fees;

            /**
             * Package-private, so only classes in this package call it. Example: obfp 4000, ogst
             * 200, bfp 3600, gst 180 and cf 300 give 4500 with beforeDiscount and 4080 without; cf
             * counts in both cases.
             */
            int total(boolean beforeDiscount) {
                return (beforeDiscount ? obfp + ogst : bfp + gst) + cf;
            }

            public boolean isHaveInstant() {
                return haveInstant;
            }

            public int getObfp() {
                return obfp;
            }

            public int getOgst() {
                return ogst;
            }

            public int getBfp() {
                return bfp;
            }

            public int getGst() {
                return gst;
            }

            public int getCf() {
                return cf;
            }

            public List<Fee> getFees() {
                return fees;
            }
        }

        public static class Fee implements Serializable {
            private List<ExFee> exFee;

            public List<ExFee> getExFee() {
                return exFee;
            }
        }
    }
}
