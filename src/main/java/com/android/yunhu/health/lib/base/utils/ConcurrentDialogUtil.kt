/*
 * Shows and hides a waiting dialog through the dialog library's static calls. The two synchronized
 * companion methods share one lock, and any exception they throw is swallowed.
 */
package com.android.yunhu.health.lib.base.utils

import android.content.Context
import com.kongzue.dialog.v2.WaitDialog

class ConcurrentDialogUtil {


    companion object {

    /**
     * 显示等待动画
     */
    @Synchronized
    fun showWaitDialog(context: Context?, tip: String, cancel: Boolean) {
        try {
            // A null context skips the dialog silently.
            if (context != null) {
                WaitDialog.show(context, tip).setCanCancel(cancel)
            }
        } catch (e: Exception) {
        }
    }

    /**
     * 关闭等待动画
     */
    @Synchronized
    fun dismissWaitDialog() {
        try {
            WaitDialog.dismiss()
        } catch (e: Exception) {
        }
    }
}}
