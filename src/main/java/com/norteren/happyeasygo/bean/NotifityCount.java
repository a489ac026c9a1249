/*
 * Serializable type that declares no fields or methods of its own.
 */
package com.norteren.happyeasygo.bean;

import java.io.Serializable;

public class NotifityCount implements Serializable {
}
