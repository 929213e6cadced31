/*
 * Parameters requestModuleItems sends, with optional pagination.
 */
package com.android.yunhu.cloud.cash.module.home.bean.params

data class ModuleItemPo(
    val id: String,
    val is_sub: Int,
    val pagination: Pagination? = null
) {
    /**
     * page_size defaults to 100 when only page_no is given.
     */
    data class Pagination(
        val page_no: Int,
        val page_size: Int  = 100
    )
}
