/*
 * Plain class with no fields or methods; instances carry no state.
 */
package com.norteren.happyeasygo.trip.queryrecord;

public class ChangeDataRequest {

}
