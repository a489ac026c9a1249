/*
 * Holds the state of a flight-list filter and tells whether it narrows the results. The
 * constructor fixes the price bounds, traveller count and flags, and resets the price range, stops
 * and time sections to their no-filter defaults; callers then change choices through the setters
 * or by editing the live lists the getters return. isApplyFilter compares the current choices with
 * those defaults, counting return-leg stops and time sections only for international searches.
 */
package com.norteren.happyeasygo.data.flight;

import com.norteren.happyeasygo.data.common.AirLine;
import com.norteren.happyeasygo.data.search.SearchParam;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The choices of the flight-list filter: price cap, stops (3 = any), time sections (0 = all day),
 * airlines; r-fields are the return leg's (rStops1, rTimeSection1, raTimeSection1 for pairs).
 */
public class Filter implements Serializable {
    /**
     * The fixed price bounds; filterMinPrice and filterMaxPrice start equal to them, and
     * isApplyFilter treats any move inside them as a narrowing.
     */
    private final int minPrice;
    private final int maxPrice;
    private int filterMinPrice;
    private int filterMaxPrice;
    /**
     * Taken from the search's total count, or 1 when no search is given.
     */
    private final int travellerNum;
    private final XBean xBean;
    private final boolean departFlight;
    /**
     * Decides whether the return-leg stop and time-section lists count in isApplyFilter.
     */
    private final boolean intl;
    /**
     * progress and maxProcess start at 100 and minProcess at 0; these values are only stored and
     * returned here, and nothing here ties them to the prices.
     */
    private int progress;
    private int minProcess;
    private int maxProcess;
    private List<AirLine> airLineList;
    private List<AirLine> rAirLineList;
    private List<Integer> stops;
    private List<Integer> timeSection;
    private List<Integer> aTimeSection;
    private List<Integer> rStops;
    private List<Integer> rStops1;
    private List<Integer> rTimeSection;
    private List<Integer> rTimeSection1;
    private List<Integer> raTimeSection;
    private List<Integer> raTimeSection1;

    public Filter(int type, int minPrice, int maxPrice, List<AirLine> airLineList, List<AirLine> rAirLineList,
                  SearchParam searchParam, XBean xBean, boolean departFlight, boolean intl) {
        this.minPrice = minPrice;
        this.maxPrice = maxPrice;
        this.filterMinPrice = minPrice;
        this.filterMaxPrice = maxPrice;
        // Null lists become empty ones so isAll can iterate; an empty list counts as all airlines.
        this.airLineList = airLineList == null ? new ArrayList<>() : airLineList;
        this.rAirLineList = rAirLineList == null ? new ArrayList<>() : rAirLineList;
        this.travellerNum = searchParam == null ? 1 : searchParam.getTotalNum();
        this.xBean = xBean;
        this.departFlight = departFlight;
        this.intl = intl;
        progress = 100;
        maxProcess = 100;
        // 3 in a stops list and 0 in a time-section list are the no-filter values isApplyFilter
        // looks for.
        stops = any(3);
        rStops = any(3);
        rStops1 = any(3);
        timeSection = any(0);
        aTimeSection = any(0);
        rTimeSection = any(0);
        rTimeSection1 = any(0);
        raTimeSection = any(0);
        raTimeSection1 = any(0);
    }

    /**
     * Copying into an ArrayList matters because Arrays.asList alone is fixed-size, so callers
     * could not add or remove choices on the default lists.
     */
    private static List<Integer> any(int value) {
        return new ArrayList<>(Arrays.asList(value));
    }

    public int getMinPrice() {
        return minPrice;
    }

    public int getMaxPrice() {
        return maxPrice;
    }

    public int getFilterMinPrice() {
        return filterMinPrice;
    }

    public int getFilterMaxPrice() {
        return filterMaxPrice;
    }

    public void setFilterMaxPrice(int filterMaxPrice) {
        this.filterMaxPrice = filterMaxPrice;
    }

    public int getTravellerNum() {
        return travellerNum;
    }

    public XBean getXBean() {
        return xBean;
    }

    public boolean isDepartFlight() {
        return departFlight;
    }

    /** No airline ticked, or every one ticked: the airline step keeps all flights. */
    public boolean isAllAl() {
        return isAll(airLineList);
    }

