/*
 * Five read-only nullable fields extending BaseBean, so every field may be null.
 */
package com.android.yunhu.cloud.cash.module.main.bean

import com.android.yunhu.health.module.core.bean.BaseBean

data class HomeAdVo(
        val content: String?,
        val main_image: String?,
        val title: String?,
        val uri: String?,
        val uri_type: Int?
) : BaseBean()
