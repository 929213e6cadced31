/*
 * Holds one staff member's record, with a nested Role type for the entries of role_list.
 */
package com.android.yunhu.cloud.cash.module.billing.bean

/**
 * All twenty properties are non-null vals, and the generated equals and copy cover each of them.
 */
data class StaffBean(
    val account: String,
    val birthday: Long,
    val create_time: Long,
    val email: String,
    val gender: Int,
    val hire_date: Long,
    val id: String,
    val id_card: String,
    val is_admin: Int,
    val last_ver: Int,
    val mobile: String,
    val nation: String,
    val password: String,
    val real_name: String,
    val remark: String,
    val role_id_list: List<Any>,
    val role_list: List<Role>,
    val status: Int,
    val update_time: Long,
    val user_name: String
) {
    /**
     * Unlike the outer class, every field here is a nullable var, so a Role can be changed after
     * it is built.
     */
    data class Role(
        var account: String?,
        var role_code: String?,
        var role_name: String?,
        var status: Int?
    )
}
