/*
 * Every scroll started through either startScroll overload lasts mDuration milliseconds, whatever
 * duration the caller passes.
 */
package com.android.yunhu.cloud.cash.module.home.widget

import android.content.Context
import android.view.animation.Interpolator
import android.widget.Scroller

/**
 * Scroller that ignores the duration ViewPager asks for and always scrolls for mDuration ms.
 */
class FixedSpeedScroller(context: Context, interpolator: Interpolator) : Scroller(context, interpolator) {

    private var mDuration = 250

    /**
     * Only scrolls started after this call use the new duration; a scroll already running keeps
     * its own.
     */
    fun setmDuration(duration: Int) {
        mDuration = duration
    }

    override fun startScroll(startX: Int, startY: Int, dx: Int, dy: Int) {
        super.startScroll(startX, startY, dx, dy, mDuration)
    }

    override fun startScroll(startX: Int, startY: Int, dx: Int, dy: Int, duration: Int) {
        super.startScroll(startX, startY, dx, dy, mDuration)
    }
}
