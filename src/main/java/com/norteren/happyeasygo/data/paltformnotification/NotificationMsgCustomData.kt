/*
 * Holds nullable title and link strings as one Serializable value, so Java serialization can carry
 * them together.
 */
package com.norteren.happyeasygo.data.paltformnotification

import java.io.Serializable

data class NotificationMsgCustomData(
    val linkToApp: String?,
    val linkToAndroidAppHref: String?,
    val title: String?,
    val href: String?
):Serializable
