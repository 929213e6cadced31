/*
 * Builds visitor query parameters for the online-service page from the logged-in user, with each
 * value URL-encoded. It returns an empty string when no user is available.
 */
package com.android.yunhu.health.module.core.utils

import com.android.yunhu.health.module.core.manager.AppServiceManager

import java.net.URLEncoder

/**
 * 在线客服页面的访客参数，拼在 H5UrlConstant.ONLINE_SERVICE 之后；未登录时为空。
 */
object WebImUtil {

    @JvmStatic
    fun getImUrlParams(): String {
        val userService = AppServiceManager.instance.getUserService()
        // Being logged out and being logged in without user info both yield "".
        val user = (if (userService.isLogin()) userService.userInfo else null) ?: return ""
        // Each parameter starts with '&', so the result is meant to follow a URL that already has
        // a query.
        return "&visitor_id=" + encode(user.userId) +
                "&visitor_name=" + encode(user.realName) +
                "&visitor_phone=" + encode(user.username)
    }

    /**
     * Null fields become empty values; URLEncoder turns spaces into '+'.
     */
    private fun encode(value: String?): String = URLEncoder.encode(value ?: "", "UTF-8")
}
