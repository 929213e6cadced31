/*
 * Holds one page of records of type T, with total, index and size as strings.
 */
package com.android.yunhu.cloud.cash.module.billing.bean

data class PageBean<T>(
    val total:String,
    val records: List<T>,
    val page_index:String,
    val page_size: String
)
