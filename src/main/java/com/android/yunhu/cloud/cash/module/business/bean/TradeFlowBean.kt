/*
 * Holds a list of trade-flow records plus a total string. Each PayFlowInfo is one row rendered by
 * BusinessBillAdapter, which defaults its nullable fields to 0 or to fallback branches.
 */
package com.android.yunhu.cloud.cash.module.business.bean

import com.android.yunhu.health.module.core.bean.BaseBean

data class TradeFlowBean(
        var pay_flow_info_response_list: ArrayList<PayFlowInfo>?,
        val total: String
) : BaseBean() {
    data class PayFlowInfo(
            var order_id: Long?,
            var order_refund_id: Long?,
            var operate_type: Int?,
            var pay_type: Int?,
            var price: Long?,
            var gmt_create: Long?
    ) : BaseBean()
}
