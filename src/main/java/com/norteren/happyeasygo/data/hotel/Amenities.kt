/*
 * Carries one hotel amenity's nullable fields; Serializable lets Java serialization carry it
 * whole.
 */
package com.norteren.happyeasygo.data.hotel

import java.io.Serializable

data class Amenities (
    val code : String?,
    val name : String?,
    val seoName : String?,
    val category : String?,
    val price : Double?
): Serializable
