package com.android.yunhu.health.module.core.bean.parmas

import com.android.yunhu.health.module.core.bean.BaseBean

/**
 * 按 id 查询员工信息的请求体。
 */
data class UserInfoParams(var id: String? = null) : BaseBean()
