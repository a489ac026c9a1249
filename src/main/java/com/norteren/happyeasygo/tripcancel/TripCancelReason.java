/*
 * Declares a trip-cancel reason type that adds nothing to CancelReason.
 */
package com.norteren.happyeasygo.tripcancel;

import com.norteren.happyeasygo.data.common.CancelReason;

public class TripCancelReason extends CancelReason {
}
