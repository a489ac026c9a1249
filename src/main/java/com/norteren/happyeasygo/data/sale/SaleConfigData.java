/*
 * Empty serializable type with no fields or methods, carrying no data of its own.
 */
package com.norteren.happyeasygo.data.sale;

import java.io.Serializable;

public class SaleConfigData implements Serializable {
}
