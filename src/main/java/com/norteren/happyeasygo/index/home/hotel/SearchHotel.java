/*
 * Builds the hotel search from a chosen city and a date-picker event. newInstance copies the
 * destination fields and formats both dates. Guests are attached afterwards through setGuests, so
 * a newly built instance has null guests until that call.
 */
package com.norteren.happyeasygo.index.home.hotel;

import com.norteren.happyeasygo.data.hotel.CityHotel;
import com.norteren.happyeasygo.event.HotelDatePickerEvent;
import com.norteren.heglibrary.common.DateUtil;

import java.util.List;

/**
 * The hotel search sent to the hotel list page as JSON (the "p" parameter).
 */
public class SearchHotel {
    private String name;
    private String code;
    private String flag;
    private String cityId;
    private String checkIn;
    private String checkOut;
    private List<GuestsBean> guests;

    /**
     * A null cityHotel leaves name, code, flag and cityId null, but the dates are still set.
     * hotelDatePickerEvent has no null check, so it must not be null.
     */
    public static SearchHotel newInstance(CityHotel cityHotel, HotelDatePickerEvent hotelDatePickerEvent) {
        SearchHotel searchHotel = new SearchHotel();
        if (cityHotel != null) {
            searchHotel.name = cityHotel.getName();
            searchHotel.code = cityHotel.getCode();
            searchHotel.flag = cityHotel.getFlag();
            // This compiles only because CityHotel's getCityId yields a String, matching this
            // String field rather than the int cityId in HotelDefaultData.
            searchHotel.cityId = cityHotel.getCityId();
        }
        // Both calendars are formatted by DateUtil.getYYYYMMDD. Check-out is not compared with
        // check-in here, so their order is whatever the picker event holds.
        searchHotel.checkIn = DateUtil.getYYYYMMDD(hotelDatePickerEvent.getCheckInCalendar());
        searchHotel.checkOut = DateUtil.getYYYYMMDD(hotelDatePickerEvent.getCheckOutCalendar());
        return searchHotel;
    }

    public List<GuestsBean> getGuests() {
        return guests;
    }

    public void setGuests(List<GuestsBean> guests) {
        this.guests = guests;
    }

    /**
     * One room's guests as sent in the search: an id, adult and child counts, ages as strings and
     * an active flag. Unlike HotelDefaultData.GuestsBean, it is mutable through setters.
     */
    public static class GuestsBean {
        private int id;
        private int adult;
        private int child;
        private List<String> age;
        private boolean isActive;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getAdult() {
            return adult;
        }

        public void setAdult(int adult) {
            this.adult = adult;
        }

        public int getChild() {
            return child;
        }

        public void setChild(int child) {
            this.child = child;
        }

        public List<String> getAge() {
            return age;
        }

        public void setAge(List<String> age) {
            this.age = age;
        }

        public boolean isActive() {
            return isActive;
        }

        public void setActive(boolean active) {
            isActive = active;
        }
    }
}
