/*
 * Paged keyword query where keywords and page index may be null and page size defaults to twenty.
 */
package com.android.yunhu.cloud.cash.module.billing.bean.param

data class PrescriptionAuditPO(
    val key_words: String?,
    val page_index: Int? = null,
    val page_size: Int = 20
)
