/*
 * Serializable type with no fields or methods; it carries no data.
 */
package com.norteren.happyeasygo.mycommissions.bean;

import java.io.Serializable;

public class MyCommissions implements Serializable {
}
