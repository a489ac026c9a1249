/*
 * Serializable type with no fields or methods.
 */
package com.norteren.happyeasygo.bean;

import java.io.Serializable;

public class Count implements Serializable {
}
