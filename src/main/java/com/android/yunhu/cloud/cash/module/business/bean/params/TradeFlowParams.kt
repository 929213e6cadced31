/*
 * Holds a required start and end time, an optional operation type, and a page size and index.
 */
package com.android.yunhu.cloud.cash.module.business.bean.params

import com.android.yunhu.health.module.core.bean.BaseBean

data class TradeFlowParams(
    var start_time: Long,
    var end_time: Long,
    var operate_type: Int?,
    var page_size: Int,
    var page_index: Int
) : BaseBean()
