/*
 * Holds a user's profile summary: the user record, per-status order counts, coupon, balance and
 * collected-product totals kept as strings, and an assigned salesman. The nested classes only
 * carry values, and nothing here parses or checks them. Every field is mutable and nullable except
 * hospital_account and salesman_account.
 */
package com.android.yunhu.health.module.core.bean

/**
 * As a data class, its equals, hashCode, toString and copy use only these six constructor
 * properties, not any state inherited from BaseBean.
 */
data class UserInfoMedicalBean(
    var user: User?,
    var order_statistics: OrderStatistics?,
    var user_usable_coupon_total: String?,
    var user_available_balance: String?,
    var user_collected_product_total: String?,
    var salesman: Salesman?,
) : BaseBean() {

    //用户信息
    data class User(
        var user_type_id: String?,
        var user_uni: String?,
        var name: String?,
        var main_image: String?,
        var hospital_account: String,
        var province_name: String?,
        var city_name: String?,
        var area_name: String?,
        var contacts: String?
    )

    //订单统计
    data class OrderStatistics(
        var order_total: Long?,
        var waiting_payment_total: Long?,
        var waiting_delivery_total: Long?,
        var waiting_take_delivery_total: Long?,
        var waiting_evaluate_total: Long?,
        var refund_request_total: Long?
    )

    //专属客户经理
    data class Salesman(
        var salesman_id: String?,
        var salesman_name: String?,
        var salesman_account: String
    )
}
