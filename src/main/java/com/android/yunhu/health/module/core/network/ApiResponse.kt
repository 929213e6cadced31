package com.android.yunhu.health.module.core.network

import com.android.yunhu.health.module.core.bean.BaseBean

/**
 * 接口统一返回体：code 为 "0" 或 "200" 时成功，data 为业务数据。
 */
class ApiResponse<T>(val code: String?, val msg: String?, val data: T?) : BaseBean() {
    // Logged as JSON by ApiResponseUnwrapper.
    override fun toString(): String = toJson()
}
