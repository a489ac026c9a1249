/*
 * Contract for checking a flight's travellers. The result comes back through onSucc, or through
 * onFail with a message.
 */
package com.norteren.happyeasygo.data.traveller;

import com.norteren.happyeasygo.data.addtraveller.FlightPsr;
import com.norteren.happyeasygo.data.flight.FlightInfo;

import java.util.List;

public interface TravellerDataSource {

    void checkTraveller(FlightInfo flightInfo, List<FlightPsr> flightPsrs, CheckTravellerCallback callback);

    interface CheckTravellerCallback {
        void onSucc();

        void onFail(String msg);
    }
}
