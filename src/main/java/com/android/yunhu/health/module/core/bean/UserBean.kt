/*
 * Holds a user's token, names, role codes, admin flag and status; only token and username lack
 * defaults, so callers must always supply both.
 */
package com.android.yunhu.health.module.core.bean

data class UserBean(
    var token: String,
    var username: String,
    var time: String = "",
    var realName: String = "",
    var account: String = "",
    var merChantName: String = "",
    var roleName: String = "",
    var roleCodes: MutableList<String>? = null,
    var userId: String = "",
    var isAdmin: Boolean = false,
    var headImage: String? = null,
    var firstBusinessStatus: Int? =null
) : BaseBean()
