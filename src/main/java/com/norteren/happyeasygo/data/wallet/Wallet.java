/*
 * Declares a serializable type with no members of its own.
 */
package com.norteren.happyeasygo.data.wallet;

import java.io.Serializable;

public class Wallet implements Serializable {
}
