/*
 * Empty serializable type; it holds no fields and defines no behaviour.
 */
package com.norteren.happyeasygo.hoteltopnotificationdetail;

import java.io.Serializable;

public class HomeTopNotificationDetail implements Serializable {
}
