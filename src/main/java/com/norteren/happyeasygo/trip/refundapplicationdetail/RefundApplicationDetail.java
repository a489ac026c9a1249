/*
 * Serializable type with no fields or methods of its own.
 */
package com.norteren.happyeasygo.trip.refundapplicationdetail;

import java.io.Serializable;

public class RefundApplicationDetail implements Serializable {
}
