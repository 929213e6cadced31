/*
 * A generic page of records whose total, index and size are kept as strings.
 */
package com.android.yunhu.cloud.cash.module.order.bean

data class PageBean<T>(
    val total: String,
    val records: List<T>,
    val page_index: String,
    val page_size: String
)
