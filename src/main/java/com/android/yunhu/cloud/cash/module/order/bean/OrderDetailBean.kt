/*
 * Groups one sales_recored record and a list of RetreatModeBean entries as plain data classes;
 * both properties are nullable and have no defaults.
 */
package com.android.yunhu.cloud.cash.module.order.bean

import com.android.yunhu.health.module.core.bean.BaseBean

import java.util.ArrayList

data class OrderDetailBean(
    var sales_recored: OrderInfoBean?,
    var retreat_mode_list: ArrayList<RetreatModeBean>?
) {
    /**
     * Every field is nullable except purchaser_address, which needs a non-null String whenever
     * this object is built.
     */
    data class OrderInfoBean(
        var id: Long?,
        var pay_status: Int?,
        var order_no: String?,
        var cashier: String?,
        var seller: String?,
        var create_time: Long?,
        var received_amount: Long?,
        var cope_amount: Long?,
        var discount_price: Long?,
        var wipe_amount: Long?,
        var change_amount: Long?,
        var real_amount:Long?,
        var purchaser_name: String?,
        var purchaser_mobile: String?,
        var purchaser_sex: String?,
        var purchaser_age: String?,
        var purchaser_address: String,
        var purchaser_prescription: String?,
        var prescription_status: Int?
    ) : BaseBean()

    /**
     * One entry of retreat_mode_list; data class equality compares only id, mode, mode_name and
     * amount.
     */
    data class RetreatModeBean(
        var id: Long?,
        var mode: Int?,
        var mode_name: String?,
        var amount: Long?
    ) : BaseBean()

}
