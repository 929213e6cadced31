/*
 * Draws an ImageView whose four corners are cut to quarter circles, each with its own radius. The
 * radii come from XML attributes in init, where a non-zero allRadius overrides the four per-corner
 * values. Each draw renders the normal view into a new offscreen bitmap and erases the area
 * outside each corner arc with a DST_OUT paint. It then copies the result to the real canvas. The
 * corner helpers read only the width, the height and their own radius.
 */
package com.android.yunhu.health.module.core.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.android.yunhu.health.module.core.R

/**
 * 任意圆角的ImageView(可以设置任意圆角)
 */
class RoundAngleImageView : AppCompatImageView {
    /**
     * Radii are in pixels; a radius of 0 gives a square corner because its path encloses no area.
     */
    private var topLeftRadius = 0 //左上角的半径大小
    private var topRightRadius = 0
    private var bottomLeftRadius = 0
    private var bottomRightRadius = 0
    /**
     * Erases the bitmap wherever it paints; DST_OUT uses only this paint's alpha, so the white
     * colour never shows.
     */
    private var paint = Paint()
    private var paint2 = Paint() //最终绘制时用到

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        init(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(context, attrs)
    }

    constructor(context: Context) : super(context) {
        init(context, null)
    }

    private fun init(
        context: Context, attrs: AttributeSet?
    ) {
        if (attrs != null) {
            val ta = context.obtainStyledAttributes(attrs, R.styleable.RoundAngleImageView)
            val allRadius = ta.getDimensionPixelSize(R.styleable.RoundAngleImageView_allRadius, 0)
            // A non-zero allRadius wins over the per-corner attributes; when a corner attribute is
            // absent, its read falls back to the current value, 0.
            if (allRadius == 0) {
                topLeftRadius = ta.getDimensionPixelSize(
                    R.styleable.RoundAngleImageView_topLeftRadius,
                    topLeftRadius
                )
                topRightRadius = ta.getDimensionPixelSize(
                    R.styleable.RoundAngleImageView_topRightRadius,
                    topRightRadius
                )
                bottomLeftRadius = ta.getDimensionPixelSize(
                    R.styleable.RoundAngleImageView_bottomLeftRadius,
                    bottomLeftRadius
                )
                bottomRightRadius = ta.getDimensionPixelSize(
                    R.styleable.RoundAngleImageView_bottomRightRadius,
                    bottomRightRadius
                )
            } else {
                topLeftRadius = allRadius
                topRightRadius = allRadius
                bottomLeftRadius = allRadius
                bottomRightRadius = allRadius
            }
            ta.recycle()
        } else {
            // 将dp转换为px
            val density = context.resources.displayMetrics.density
            // No attributes were read on this path, so every radius is still 0 and stays 0 after
            // scaling.
            topLeftRadius = (topLeftRadius * density).toInt()
            topRightRadius = (topRightRadius * density).toInt()
            bottomLeftRadius = (bottomLeftRadius * density).toInt()
            bottomRightRadius = (bottomRightRadius * density).toInt()
        }
        paint.color = Color.WHITE
        paint.isAntiAlias = true
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OUT)
        // With no xfermode, the finished bitmap is composited in the default source-over mode.
        paint2.xfermode = null
    }

    override fun draw(canvas: Canvas) {
        // No bitmap can be made while a side is 0 (e.g. wrap_content before the image loads)
        if (width == 0 || height == 0) {
            super.draw(canvas)
            return
        }
        // Draw into an offscreen bitmap so the DST_OUT corners cut through the image only
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val bitmapCanvas = Canvas(bitmap)
        super.draw(bitmapCanvas)
        // Corner erasing has to follow super.draw, so that DST_OUT has image pixels to remove.
        drawLiftUp(bitmapCanvas)
        drawLiftDown(bitmapCanvas)
        drawRightUp(bitmapCanvas)
        drawRightDown(bitmapCanvas)
        // The erased corners are transparent, so whatever lies under the view shows through; the
        // view's own background was drawn into the bitmap as well, so it is cut too.
        canvas.drawBitmap(bitmap, 0f, 0f, paint2)
        // A new bitmap is made on every draw, so this one is recycled as soon as it has been
        // copied.
        bitmap.recycle()
    }

    /**
     * Encloses the region between the top-left corner and its arc. With r = 20 it runs from (0,20)
     * to (0,0), then to (20,0), then counterclockwise from -90° to -180° on the circle in
     * (0,0)-(40,40), ending back at (0,20).
     */
    private fun drawLiftUp(canvas: Canvas) {
        val path = Path()
        path.moveTo(0f, topLeftRadius.toFloat())
        path.lineTo(0f, 0f)
        path.lineTo(topLeftRadius.toFloat(), 0f)
        path.arcTo(
            RectF(
                0f, 0f,
                (topLeftRadius * 2).toFloat(), (topLeftRadius * 2).toFloat()
            ), -90f, -90f
        )
        path.close()
        canvas.drawPath(path, paint)
    }

    /**
     * Same shape at the bottom-left: from (0, h - r) down to (0, h), right to (r, h), then
     * clockwise from the oval's 90° point to its 180° point, which is (0, h - r).
     */
    private fun drawLiftDown(canvas: Canvas) {
        val path = Path()
        path.moveTo(0f, (height - bottomLeftRadius).toFloat())
        path.lineTo(0f, height.toFloat())
        path.lineTo(bottomLeftRadius.toFloat(), height.toFloat())
        path.arcTo(
            RectF(
                0f, (height - bottomLeftRadius * 2).toFloat(),
                (bottomLeftRadius * 2).toFloat(), height.toFloat()
            ), 90f, 90f
        )
        path.close()
        canvas.drawPath(path, paint)
    }

    /**
     * At the bottom-right the arc starts at 0°, which is the point (w, h - r) already reached, and
     * sweeps 90° to (w - r, h), where the path began.
     */
    private fun drawRightDown(canvas: Canvas) {
        val path = Path()
        path.moveTo((width - bottomRightRadius).toFloat(), height.toFloat())
        path.lineTo(width.toFloat(), height.toFloat())
        path.lineTo(width.toFloat(), (height - bottomRightRadius).toFloat())
        path.arcTo(
            RectF(
                (width - bottomRightRadius * 2).toFloat(),
                (height - bottomRightRadius * 2).toFloat(), width.toFloat(), height.toFloat()
            ), 0f, 90f
        )
        path.close()
        canvas.drawPath(path, paint)
    }

    /**
     * At the top-right the arc starts at -90°, which is (w - r, 0) where the lines end, and sweeps
     * 90° clockwise to (w, r), the starting point.
     */
    private fun drawRightUp(canvas: Canvas) {
        val path = Path()
        path.moveTo(width.toFloat(), topRightRadius.toFloat())
        path.lineTo(width.toFloat(), 0f)
        path.lineTo((width - topRightRadius).toFloat(), 0f)
        path.arcTo(
            RectF(
                (width - topRightRadius * 2).toFloat(), 0f,
                width.toFloat(), (topRightRadius * 2 + 0).toFloat()
            ), -90f, 90f
        )
        path.close()
        canvas.drawPath(path, paint)
    }
}
