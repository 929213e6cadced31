/*
 * Holds a nullable order id, refund order id and operation type.
 */
package com.android.yunhu.cloud.cash.module.business.bean.params

import com.android.yunhu.health.module.core.bean.BaseBean

data class TradeFlowDetailParams(
    var order_id: Long?,
    var order_refund_id: Long?,
    var operate_type: Int?,
) : BaseBean(){
}
