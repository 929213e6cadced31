/*
 * Paging and filter values for an order list; defaults give 20 per page and pay_status 0.
 */
package com.android.yunhu.cloud.cash.module.order.bean.params

data class OrderListPO(
    val page_index: Int,
    val param: String? = null,
    val order_no: String? = null,
    val pay_mode: String? = null,
    val pay_status: Int = 0,
    val page_size: Int = 20
)
