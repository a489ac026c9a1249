/*
 * Declares a serializable type with no members of its own.
 */
package com.norteren.happyeasygo.data.vipvoucher;

import java.io.Serializable;

public class VipTravellerAndVoucher implements Serializable {
}
