/*
 * Holds one coupon package with its nested image settings and list of gifts, as immutable data
 * classes. All properties are nullable, so readers must handle a null for any field, including the
 * gift list.
 */
package com.android.yunhu.cloud.cash.module.main.bean

/**
 * Counts and times are kept as String?, so they must be parsed before doing arithmetic or
 * comparisons; only id is numeric.
 */
data class PackageCouponBean2(
    val created_at: String?,
    val current_user_receive_number: String?,
    val end_time: String?,
    val every_receive_number: String?,
    val ext: Ext?,
    val gift_list: List<Gift>?,
    val id: Long?,
    val main_image: String?,
    val receive_number: String?,
    val shop_number: String?,
    val start_time: String?,
    val status: String?,
    val title: String?,
    val total_number: String?
) {


    /**
     * Groups the two image strings used for opening the package.
     */
    data class Ext(
        val open_background_image: String?,
        val open_bottom_image: String?
    )
    /**
     * Its ext is typed Any?, so its runtime type must be checked before use.
     */
    data class Gift(
        val describe: String?,
        val end_using_time: String?,
        val ext: Any?,
        val ext_type: String?,
        val gift_type: String?,
        val id: String?,
        val name: String?,
        val number: String?,
        val price: String?,
        val price_limit: String?,
        val start_using_time: String?,
        val storehouse_id: String?
    ) {


        /**
         * Product details for a gift, with every price and cost kept as text.
         */
        data class Ext(
            val average_cost_price: String?,
            val cost_price: String?,
            val extra_product_code: String?,
            val id: String?,
            val main_image: String?,
            val name: String?,
            val price: String?,
            val product_uni: String?,
            val standard_price: String?,
            val type: String?
        )
    }
}
