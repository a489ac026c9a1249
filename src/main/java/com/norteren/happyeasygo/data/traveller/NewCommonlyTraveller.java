/*
 * Empty serializable type with no fields or methods, so it holds no data of its own.
 */
package com.norteren.happyeasygo.data.traveller;

import java.io.Serializable;

public class NewCommonlyTraveller implements Serializable {
}
