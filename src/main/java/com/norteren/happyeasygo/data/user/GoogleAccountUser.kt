/*
 * Bundles account info, phone, contact flag, name, ids and token into one mutable Serializable
 * object.
 */
package com.norteren.happyeasygo.data.user

import java.io.Serializable

class GoogleAccountUser(
    var userInfo: GoogleAccountUserInfo?,
    var phone: String?,
    var hasContact: Boolean,
    var userName: String?,
    var userId: String?,
    var uuid: String?,
    var token:String?
) : Serializable
