/*
 * Immutable bundle of the flight, search, price and order objects, two tokens and the contact
 * fields, set once in the constructor and read through getters. It travels inside
 * AddonsRequestData, so each referenced type must be Serializable for that bundle to be written.
 * Nothing here ties these tokens to the ones in AddOnsSearchParams.
 */
package com.norteren.happyeasygo.data.addons.requestparams;

import com.norteren.happyeasygo.bean.FlightOrder;
import com.norteren.happyeasygo.data.flight.FlightInfo;
import com.norteren.happyeasygo.data.flight.FlightPrice;
import com.norteren.happyeasygo.data.search.SearchParam;

import java.io.Serializable;

/** Everything TripDataSource.saveOrder needs, carried to the add-ons screen. */
public class SaveOrders implements Serializable {
    private final FlightInfo flightInfo;
    private final SearchParam searchParam;
    private final FlightPrice flightPrice;
    private final FlightOrder flightOrder;
    private final String taskToken;
    private final String addonSwitchToken;
    private final SaveOrderNeedSaveInfo needSaveInfo;

    /**
     * Arguments are stored without copies or null checks, so any of them may be null, and later
     * changes to the passed objects show through.
     */
    public SaveOrders(FlightInfo flightInfo, SearchParam searchParam, FlightPrice flightPrice, FlightOrder flightOrder,
                      String taskToken, String addonSwitchToken, SaveOrderNeedSaveInfo needSaveInfo) {
        this.flightInfo = flightInfo;
        this.searchParam = searchParam;
        this.flightPrice = flightPrice;
        this.flightOrder = flightOrder;
        this.taskToken = taskToken;
        this.addonSwitchToken = addonSwitchToken;
        this.needSaveInfo = needSaveInfo;
    }

    public FlightInfo getFlightInfo() {
        return flightInfo;
    }

    public SearchParam getSearchParam() {
        return searchParam;
    }

    public FlightPrice getFlightPrice() {
        return flightPrice;
    }

    public FlightOrder getFlightOrder() {
        return flightOrder;
    }

    public String getTaskToken() {
        return taskToken;
    }

    public String getAddonSwitchToken() {
        return addonSwitchToken;
    }

    public SaveOrderNeedSaveInfo getNeedSaveInfo() {
        return needSaveInfo;
    }
}
