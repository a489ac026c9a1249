/*
 * Wraps the add-on search passenger list, stored as given with no getter.
 */
package com.norteren.happyeasygo.data.addons.requestparams;

import java.util.List;

public class FareAddOnsAvReq implements java.io.Serializable {
    private List<AddOnsPassenger> passengers;

    public FareAddOnsAvReq(List<AddOnsPassenger> passengers) {
        this.passengers = passengers;
    }
}
