/*
 * Empty serializable type with no fields or methods; it holds no data itself.
 */
package com.norteren.happyeasygo.data.sale;

import java.io.Serializable;

public class SaleHomeData implements Serializable {
}
