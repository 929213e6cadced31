/*
 * Holds a push notice's numeric type and optional url, both with defaults.
 */
package com.android.yunhu.health.module.core.bean

data class PushNoticeBean(
    var type: Long = 0,
    var url: String? = null
): BaseBean()
