/*
 * Requests one page of employees by role, defaulting to SALESMAN and twenty per page.
 */
package com.android.yunhu.cloud.cash.module.billing.bean.param

data class EmployeeQueryPO(
    val page_index: Int,
    val role_code: String = "SALESMAN",
    val page_size: Int = 20,
)
