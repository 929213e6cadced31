/*
 * Holds the required start and end times of a summary range.
 */
package com.android.yunhu.cloud.cash.module.business.bean.params

import com.android.yunhu.health.module.core.bean.BaseBean

data class TradeSummaryParams(
    var start_time: Long,
    var end_time: Long,
) : BaseBean()
