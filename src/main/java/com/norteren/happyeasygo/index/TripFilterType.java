/*
 * The two trip kinds; a search set to ROUND_TRIP also carries a return date.
 */
package com.norteren.happyeasygo.index;

public enum TripFilterType {
    ONE_WAY, ROUND_TRIP
}
