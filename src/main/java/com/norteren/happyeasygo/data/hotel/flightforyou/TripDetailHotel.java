/*
 * A hotel shown with a trip: name, image url, address, whole-number price and page url, with
 * getters only, so nothing in the class assigns its fields.
 */
package com.norteren.happyeasygo.data.hotel.flightforyou;

public class TripDetailHotel {
    private String hotelName;
    private String imageUrl;
    private String address;
    private int price;
    private String url;

    public String getHotelName() {
        return hotelName;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getAddress() {
        return address;
    }

    public int getPrice() {
        return price;
    }

    public String getUrl() {
        return url;
    }
}
