/*
 * Serializable type with no fields or methods, carrying no data.
 */
package com.norteren.happyeasygo.trip.submitquery;

import java.io.Serializable;

public class RefundQueryMessagePic implements Serializable {
}
