/*
 * Plain holder for one day's display fields and price text, plus two flags: minValue marks the
 * cheapest day and select the chosen one.
 */
package com.norteren.happyeasygo.flightlist.view;

/** One day of the low-price date strip. */
public class LowPriceDataBean {

    private String week;
    /**
     * Written only through setYear and read only by getDate.
     */
    private String year;
    private String month;
    private String day;
    private String price;
    private boolean minValue;
    private boolean select;

    public String getWeek() {
        return week;
    }

    public void setWeek(String week) {
        this.week = week;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public boolean isMinValue() {
        return minValue;
    }

    public void setMinValue(boolean minValue) {
        this.minValue = minValue;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    /** yyyy-MM-dd, the form the presenter parses. */
    public String getDate() {
        // No padding is added, so month and day must already be two-digit strings for the
        // yyyy-MM-dd form; unset parts appear as "null".
        return year + "-" + month + "-" + day;
    }
}
