/*
 * Mutable parameter object carrying one order number, extending BaseBean.
 */
package com.android.yunhu.cloud.cash.module.order.bean.params

import com.android.yunhu.health.module.core.bean.BaseBean

data class OrderDetailParams(var order_no: String) : BaseBean()
