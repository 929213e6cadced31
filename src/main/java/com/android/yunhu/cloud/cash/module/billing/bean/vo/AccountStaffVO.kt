/*
 * Pairs an account string with that account's mutable list of staff beans.
 */
package com.android.yunhu.cloud.cash.module.billing.bean.vo

import com.android.yunhu.cloud.cash.module.billing.bean.StaffBean

data class AccountStaffVO(
    val employee_list: MutableList<StaffBean>,
    val account: String
)
