/*
 * Empty serializable type declaring no fields or methods of its own.
 */
package com.norteren.happyeasygo.data.coupons;

import java.io.Serializable;

public class MyCouponsData implements Serializable {
}
