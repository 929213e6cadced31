package com.android.yunhu.cloud.cash.module.setting.bean

import com.android.yunhu.health.module.core.bean.BaseBean

/**
 * app大版本升级bean
 */
data class AppVersionBean(
    var client_type: Int?,
    var update_type: Int?,
    var code: Long?,
    var edition_desc: String?,
    var url: String?
) : BaseBean()
