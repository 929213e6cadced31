/*
 * Paged stock item query by one required search string, twenty results per page by default.
 */
package com.android.yunhu.cloud.cash.module.billing.bean.param

data class QueryStockItemPO(
    val param: String,
    val page_index: Int,
    val page_size: Int = 20
)
