/*
 * Opens the EnvSwitcher environment dialog when the view it is attached to is long-pressed.
 */
package com.android.yunhu.cloud.cash.module.login.view

import android.view.View
import com.android.yunhu.health.module.core.env.EnvSwitcher

/**
 * 长按弹出环境切换对话框
 */
private class EnvSwitchLongClickListener internal constructor(private val activity: LoginActivity) :
    View.OnLongClickListener {
    override fun onLongClick(v: View): Boolean {
        EnvSwitcher.showSwitchDialog(activity)
        // Returning true consumes the long press.
        return true
    }
}
