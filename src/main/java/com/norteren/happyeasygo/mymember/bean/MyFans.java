/*
 * Serializable type with no fields or methods; it carries no data.
 */
package com.norteren.happyeasygo.mymember.bean;

import java.io.Serializable;

public class MyFans implements Serializable {
}
