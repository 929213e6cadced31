/*
 * A single default Gson, shared by BaseBean.toJson and Retrofit's converter.
 */
package com.android.yunhu.health.module.core.utils

import com.google.gson.Gson

/**
 * 全局共用的 Gson
 */
object GsonUtil {
    val gson: Gson = Gson()
}
