/*
 * Carries the fields of a single trade-flow entry's detail, and all are nullable except account,
 * which must be supplied.
 */
package com.android.yunhu.cloud.cash.module.business.bean

import com.android.yunhu.health.module.core.bean.BaseBean

data class TradeFlowDetailBean(
        var order_id: Long?,
        var order_refund_id: Long?,
        var operate_type: Int?,
        var item_name: String?,
        var account: String
) : BaseBean() {
}
