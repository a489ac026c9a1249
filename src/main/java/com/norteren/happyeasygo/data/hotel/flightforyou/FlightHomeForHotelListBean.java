/*
 * One hotel of a hotels-for-you list: its id, name, image, whole-number price and page url. Of
 * these, only url can be replaced after the object is read, through setUrl.
 */
package com.norteren.happyeasygo.data.hotel.flightforyou;

import java.io.Serializable;

public class FlightHomeForHotelListBean implements Serializable {
    private String idString;
    private String name;
    private String img;
    private int price;
    private String url;

    public String getIdString() {
        return idString;
    }

    public String getName() {
        return name;
    }

    public String getImg() {
        return img;
    }

    public int getPrice() {
        return price;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Replaces the url the record arrived with; there is no check on the value.
     */
    public void setUrl(String url) {
        this.url = url;
    }
}
