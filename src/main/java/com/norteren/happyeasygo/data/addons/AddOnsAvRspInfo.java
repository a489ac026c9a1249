package com.norteren.happyeasygo.data.addons;

import com.norteren.happyeasygo.data.addons.requestparams.Seat;

import java.io.Serializable;
import java.util.List;

/** What one flight segment ("DEL-BOM") offers: meals, extra baggage and its seat map. */
public class AddOnsAvRspInfo implements Serializable {
    private String segment;
    private List<Option> meals;
    private List<Option> baggages;
    private List<Seat> seats;

    public String getSegment() {
        return segment;
    }

    public List<Option> getMeals() {
        return meals;
    }

    public List<Option> getBaggages() {
        return baggages;
    }

    public List<Seat> getSeats() {
        return seats;
    }

    /** A meal or an extra baggage allowance, with its price per passenger. */
    public static class Option implements Serializable {
        private String code;
        private String name;
        private int price;
        private boolean veg;

        public String getCode() {
            return code;
        }

        public String getName() {
            return name;
        }

        public int getPrice() {
            return price;
        }

        public boolean isVeg() {
            return veg;
        }
    }
}
