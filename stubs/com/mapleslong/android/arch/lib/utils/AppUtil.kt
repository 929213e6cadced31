// Stand-in for mapleslong AppUtil: the app's own version name/code read from the package manager.
// Kotlin so that both AppUtil.getVersionCode() and AppUtil.versionCode resolve. Nothing else.
package com.mapleslong.android.arch.lib.utils

import android.content.pm.PackageInfo

class AppUtil {
    companion object {
        private fun packageInfo(): PackageInfo? = try {
            val context = ContextUtil.get()
            context.packageManager.getPackageInfo(context.packageName, 0)
        } catch (e: Exception) {
            null
        }

        @JvmStatic
        fun getVersionName(): String? = packageInfo()?.versionName

        @Suppress("DEPRECATION")
        @JvmStatic
        fun getVersionCode(): Int = packageInfo()?.versionCode ?: 0

        /** Null when the package info cannot be read. */
        @Suppress("DEPRECATION")
        val versionCode: Int?
            @JvmName("versionCodeOrNull") get() = packageInfo()?.versionCode
    }
}
