package com.android.yunhu.health.module.core.bean

import com.android.yunhu.health.module.core.utils.GsonUtil

import java.io.Serializable

/**
 * Base of the beans; toJson serializes the bean with the shared Gson.
 */
open class BaseBean : Serializable {
    fun toJson(): String = GsonUtil.gson.toJson(this)
}
