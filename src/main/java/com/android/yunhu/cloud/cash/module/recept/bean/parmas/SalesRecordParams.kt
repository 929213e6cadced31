/*
 * Wraps the order number used by the payment-status and settlement queries.
 */
package com.android.yunhu.cloud.cash.module.recept.bean.parmas

import com.android.yunhu.health.module.core.bean.BaseBean

data class SalesRecordParams(var order_no: String): BaseBean()
