/*
 * Holds the per-segment add-on offers from the add-on search, with no setter.
 */
package com.norteren.happyeasygo.data.addons;

import java.io.Serializable;
import java.util.List;

public class AddOnsSearch implements Serializable {
    private List<AddOnsAvRspInfo> addonAvRspInfos;

    public List<AddOnsAvRspInfo> getAddonAvRspInfos() {
        return addonAvRspInfos;
    }
}
