/*
 * Wraps ARouter to open pages from strings. navigation sorts a path into an app deep link, a web
 * URL shown in the web page route, or a plain route path. The other helpers attach bundles, start
 * pages for a result, or inject route arguments.
 */
package com.android.yunhu.health.module.core.utils

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.launcher.ARouter

class RouterUtil {

    companion object {

        @JvmStatic
        fun navigation(path: String?, @android.content.Intent.Flags flag: Int = -1): Any? {
            if (path.isNullOrEmpty()) {
                return null
            }
            try {
                if (path!!.startsWith("http://app.example/openApp/")) {
                    var routerPath =
                        path.substring("http://app.example/openApp/".length - 1, path.length)
                    // The flag is not applied on this path.
                    return checkParams(routerPath, path)
                } else if (path.startsWith("http") || path.startsWith("www")) {
                    // Any other http or www string opens in the web route, again without the
                    // passed flag.
                    return navigationWebView(path)
                } else {
                    return ARouter.getInstance().build(path)
                        .withFlags(flag).navigation()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return null
        }

        private fun checkParams(routerPath: String, path: String): Any? {
            return ARouter.getInstance().build(routerPath)
                .navigation()
        }

        @JvmStatic
        private fun navigationWebView(url: String?, @android.content.Intent.Flags flag: Int = -1): Any? {
            if (url.isNullOrEmpty()){
                return null
            }
            // The web route receives the trimmed URL under the key "url".
            var postcard = ARouter.getInstance().build("/web/main")
            postcard.withFlags(flag)
            return postcard.withString("url", url!!.trim())
                .navigation()
        }

        @JvmStatic
        fun navigation(path: String, bundle: Bundle): Any? {
            return ARouter.getInstance().build(path)
                .withBundle("bundle", bundle)
                .navigation()
        }

        /**
         * 从 Activity 跳转到 扫码
         */
        @JvmStatic
        fun navigationScanCode(context: Activity, requestCode: Int) {
            // no FLAG_ACTIVITY_NEW_TASK: a new task cancels the result at once
            ARouter.getInstance().build("/scancode/main")
                .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .navigation(context, requestCode)
        }

        @JvmStatic
        fun navigationForResult(context: Activity, path: String, requestCode: Int, bundle: Bundle? = null) {
            var postcard = ARouter.getInstance().build(path)
            if (bundle != null) {
                postcard.withBundle("bundle", bundle)
            }
            postcard.navigation(context, requestCode)
        }

        /**
         * 注入路由参数
         */
        fun inject(thiz: Any) {
            ARouter.getInstance().inject(thiz);
        }

        /**
         * 跳转页面，bundle 中的值直接作为参数（不放在 "bundle" 下）
         */
        @JvmStatic
        fun navigationWithExtras(path: String, bundle: Bundle): Any? {
            return ARouter.getInstance().build(path)
                .with(bundle)
                .navigation()
        }

    }

}
