/*
 * Holds two nullable counts, expired_count and will_expired_count, on top of BaseBean.
 */
package com.android.yunhu.cloud.cash.module.home.bean

import com.android.yunhu.health.module.core.bean.BaseBean

data class CertificateBean(
    val expired_count: Int?,
    val will_expired_count: Int?
) : BaseBean()
