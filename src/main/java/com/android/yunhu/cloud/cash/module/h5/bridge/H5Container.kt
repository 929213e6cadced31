package com.android.yunhu.cloud.cash.module.h5.bridge

import android.app.Activity
import android.os.Handler

import com.android.yunhu.cloud.cash.module.h5.view.YHScrollWebView

/**
 * The page hosting the H5 bridge. It gives bridge handlers the activity, a handler and the web
 * view.
 */
interface H5Container {

    fun getH5Activity(): Activity

    fun getHandler(): Handler

    fun getH5WebView(): YHScrollWebView

    fun scrollTop(top: Boolean)
}
