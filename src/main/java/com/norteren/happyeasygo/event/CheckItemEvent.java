/*
 * Immutable event carrying a home page index and a hotel page flag, both fixed at construction and
 * read back through getters.
 */
package com.norteren.happyeasygo.event;

public class CheckItemEvent {
    private final int homePageIndex;
    private final boolean homeHotelPage;

    public CheckItemEvent(int homePageIndex, boolean homeHotelPage) {
        this.homePageIndex = homePageIndex;
        this.homeHotelPage = homeHotelPage;
    }

    public int getHomePageIndex() {
        return homePageIndex;
    }

    public boolean isHomeHotelPage() {
        return homeHotelPage;
    }
}
