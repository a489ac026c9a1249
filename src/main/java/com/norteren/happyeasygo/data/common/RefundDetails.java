/*
 * Empty serializable type with no fields or methods of its own.
 */
package com.norteren.happyeasygo.data.common;

import java.io.Serializable;

public class RefundDetails implements Serializable {
}
