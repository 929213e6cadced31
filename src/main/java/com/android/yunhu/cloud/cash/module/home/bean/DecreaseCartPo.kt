/*
 * Holds three non-null values: storehouse and product strings plus a Long count.
 */
package com.android.yunhu.cloud.cash.module.home.bean

import com.android.yunhu.health.module.core.bean.BaseBean

class DecreaseCartPo(
        val storehouse_uni:String,
        val product_uni: String,
        val num: Long):BaseBean(){
}
