/*
 * An empty serializable type; flight-number status results come as a list of it.
 */
package com.norteren.happyeasygo.data.flight;

import java.io.Serializable;

public class TrackFlightDetail implements Serializable {
}
