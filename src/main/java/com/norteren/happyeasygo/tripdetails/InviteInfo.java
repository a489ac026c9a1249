/*
 * Declares an empty Serializable type with no fields or methods.
 */
package com.norteren.happyeasygo.tripdetails;

import java.io.Serializable;

public class InviteInfo implements Serializable {
}
