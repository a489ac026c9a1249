/*
 * Declares no members; a serialized instance holds no state of its own.
 */
package com.norteren.happyeasygo.data.user;

import java.io.Serializable;

public class UserLowPriceFlight implements Serializable {
}
