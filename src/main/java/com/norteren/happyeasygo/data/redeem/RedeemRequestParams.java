/*
 * Empty serializable type with no fields or methods, so it sends no values of its own.
 */
package com.norteren.happyeasygo.data.redeem;

import java.io.Serializable;

public class RedeemRequestParams implements Serializable {
}
