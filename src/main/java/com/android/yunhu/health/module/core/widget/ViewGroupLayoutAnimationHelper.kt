/*
 * Builds layout animations that fade a ViewGroup's children in one after another, in child order.
 * Pass the fade from getAnimationSetAlpha to makeLayoutAnimationController.
 */
package com.android.yunhu.health.module.core.widget

import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.LayoutAnimationController

/**
 * ViewGroup 子 View 依次入场的布局动画。
 */
object ViewGroupLayoutAnimationHelper {
    private const val DURATION = 300L
    /**
     * The delay is a fraction of each child's animation, so 0.3 × 300 ms puts 90 ms between the
     * starts of consecutive children.
     */
    private const val CHILD_DELAY = 0.3f

    @JvmStatic
    fun makeLayoutAnimationController(animation: Animation): LayoutAnimationController =
        LayoutAnimationController(animation, CHILD_DELAY).apply { order = LayoutAnimationController.ORDER_NORMAL }

    /** 渐显 */
    @JvmStatic
    fun getAnimationSetAlpha(): Animation = AnimationSet(true).apply {
        addAnimation(AlphaAnimation(0f, 1f).apply { duration = DURATION })
    }
}
