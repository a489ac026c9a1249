/*
 * A Serializable class declared with no fields or methods.
 */
package com.norteren.happyeasygo.pointdetail.bean;

import java.io.Serializable;

public class PointDetailRequestResult implements Serializable {
}
