/*
 * Empty marker class; it holds no fields and is told apart only by its type.
 */
package com.norteren.happyeasygo.event;

public class PayPalPostEvent {
}
