/*
 * Empty Serializable type that GetBrandsCategoryCallBack delivers in lists.
 */
package com.norteren.happyeasygo.data.brands;

import java.io.Serializable;

public class BrandsCategory implements Serializable {
}
