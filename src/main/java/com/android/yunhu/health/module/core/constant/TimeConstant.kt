/*
 * Holds timing values for the home page banner and its refresh.
 */
package com.android.yunhu.health.module.core.constant

object TimeConstant {
    const val HOME_BANNER_SCROLL_TIME = 5000L
    const val HOME_BANNER_SCROLL_SPEED = 500

    /**
     * 首页刷新最大时间
     */
    const val HOME_REFRESH_MAX_TIME = 4000
}
