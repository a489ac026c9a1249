/*
 * Serializable type with no fields or methods; it carries no data.
 */
package com.norteren.happyeasygo.lowprice.bean;

import java.io.Serializable;

public class LowPriceHotelListBean implements Serializable {
}
