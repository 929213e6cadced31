/*
 * Nullable snake_case fields describe one coupon, and the nested Limit wraps an optional list of
 * LimitGroup entries; all three types extend BaseBean and hold no logic.
 */
package com.android.yunhu.cloud.cash.module.home.bean

import com.android.yunhu.health.module.core.bean.BaseBean

/**
 * Every constructor field is a read-only val except collected_num, which is a var so a caller can
 * change that count in place; reduce and condition are strings, so any arithmetic on them needs
 * parsing first.
 */
data class CouponBean(

        val condition: String?,
        val description: String?,
        val id: String?,
        val limit_collect_num: Int?,
        val name: String?,
        val reduce: String?,
        val rest_num: Int?,
        val start_collect_time: String?,
        val start_use_time: String?,
        val status: Int?,
        val stop_collect_time: String?,
        val stop_use_time: String?,
        val storehouse_id: Int?,
        val type: Int?,
        var collected_num: Int?,

        ):BaseBean(){
        // 指定商品
        data class Limit(
                val limit_group: List<LimitGroup>?
        ):BaseBean(){

                data class LimitGroup(
                   val code: String?,
                   val first_screen_items: Int?,
                   val icon: String?,
                   val id: String?,
                   val main_image: String?,
                   val name: String?,
                   val status: Int?,
                   val sub_head: String?,
                   val title: String?,
                   val type: Int?,
                   val uri: String?,
                ):BaseBean()
        }
}
