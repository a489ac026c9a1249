/*
 * Collects what a flight booking needs: the travellers, contact details, GST details, a list of
 * BDCode entries, and the insurance, total, days and coupon values. It is Serializable, so it can
 * travel between screens as one object. Most fields pair a getter with a setter, but insurance,
 * total, days and the coupon pair can only be written. toAddOnsPassengers reads the traveller list
 * to build the add-ons passenger list.
 */
package com.norteren.happyeasygo.bean;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.norteren.happyeasygo.data.addons.requestparams.AddOnsPassenger;
import com.norteren.happyeasygo.data.addtraveller.FlightPsr;
import com.norteren.happyeasygo.data.salebdcoupon.requestparams.BDCode;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FlightOrder implements Serializable {
    private List<FlightPsr> flightPsrList;
    private String contactName;
    private String contactEmail;
    private String contactMob;
    private GstInfo ordersGSTInfo;
    private ArrayList<BDCode> bdcodeArr;
    private boolean insurance;
    private int total;
    private int days;
    private int couponAmount;
    private String couponCode;

    public List<FlightPsr> getFlightPsrList() {
        return flightPsrList;
    }

    public void setFlightPsrList(List<FlightPsr> flightPsrList) {
        this.flightPsrList = flightPsrList;
    }

    public String getContactName() {
        return contactName;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public String getContactEmail() {
        return contactEmail;
    }

    public void setContactEmail(String contactEmail) {
        this.contactEmail = contactEmail;
    }

    public String getContactMob() {
        return contactMob;
    }

    public void setContactMob(String contactMob) {
        this.contactMob = contactMob;
    }

    public GstInfo getOrdersGSTInfo() {
        return ordersGSTInfo;
    }

    public void setOrdersGSTInfo(GstInfo ordersGSTInfo) {
        this.ordersGSTInfo = ordersGSTInfo;
    }

    public ArrayList<BDCode> getBdcodeArr() {
        return bdcodeArr;
    }

    public void setBdcodeArr(ArrayList<BDCode> bdcodeArr) {
        this.bdcodeArr = bdcodeArr;
    }

    public void setInsurance(boolean insurance) {
        this.insurance = insurance;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setDays(int days) {
        this.days = days;
    }

    /**
     * Amount and code are set in one call so they always change together; setCouponParamsIsNull
     * resets both at once, to 0 and null.
     */
    public void setCouponAmount(int couponAmount, String couponCode) {
        this.couponAmount = couponAmount;
        this.couponCode = couponCode;
    }

    public void setCouponParamsIsNull() {
        couponAmount = 0;
        couponCode = null;
    }

    /** The travellers by name, as the add-ons request takes them. */
    public List<AddOnsPassenger> toAddOnsPassengers() {
        // A null traveller list gives an empty list, never null; each traveller adds exactly one
        // entry, in list order.
        List<AddOnsPassenger> passengers = new ArrayList<>();
        Gson gson = new Gson();
        if (flightPsrList != null) {
            for (FlightPsr psr : flightPsrList) {
                // Only first and last name are copied; Gson matches JSON member names to field
                // names, so any AddOnsPassenger fields not named firstName or lastName stay at
                // their defaults.
                JsonObject json = new JsonObject();
                json.addProperty("firstName", psr.getPassengerFirstName());
                json.addProperty("lastName", psr.getPassengerLastName());
                passengers.add(gson.fromJson(json, AddOnsPassenger.class));
            }
        }
        return passengers;
    }
}
