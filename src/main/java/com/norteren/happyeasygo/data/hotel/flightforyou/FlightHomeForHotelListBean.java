package com.norteren.happyeasygo.data.hotel.flightforyou;

import java.io.Serializable;

/**
 * One hotel of "hotels for you"; url is filled from the city's map by idString.
 */
public class FlightHomeForHotelListBean implements Serializable {
    private String idString;
    private String name;
    private String imageUrl;
    private int price;
    private String url;

    public String getIdString() {
        return idString;
    }

    public String getName() {
        return name;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getPrice() {
        return price;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
