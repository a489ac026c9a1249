/*
 * Read-only holder for the hotel form's starting values: adult and child limits, a destination
 * given by name, code, flag, cityId and cityName, check-in and check-out strings, and a list of
 * guest groups. The class declares only getters, so its own code never changes a field once the
 * field is filled.
 */
package com.norteren.happyeasygo.index.home.hotel;

import java.util.List;

/** The hotel form's starting values from the server. */
public class HotelDefaultData {
    private int maxAdult;
    private int maxChild;
    private String name;
    private String code;
    private String flag;
    private int cityId;
    private String cityName;
    private String checkIn;
    private String checkOut;
    private List<GuestsBean> guests;

    public int getMaxAdult() {
        return maxAdult;
    }

    public int getMaxChild() {
        return maxChild;
    }

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    public String getFlag() {
        return flag;
    }

    public int getCityId() {
        return cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public String getCheckIn() {
        return checkIn;
    }

    public String getCheckOut() {
        return checkOut;
    }

    public List<GuestsBean> getGuests() {
        return guests;
    }

    /**
     * One guest group: adult and child counts plus ages held as strings. No rule in this class
     * ties the size of the age list to child.
     */
    public static class GuestsBean {
        private int adult;
        private int child;
        private List<String> age;

        public int getAdult() {
            return adult;
        }

        public int getChild() {
            return child;
        }

        public List<String> getAge() {
            return age;
        }
    }
}
