/*
 * Holds one entry read by both adapters here, which show only main_image and title.
 */
package com.android.yunhu.cloud.cash.module.home.bean

import com.android.yunhu.health.module.core.bean.BaseBean

data class BannerBean(
    val content: String?,
    val main_image: String?,
    val title: String?,
    val uri: String?
) : BaseBean()
