/*
 * Carries the flight-status filter choices to FlightsDataSource.getFilterFlightDynamicsList, which
 * applies them to a FlightDynamics list: the chosen time sections, an all-airlines switch, an
 * airline list and a code-share switch.
 */
package com.norteren.happyeasygo.data.flight;

import com.norteren.happyeasygo.data.common.AirLine;

import java.io.Serializable;
import java.util.List;

/**
 * Flight-status list filter. Time sections: 0 any, 1-4 the four six-hour blocks of the day.
 */
public class FlightDynamicsListFilter implements Serializable {
    private List<Integer> timeSection;
    private boolean allAl;
    private List<AirLine> airLineList;
    private boolean enableCodeShare;

    /**
     * Both lists are stored as passed, not copied, so later changes the caller makes to them show
     * through this filter.
     */
    public FlightDynamicsListFilter(List<Integer> timeSection, boolean allAl, List<AirLine> airLineList, boolean enableCodeShare) {
        this.timeSection = timeSection;
        this.allAl = allAl;
        this.airLineList = airLineList;
        this.enableCodeShare = enableCodeShare;
    }

    public List<Integer> getTimeSection() {
        return timeSection;
    }

    public void setTimeSection(List<Integer> timeSection) {
        this.timeSection = timeSection;
    }

    public boolean isAllAl() {
        return allAl;
    }

    public void setAllAl(boolean allAl) {
        this.allAl = allAl;
    }

    /**
     * The airline list has no setter, so it is fixed when the filter is built.
     */
    public List<AirLine> getAirLineList() {
        return airLineList;
    }

    public boolean isEnableCodeShare() {
        return enableCodeShare;
    }

    public void setEnableCodeShare(boolean enableCodeShare) {
        this.enableCodeShare = enableCodeShare;
    }
}
