/*
 * Immutable event pairing a chosen City with two int codes, pageType and type, set once in the
 * constructor and never checked against any range.
 */
package com.norteren.happyeasygo.event;

import com.norteren.happyeasygo.data.citypicker.City;

public class CityEvent {
    private final int pageType;
    private final int type;
    private final City city;

    public CityEvent(int pageType, int type, City city) {
        this.pageType = pageType;
        this.type = type;
        this.city = city;
    }

    public int getPageType() {
        return pageType;
    }

    public int getType() {
        return type;
    }

    public City getCity() {
        return city;
    }
}
