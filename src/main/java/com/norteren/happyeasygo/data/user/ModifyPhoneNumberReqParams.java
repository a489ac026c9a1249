/*
 * An empty Serializable type, the request argument of verifyMobilePhone.
 */
package com.norteren.happyeasygo.data.user;

import java.io.Serializable;

public class ModifyPhoneNumberReqParams implements Serializable {
}
