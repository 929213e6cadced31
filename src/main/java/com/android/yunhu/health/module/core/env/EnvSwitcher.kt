/*
 * Resolves server base URLs in three tiers. A non-empty system property overrides every service.
 * Next comes the development root saved by the switch dialog, then each service's built-in
 * production URL. The dialog writes its choice to KVUtil, and the saved development root is read
 * once per process, so a new choice applies only after a restart. One override is shared, so in
 * development all services point at the same root.
 */
package com.android.yunhu.health.module.core.env

import android.app.Activity
import android.app.AlertDialog
import android.widget.EditText

import com.android.yunhu.health.lib.utils.toast.ToastUtil
import com.android.yunhu.health.module.core.constant.SPConstant
import com.mapleslong.android.arch.lib.base.utils.KVUtil

/**
 * 服务器地址。系统属性 yunhu.server.root 设置时，所有服务都指向它；
 * 否则用切换对话框保存的开发地址，再否则用正式地址。
 */
object EnvSwitcher {
    private const val PROP_SERVER_ROOT = "yunhu.server.root"
    private const val ENV_DEV = "dev"

    // Read once: a switch takes effect after the app restarts.
    private val devRoot: String? by lazy {
        val kv = KVUtil.getInstance()
        val address = kv.getString(SPConstant.KEY_DEV_ENV_ADDRESS, "")
        // Both conditions are required. A saved address is ignored when the env flag is not "dev",
        // which is the case after choosing production. A "dev" flag with an empty address falls
        // back to production.
        if (kv.getString(SPConstant.KEY_ENV, "") == ENV_DEV && !address.isNullOrEmpty()) address else null
    }

    /**
     * The property is read on every call, unlike devRoot; an empty property counts as unset.
     */
    private fun root(release: String): String =
        System.getProperty(PROP_SERVER_ROOT)?.takeIf { it.isNotEmpty() } ?: devRoot ?: release

    object RootServer {
        /**
         * A getter, not a stored value, so each read resolves the root again.
         */
        val RELEASE: String get() = root("https://api.shop.example/")
    }

    object MedicinalEquipmentServer {
        val RELEASE: String get() = root("https://medical.shop.example/")
    }

    object MeHealthUserServer {
        val RELEASE: String get() = root("https://user.shop.example/")
    }

    object CouponServer {
        val RELEASE: String get() = root("https://coupon.shop.example/")
    }

    /**
     * 环境切换：填写开发环境地址或恢复正式环境，重启应用后生效。
     */
    @JvmStatic
    fun showSwitchDialog(activity: Activity) {
        val input = EditText(activity)
        input.hint = "http://host:port/"
        // Prefilled with the root currently in effect.
        input.setText(RootServer.RELEASE)
        AlertDialog.Builder(activity)
            .setTitle("切换环境")
            .setView(input)
            .setPositiveButton("开发环境") { _, _ ->
                var address = input.text.toString().trim()
                // Blank input saves nothing; the dialog still closes.
                if (address.isEmpty()) return@setPositiveButton
                // Retrofit rejects a base URL without a trailing slash, so "host:8080" is stored
                // as "host:8080/".
                if (!address.endsWith("/")) address += "/"
                KVUtil.getInstance().putString(SPConstant.KEY_DEV_ENV_ADDRESS, address)
                // The address and the flag are both written here, since devRoot needs both.
                KVUtil.getInstance().putString(SPConstant.KEY_ENV, ENV_DEV)
                ToastUtil.showShort("已切换到开发环境，重启应用后生效")
            }
            .setNegativeButton("正式环境") { _, _ ->
                KVUtil.getInstance().putString(SPConstant.KEY_ENV, "")
                // The production button clears only the flag; the saved address stays stored but
                // is ignored.
                ToastUtil.showShort("已切换到正式环境，重启应用后生效")
            }
            .show()
    }
}
