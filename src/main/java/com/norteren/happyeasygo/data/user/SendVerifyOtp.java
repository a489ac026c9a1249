/*
 * An empty Serializable type without fields or methods.
 */
package com.norteren.happyeasygo.data.user;

import java.io.Serializable;

public class SendVerifyOtp implements Serializable {
}