    /**
     * The same test for the second airline list; it counts in isApplyFilter whether or not the
     * search is international.
     */
    public boolean isAllAlIn() {
        return isAll(rAirLineList);
    }

    private static boolean isAll(List<AirLine> airLines) {
        int selected = 0;
        for (AirLine airLine : airLines) {
            if (airLine.isSelected()) {
                selected++;
            }
        }
        // Example with five airlines: two selected gives false, none or all five give true; an
        // empty list gives 0 == 0 and so true.
        return selected == 0 || selected == airLines.size();
    }

    public boolean isNonStop() {
        // True only for the exact list [0]; [0, 1] gives false.
        return stops.size() == 1 && stops.get(0) == 0;
    }

    /** True when any choice narrows the list. */
    public boolean isApplyFilter() {
        // && binds tighter than ||, so a domestic search needs only stops to contain 3, while an
        // international one also needs rStops and rStops1 to. Example: intl with rStops [1] makes
        // anyStops false, so the filter applies.
        boolean anyStops = stops.contains(3) && (!intl || rStops.contains(3) && rStops1.contains(3));
        // All six time lists must contain 0 for an international search, only the two
        // departure-leg lists otherwise.
        boolean allDay = timeSection.contains(0) && aTimeSection.contains(0)
                && (!intl || rTimeSection.contains(0) && rTimeSection1.contains(0)
                && raTimeSection.contains(0) && raTimeSection1.contains(0));
        // Example: bounds 2000 to 9000 with filterMaxPrice lowered to 7000 gives 7000 < 9000, so
        // the filter applies even with every other choice at its default.
        return filterMaxPrice < maxPrice || filterMinPrice > minPrice || !anyStops || !allDay
                || !isAllAl() || !isAllAlIn();
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public int getMinProcess() {
        return minProcess;
    }

    public void setMinProcess(int minProcess) {
        this.minProcess = minProcess;
    }

    public int getMaxProcess() {
        return maxProcess;
    }

    public void setMaxProcess(int maxProcess) {
        this.maxProcess = maxProcess;
    }

    public List<AirLine> getAirLineList() {
        return airLineList;
    }

    public void setAirLineList(List<AirLine> airLineList) {
        this.airLineList = airLineList;
    }

    public List<AirLine> getrAirLineList() {
        return rAirLineList;
    }

    public void setrAirLineList(List<AirLine> rAirLineList) {
        this.rAirLineList = rAirLineList;
    }

    public List<Integer> getStops() {
        return stops;
    }

    /**
     * Stores the caller's list without copying, so later changes to it show through; the same
     * holds for every list setter below.
     */
    public void setStops(List<Integer> stops) {
        this.stops = stops;
    }

    public List<Integer> getTimeSection() {
        return timeSection;
    }

    public void setTimeSection(List<Integer> timeSection) {
        this.timeSection = timeSection;
    }

    public List<Integer> getaTimeSection() {
        return aTimeSection;
    }

    public void setaTimeSection(List<Integer> aTimeSection) {
        this.aTimeSection = aTimeSection;
    }

    public List<Integer> getrStops() {
        return rStops;
    }

    public void setrStops(List<Integer> rStops) {
        this.rStops = rStops;
    }

    public List<Integer> getrStops1() {
        return rStops1;
    }

    public void setrStops1(List<Integer> rStops1) {
        this.rStops1 = rStops1;
    }

    public List<Integer> getrTimeSection() {
        return rTimeSection;
    }

    public void setrTimeSection(List<Integer> rTimeSection) {
        this.rTimeSection = rTimeSection;
    }

    public List<Integer> getrTimeSection1() {
        return rTimeSection1;
    }

    public void setrTimeSection1(List<Integer> rTimeSection1) {
        this.rTimeSection1 = rTimeSection1;
    }

    public List<Integer> getRaTimeSection() {
        return raTimeSection;
    }

    public void setRaTimeSection(List<Integer> raTimeSection) {
        this.raTimeSection = raTimeSection;
    }

    public List<Integer> getRaTimeSection1() {
        return raTimeSection1;
    }

    public void setRaTimeSection1(List<Integer> raTimeSection1) {
        this.raTimeSection1 = raTimeSection1;
    }
}
