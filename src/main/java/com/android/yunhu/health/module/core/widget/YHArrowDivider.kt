/*
 * Draws a thin gray horizontal line along the bottom edge of the view, with a triangular notch
 * that rises at 90% of the padded width. onMeasure takes the full offered width and gets the
 * height from getSize. onDraw rebuilds the whole line as one stroked Path on every draw, and it
 * may shrink the notch so that it fits on the right side.
 */
package com.android.yunhu.health.module.core.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View

/**
 * 带箭头的分割线
 */

class YHArrowDivider @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) :
    View(context, attrs, defStyle) {

    /**
     * Defaults set in init are a 0.5 dp line, a notch 7 dp high and half as wide as it is long (7
     * dp per side), and a notch start at 0.9 of the width.
     */
    private var mLineWidth: Int = 0
    private var mArrowSize: Int = 0
    private var mRelativePosition: Double = 0.toDouble()
    private var mColor: Int = 0
    private val mPaint: Paint = Paint()

    private fun dp2px(dpValues: Float): Int {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValues, resources.displayMetrics).toInt()
    }

    init {
        mLineWidth = dp2px(0.5f)
        mArrowSize = dp2px(7f)
        mRelativePosition = 0.9
        mColor = Color.parseColor("#CCCCCC")
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        setMeasuredDimension(
            MeasureSpec.getSize(widthMeasureSpec),
            getSize(mArrowSize + mLineWidth, heightMeasureSpec)
        )
    }


    /**
     * AT_MOST and EXACTLY both return the offered size, so wrap_content also takes all of the
     * offered height; only UNSPECIFIED falls back to the notch height plus the line thickness.
     */
    fun getSize(size: Int, measureSpec: Int): Int {
        val mode = MeasureSpec.getMode(measureSpec)
        val measuredSize = MeasureSpec.getSize(measureSpec)
        val defaultSize = size

        return when (mode) {
            MeasureSpec.AT_MOST -> measuredSize
            MeasureSpec.EXACTLY -> measuredSize
            MeasureSpec.UNSPECIFIED -> defaultSize
            else -> defaultSize
        }
    }

    override fun onDraw(canvas: Canvas?) {
        val margin = width - paddingLeft - paddingRight
        // For example, 300px of content width puts the notch start at 270px and leaves 30px to its
        // right.
        val leftCoord = (margin.toDouble() * mRelativePosition).toInt()
        val rightCoord = margin - leftCoord
        // Shrinks the notch so it ends within the width, e.g. 15px left gives a 14px notch. The
        // reduced value stays in mArrowSize for later measures and draws.
        if (rightCoord < mArrowSize * 2) {
            mArrowSize = rightCoord / 2
        }

        mPaint.color = mColor
        mPaint.style = Paint.Style.STROKE
        mPaint.isAntiAlias = true
        mPaint.strokeWidth = mLineWidth.toFloat()
        val mPath = Path()
        // The path runs along y = height, rises mArrowSize to the notch peak, and comes back down;
        // an unspecified height of notch plus line leaves room for that rise.
        mPath.moveTo(0f, height.toFloat())
        mPath.lineTo(leftCoord.toFloat(), height.toFloat())
        mPath.lineTo((mArrowSize + leftCoord).toFloat(), (height.toFloat()-mArrowSize.toFloat()))
        mPath.lineTo((leftCoord + mArrowSize * 2).toFloat(), height.toFloat())
        mPath.lineTo(margin.toFloat(), height.toFloat())
        if (canvas != null) {
            canvas.drawPath(mPath, mPaint)
        }
        super.onDraw(canvas)
    }
}
