/*
 * Empty marker class; an instance has no state beyond its type.
 */
package com.norteren.happyeasygo.event;

public class SaveOrder {
}
