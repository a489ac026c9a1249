/*
 * Plain class without fields or methods; it carries no data.
 */
package com.norteren.happyeasygo.trip.submitquery;

public class SubmitData {

}
