/*
 * Two constants, FROM and TO, with no fields or methods.
 */
package com.norteren.happyeasygo.index;

public enum AreaType {
    FROM, TO
}
