package com.android.yunhu.health.module.core.utils

import com.google.gson.Gson

/**
 * 全局共用的 Gson；调用方既用 GsonUtil.gson 也用 GsonUtil.getGson()。
 */
object GsonUtil {
    @JvmField
    val gson: Gson = Gson()

    @JvmStatic
    fun getGson(): Gson = gson
}
