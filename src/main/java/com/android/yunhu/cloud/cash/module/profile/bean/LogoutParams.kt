/*
 * Holds one mutable token string in a BaseBean data class.
 */
package com.android.yunhu.cloud.cash.module.profile.bean

import com.android.yunhu.health.module.core.bean.BaseBean

data class LogoutParams(
    var token: String
) : BaseBean()
