/*
 * Holds a merchant's trade summary: turnover, growth, order and refund totals, and nested receive
 * and refund breakdowns, with every field nullable.
 */
package com.android.yunhu.cloud.cash.module.business.bean

import com.android.yunhu.health.module.core.bean.BaseBean

import java.util.ArrayList

/**
 *商家交易汇总
 */
data class TradeSummartBean(
    var turnover: Long?,
    var growth: Float?,
    var order_count: Long?,
    var order_amount: Long?,
    var refund_order_count: Long?,
    var refund_order_amount: Long?,
    var receive_detail: PaySummaryDetail?,
    var refund_detail: PaySummaryDetail?,
) : BaseBean() {
    /**
     * One side's total amount, account and type, with its per-payment-type breakdown list.
     */
    data class PaySummaryDetail(
        var amount: Long?,
        var account: Long?,
        var type: Int?,
        var pay_detail_response_list: ArrayList<PayDetail>?
    ) : BaseBean()

    /**
     * One payment type's count and amount within a breakdown list.
     */
    data class PayDetail(
        var pay_type: Int?,
        var pay_count: Long?,
        var pay_amount: Long?,
    ) : BaseBean()

}
