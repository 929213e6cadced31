/*
 * Holds a user's profile as an optional employee, with its list of roles, plus an optional
 * merchant, on top of whatever BaseBean supplies.
 */
package com.android.yunhu.health.module.core.bean

import java.util.ArrayList

data class UserInfoBean(
    var employee: Employee?,
    var merchant: Merchant?,
) : BaseBean() {
    data class Employee(
        var id: Long?,
        var account: String?,
        var real_name: String?,
        var user_name: String?,
        var mobile: String?,
        var status: Int?,
        var is_admin: Int?,
        var role_list: ArrayList<Role>?,
    )

    data class Role(
        var account: String?,
        var role_code: String?,
        var role_name: String?,
        var status: Int?,
    )

    /**
     * Unlike Employee and Role, every Merchant field is non-nullable.
     */
    data class Merchant(
        var account: String,
        var merchant_name: String,
        var merchant_type: String,

        )
}
