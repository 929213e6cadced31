/*
 * Holds one product record as a data class, with nested types for its purchase constraint, special
 * price and activity tags. Every property is nullable, and most prices, rates and pack counts are
 * Strings, so callers must null-check and parse them before doing arithmetic.
 */
package com.android.yunhu.cloud.cash.module.home.bean

import com.android.yunhu.health.module.core.bean.BaseBean

/**
 * Only cart_num is a var, so it is the one field that can change after construction. Because
 * data-class equals and hashCode include it, changing it changes the hash of an instance used as a
 * set member or map key. The backticks are needed because a Kotlin identifier cannot start with a
 * digit.
 */
data class GoodBean(
    val `69code`: String?,
    val activities: Activities? ,
    val activity_price: String?,
    val base_unit: String?,
    val brand: String?,
    val buyable_inventory: String?,
    var cart_num: Long?,
    val constraint_condition: Int?,
    val cost_price: String?,
    val create_order_price: String?,
    val distribution_type: String?,
    val dosage_form: String?,
    val entrust_manufacturer: String?,
    val gross_profit_rate: String?,
    val id: String?,
    val is_constraint: Int?,
    val is_full_reduction: Int?,
    val is_medical_insurance: Int?,
    val is_platform_promotion: Int?,
    val is_purchasing_relationships: Int?,
    val is_special_price: Int?,
    val is_storehouse_promotion: Int?,
    val is_unpack: Int?,
    val large_pack_num: String?,
    val limit_status: String?,
    val main_image: String?,
    val manufacturer: String?,
    val max_expired_date: String?,
    val medicine: String?,
    val medium_pack_num: Int?,
    val min_expired_date: String?,
    val model: String?,
    val name: String?,
    val order: String?,
    val over_prescription_category_name: String?,
    val prescription_category_name: String?,
    val price: String?,
    val product_category_codes: List<String>?,
    val product_constraint: ProductConstraint? ,
    val product_uni: String?,
    val profit_type: String?,
    val promotion: List<Any>?,
    val registration_number: String?,
    val registration_validity_period: String?,
    val rest_inventory: Long?,
    val retail_price: String?,
    val show_specification: String?,
    val special_price: SpecialPrice? ,
    val specification: String?,
    val standard_price: String?,
    val status: String?,
    val storage_condition: String?,
    val minimal_buy_num: Long?,
    val type: Int?,
    val storehouse_id: String?,
    val storehouse_uni: String?,
    val uri: String?,
    val validity_period: String?,
    val warranty_validity: String?,
) : BaseBean() {

    // maximum_buy_num is a nullable Long, while price and gross_profit_rate stay Strings like the
    // outer record's.
    data class ProductConstraint(
        val gross_profit_rate: String?,
        val id: String?,
        val maximum_buy_num:Long?,
        val price: String?
    ):BaseBean()

    // This is a plain class, so it gets no generated equals, hashCode, copy or componentN
    // functions.
    class SpecialPrice (

        val id: String?,
        val price:String?
    ):BaseBean()

    data class GiftRule(
        val every_full: String?,
        val full_num: String?,
        val gift_num: String?
    ):BaseBean()

    // Unlike the other nested types, this one has no BaseBean supertype.
    data class Activities(
        val tags: List<String>?,
        val list: List<ActivityBean>?
    )
    // Like SpecialPrice, this is a plain class with no generated equals or copy.
    class ActivityBean(

        val tag: String?,
        val tag_describe: String?,
        val type: Int?
    ):BaseBean()

}
