/*
 * Pairs a sales record id with a prescription string; both are required and mutable.
 */
package com.android.yunhu.cloud.cash.module.order.bean.params

import com.android.yunhu.health.module.core.bean.BaseBean

data class RelationPrescriptionParams(
    var sales_record_id: String,
    var purchaser_prescription: String
) : BaseBean()
