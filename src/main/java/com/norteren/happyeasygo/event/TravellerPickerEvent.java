/*
 * Immutable event that carries one SearchParam, fixed in the constructor and returned unchanged by
 * getSearchParam.
 */
package com.norteren.happyeasygo.event;

import com.norteren.happyeasygo.data.search.SearchParam;

public class TravellerPickerEvent {
    private final SearchParam searchParam;

    public TravellerPickerEvent(SearchParam searchParam) {
        this.searchParam = searchParam;
    }

    public SearchParam getSearchParam() {
        return searchParam;
    }
}
