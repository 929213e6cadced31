/*
 * Holds one goods line of an order detail, with item, stock and sales-record ids, quantities,
 * prices and drug catalogue data. Every property is mutable and nullable except location_type,
 * which each construction must supply.
 */
package com.android.yunhu.cloud.cash.module.order.bean

import com.android.yunhu.health.module.core.bean.BaseBean

/**
 * As a data class, its equality, hashCode, toString and copy are built from all of these
 * constructor properties.
 */
data class OrderDetailGoodItemBean(
    var id: Long?,
    var account: String?,
    var item_id: Long?,
    var stock_total_id: Long?,
    var sales_record_id: Long?,
    var order_no: String?,
    var drug_type: Int?,
    var num: Int?,
    var discount: Int?,
    var discount_price: Long?,
    var pay_price:Long?,
    var retail_price:Long?,
    var create_time:Long?,
    var refund_num: Long?,
    var retreat_num: Long?,

    var code: String?,
    var general_name: String?,
    var name: String?,
    var manufacturer: String?,
    var approval_num: String?,
    var bar_code: String?,
    var place_production: String?,
    var sales_unit: String?,
    var purchase_amount_limit: Long?,
    var specification: String?,
    var containing_ephedrine: String?,
    var batch_number: String?,
    var warehouse_id: Long?,
    var location_name: String?,
    var location_type: Long,



    ): BaseBean()
