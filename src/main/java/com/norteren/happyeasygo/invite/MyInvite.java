/*
 * Serializable type with no fields or methods; it carries no data.
 */
package com.norteren.happyeasygo.invite;

import java.io.Serializable;

public class MyInvite implements Serializable {
}
