/*
 * Parameters getTradeFlow sends for trade flow: a creation time window, a nullable operate_type,
 * and page_size and page_index.
 */
package com.android.yunhu.cloud.cash.module.home.bean.params

import com.android.yunhu.health.module.core.bean.BaseBean

data class HomeFlowParams(

    /**
     * 创建开始时间
     */
    var start_time: Long,

    /**
     * 创建结束时间
     */
    var end_time: Long,

    var operate_type: Int?,
    /**
     * 分页查询的条数
     */
    var page_size: Int,

    /**
     * 分页页数
     */
    var page_index: Int
) : BaseBean()
