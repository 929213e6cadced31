/*
 * A ViewPager whose height wraps its content. Each measure pass measures every attached page with
 * unbounded height, then measures itself again at exactly the largest page height.
 */
package com.android.yunhu.cloud.cash.module.home.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.viewpager.widget.ViewPager

class YHFitHeightViewPager(context: Context, attrs: AttributeSet?) : ViewPager(context, attrs) {

    // Sizes the pager to the height of its tallest child
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec) // populates the pages first
        var height = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            // UNSPECIFIED lets each page report its natural height. Pages the adapter has not
            // attached yet are not counted.
            child.measure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
            val h = child.measuredHeight
            if (h > height) height = h
        }
        // With no children, height stays 0 and the pager collapses.
        val heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY)
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

}
