/*
 * Serializable model of one room's guests, so a list of rooms can travel as an intent extra.
 * Adults and children are separate nested beans, and the child bean keeps a count next to a list
 * of age strings that the editing screen keeps at the same length.
 */
package com.norteren.happyeasygo.hotelchoiceadult;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The guests of one room: adults, and children with their ages.
 */
public class HotelGuests implements Serializable {
    /**
     * Copied from the first room into each room added on the editing screen.
     */
    private int pageType;
    private AdultBean adult;
    private ChildBean child;

    public int getPageType() {
        return pageType;
    }

    public void setPageType(int pageType) {
        this.pageType = pageType;
    }

    public AdultBean getAdult() {
        return adult;
    }

    public void setAdult(AdultBean adult) {
        this.adult = adult;
    }

    public ChildBean getChild() {
        return child;
    }

    public void setChild(ChildBean child) {
        this.child = child;
    }

    public static class AdultBean implements Serializable {
        private int number;

        public int getNumber() {
            return number;
        }

        public void setNumber(int number) {
            this.number = number;
        }
    }

    public static class ChildBean implements Serializable {
        private int number;
        /**
         * One age string per child, in order; null on a new instance until setData.
         */
        private ArrayList<String> data;

        public int getNumber() {
            return number;
        }

        public void setNumber(int number) {
            this.number = number;
        }

        public ArrayList<String> getData() {
            return data;
        }

        public void setData(ArrayList<String> data) {
            this.data = data;
        }
    }
}
