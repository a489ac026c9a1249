/*
 * A serializable class with no fields or methods, so instances carry no data.
 */
package com.norteren.happyeasygo.verifyidentity;

import java.io.Serializable;

public class VerifyOtpRequestParams implements Serializable {
}
