/*
 * An empty Serializable type with no fields of its own.
 */
package com.norteren.happyeasygo.data.user;

import java.io.Serializable;

public class ScanQRCode implements Serializable {
}
