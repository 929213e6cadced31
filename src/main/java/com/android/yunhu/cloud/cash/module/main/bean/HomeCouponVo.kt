/*
 * Immutable data class holding seventeen nullable fields and extending BaseBean.
 */
package com.android.yunhu.cloud.cash.module.main.bean

import com.android.yunhu.health.module.core.bean.BaseBean

/**
 * Every field is nullable; start_use_time and stop_use_time are Long, the other numeric fields are
 * Int, and both coupon_id and id are strings.
 */
data class HomeCouponVo(
        val code: String?,
        val coupon_condition: String?,
        val coupon_description: String?,
        val coupon_id: String?,
        val coupon_image: String?,
        val coupon_name: String?,
        val coupon_reduce: String?,
        val coupon_type: Int?,
        val exchangeable_num: Int?,
        val exchanged_num: Int?,
        val hospital_account: String?,
        val id: String?,
        val no_use_limit: Int?,
        val start_use_time: Long?,
        val status: Int?,
        val stop_use_time: Long?,
        val storehouse_id: Int?
) : BaseBean()
