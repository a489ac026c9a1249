/*
 * Serializable type with no fields or methods, so instances carry no data.
 */
package com.norteren.happyeasygo.trip.queryrecord;

import java.io.Serializable;

public class ChangeDataMap implements Serializable {
}
