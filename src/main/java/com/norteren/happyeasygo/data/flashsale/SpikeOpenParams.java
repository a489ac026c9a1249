/*
 * Empty serializable type declaring no fields or methods of its own.
 */
package com.norteren.happyeasygo.data.flashsale;

import java.io.Serializable;

public class SpikeOpenParams implements Serializable {
}
