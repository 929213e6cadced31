/*
 * Data class of five nullable var fields, each reassignable after construction; extends BaseBean.
 */
package com.android.yunhu.cloud.cash.module.main.bean

import com.android.yunhu.health.module.core.bean.BaseBean

data class AppVersionBean(
        var client_type: Int?,
        var update_type: Int?,
        var code: Long?,
        var edition_desc: String?,
        var url: String?
) : BaseBean()
