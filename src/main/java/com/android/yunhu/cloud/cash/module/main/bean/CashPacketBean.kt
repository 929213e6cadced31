/*
 * Immutable data class of two nullable strings; it does not extend BaseBean.
 */
package com.android.yunhu.cloud.cash.module.main.bean

data class CashPacketBean(
        val money: String?,
        val redirect_url: String?
)
