/*
 * A click listener that passes a click on to onSingleClick only when at least 500 ms have passed
 * since the last accepted click.
 */
package com.android.yunhu.health.module.core.widget.listener

import android.os.SystemClock
import android.view.View

/**
 * 防重复点击：间隔不足 MIN_CLICK_INTERVAL 的点击被忽略。
 */
abstract class SingleClickListener : View.OnClickListener {
    /**
     * Starting at −500 ms lets the first click pass. After a click at 1000 ms, one at 1300 is
     * dropped without resetting the window, and one at 1500 passes.
     */
    private var lastClickTime = -MIN_CLICK_INTERVAL

    override fun onClick(v: View?) {
        val now = SystemClock.elapsedRealtime()
        if (now - lastClickTime >= MIN_CLICK_INTERVAL) {
            lastClickTime = now
            onSingleClick()
        }
    }

    abstract fun onSingleClick()

    companion object {
        private const val MIN_CLICK_INTERVAL = 500L
    }
}
