/*
 * Mutable parameter object carrying one order id, extending BaseBean.
 */
package com.android.yunhu.cloud.cash.module.order.bean.params

import com.android.yunhu.health.module.core.bean.BaseBean

data class OrderCancelParams(var order_id: String) : BaseBean()
