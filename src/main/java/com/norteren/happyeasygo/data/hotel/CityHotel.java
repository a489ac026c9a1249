/*
 * Immutable hotel destination value: the constructor sets all seven fields and the getters only
 * read them, so a changed destination needs a new instance.
 */
package com.norteren.happyeasygo.data.hotel;

import java.io.Serializable;

/**
 * A hotel destination: a city, an area or one hotel (flag "city" / "area" / "hotel").
 */
public class CityHotel implements Serializable {
    private String code;
    private String name;
    private String flag;
    private String cityId;
    private String cityName;
    private int hotelCount;
    private boolean history;

    /**
     * Arguments are stored as given, with no null or range checks. A null flag or a negative
     * hotelCount passes straight through to whatever reads it.
     */
    public CityHotel(String code, String name, String flag, String cityId, String cityName, int hotelCount, boolean history) {
        this.code = code;
        this.name = name;
        this.flag = flag;
        this.cityId = cityId;
        this.cityName = cityName;
        this.hotelCount = hotelCount;
        this.history = history;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public String getFlag() {
        return flag;
    }

    public String getCityId() {
        return cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public int getHotelCount() {
        return hotelCount;
    }

    public boolean isHistory() {
        return history;
    }
}
