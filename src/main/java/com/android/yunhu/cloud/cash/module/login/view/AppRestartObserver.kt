/*
 * Restarts the app whenever the observed Boolean changes, ignoring its value, even when it is null
 * or false. It waits 500 ms on the calling thread's looper, starts the launcher activity in a
 * fresh task and then kills the current process.
 */
package com.android.yunhu.cloud.cash.module.login.view

import android.content.Intent
import android.os.Handler
import android.os.Process
import androidx.lifecycle.Observer

/**
 * 延时重启应用
 */
private class AppRestartObserver(private val activity: LoginActivity) :
    Observer<Boolean?> {
    override fun onChanged(b: Boolean?) {
        Handler().postDelayed(object : Runnable {
            override fun run() {
                val intent = activity.packageManager
                    .getLaunchIntentForPackage(activity.packageName)
                if (intent != null) {
                    // NEW_TASK with CLEAR_TASK drops the existing activity stack before the
                    // launcher activity starts.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                }
                activity.startActivity(intent)
                // 杀掉进程
                Process.killProcess(Process.myPid())
            }
        }, 500)
    }

}
