/*
 * Immutable event carrying the SearchParam given to its constructor, kept as is and returned by
 * the getter.
 */
package com.norteren.happyeasygo.event;

import com.norteren.happyeasygo.data.search.SearchParam;

public class RequestLastUnpaidOrder {
    private final SearchParam searchParam;

    public RequestLastUnpaidOrder(SearchParam searchParam) {
        this.searchParam = searchParam;
    }

    public SearchParam getSearchParam() {
        return searchParam;
    }
}
