package com.android.yunhu.cloud.cash.module.home.bean

/**
 * 订单状态数量
 */
data class OrderStatisticBean(
    var order_count: Long,  //订单数量
    var order_flow_amount: Long // 订单流水（单位分）
)
