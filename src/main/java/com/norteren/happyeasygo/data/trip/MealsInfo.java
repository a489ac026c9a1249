/*
 * An empty Serializable type, the element type of GetMealsInfoCallBack's list.
 */
package com.norteren.happyeasygo.data.trip;

import java.io.Serializable;

public class MealsInfo implements Serializable {
}
