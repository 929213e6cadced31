/*
 * Holds one splash advertisement as returned by the server; every field may be null.
 */
package com.android.yunhu.cloud.cash.module.splash.bean

import com.android.yunhu.health.module.core.bean.BaseBean

data class SplashVO(var id:String? , var title: String?, var main_image : String?, var redirect_url: String?):BaseBean()
