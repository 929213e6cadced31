package com.android.yunhu.cloud.cash.module.login.bean

import com.android.yunhu.health.module.core.bean.BaseBean

/**
 * 手机密码登录po
 */
data class PhoneLoginPO(
    var user_name: String,
    var password: String,
    var account:String?
):BaseBean()
