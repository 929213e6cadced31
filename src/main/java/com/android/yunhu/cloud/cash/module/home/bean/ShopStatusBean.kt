/*
 * Holds a nullable status code, an earlier status code and a URL.
 */
package com.android.yunhu.cloud.cash.module.home.bean

data class ShopStatusBean(
    val apply_first_business_url: String?,
    val first_business_status: Int?,
    val ori_first_business_status: Int?
)
