/*
 * Carries an order_id and an out_trade_no, either of which may be null.
 */
package com.android.yunhu.cloud.cash.module.recept.bean

data class PayResultBean(
    var order_id: Long?,
    var out_trade_no: String?
)
