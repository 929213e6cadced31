package com.android.yunhu.health.module.core.exception

/**
 * 接口返回失败码时抛出，code/msg 取自 ApiResponse。
 */
class ApiException(val code: String?, val msg: String?) : RuntimeException(msg)
