/*
 * Holds one coupon from getPackageCoupons; every field is nullable, so readers must handle absent
 * values.
 */
package com.android.yunhu.cloud.cash.module.main.bean

data class PackageCouponsBean618(

    val describe: String?,
    val end_using_time: String?,
    val ext_type: Int?,
    val gift_type: Int?,
    val id: String?,
    val name: String?,
    val price: String?,
    val price_limit: String?,
    val start_using_time: String?,
    val storehouse_id: Int?,

    )
