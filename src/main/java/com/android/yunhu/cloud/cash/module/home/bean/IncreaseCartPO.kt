/*
 * Holds storehouse_uni, product_uni and num; version and token default to null.
 */
package com.android.yunhu.cloud.cash.module.home.bean

import com.android.yunhu.health.module.core.bean.BaseBean

class IncreaseCartPO(
    val storehouse_uni: String,
    val product_uni: String,
    val num: Long,
    val version: String? = null,
    val token: String? = null,
): BaseBean()
