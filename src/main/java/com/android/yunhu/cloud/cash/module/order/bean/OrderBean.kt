/*
 * Immutable record of a single sale order, holding cashier, buyer, prescription, payment and
 * amount fields; being a data class, its equals, hashCode, copy and toString cover every
 * constructor property.
 */
package com.android.yunhu.cloud.cash.module.order.bean

/**
 * Every property is non-nullable and has no default, so all must be supplied at construction;
 * amounts and statuses are plain Int values with no range or consistency checks here.
 */
data class OrderBean(
    val cashier: String,
    val cashier_id: String,
    val change_amount: Int, //找零
    val cope_amount: Int, //应收金额
    val create_time: String, //订单创建时间
    val id: String,
    val order_no: String, //订单号
    val original_amount: Int, //原价
    val pay_mode: String, //支付方式
    val prescription_status: Int, //处方状态
    val purchaser_address: String,
    val purchaser_age: Int,
    val purchaser_mobile: String,
    val purchaser_name: String,
    val purchaser_prescription: String, //处方id
    val purchaser_sex: Int,
    val real_amount: Int, //实收金额
    val received_amount: Int,
    val sales_item_gsp_type: Int,
    val seller: String, //销售员
    val seller_id: String,
    val pay_status: Int, //支付状态
    val order_name: String, //订单名称
    val sales_total: Int, //商品总数量
    val wipe_amount: Int //抹零金额
)
