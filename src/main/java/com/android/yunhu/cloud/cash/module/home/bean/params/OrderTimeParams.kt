/*
 * Creation time window that requestOrderStatistic forwards unchanged to the remote order
 * statistics call.
 */
package com.android.yunhu.cloud.cash.module.home.bean.params

import com.android.yunhu.health.module.core.bean.BaseBean

data class OrderTimeParams(

    /**
     * 创建开始时间
     */
    var start_time: Long,

    /**
     * 创建结束时间
     */
    var end_time: Long
) : BaseBean()
