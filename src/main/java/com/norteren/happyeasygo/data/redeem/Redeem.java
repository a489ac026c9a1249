/*
 * Empty serializable type with no fields or methods; it holds no data of its own.
 */
package com.norteren.happyeasygo.data.redeem;

import java.io.Serializable;

public class Redeem implements Serializable {
}
