/*
 * Wraps the add-on search result and a maxCount flag as received, with getters only.
 */
package com.norteren.happyeasygo.data.addons;

import java.io.Serializable;

public class AddOnsData implements Serializable {
    private AddOnsSearch addonSearch;
    private boolean maxCount;

    public AddOnsSearch getAddonSearch() {
        return addonSearch;
    }

    public boolean isMaxCount() {
        return maxCount;
    }
}
