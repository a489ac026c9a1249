/*
 * Serializable type with no fields or methods; it carries no data.
 */
package com.norteren.happyeasygo.mymembership;

import java.io.Serializable;

public class MemberCenterDTO implements Serializable {
}
