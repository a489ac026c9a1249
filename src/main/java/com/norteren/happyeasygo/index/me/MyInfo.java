/*
 * Empty Serializable class that declares no fields or methods of its own.
 */
package com.norteren.happyeasygo.index.me;

import java.io.Serializable;

public class MyInfo implements Serializable {
}
