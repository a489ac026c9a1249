/*
 * Serializable type that declares no fields or methods here.
 */
package com.norteren.happyeasygo.trip.refunddetail;

import java.io.Serializable;

public class RefundDetail implements Serializable {
}
