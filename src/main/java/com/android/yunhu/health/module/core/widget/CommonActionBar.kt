/*
 * A title bar built in code as a FrameLayout of overlapping children. At the start sits a back
 * arrow with a text label stacked on top of it. In the middle is a centered single-line title, and
 * at the end are a text button and an image button that stay hidden until set. By default the
 * arrow unwraps the context to its Activity and calls onBackPressed. The public setters swap
 * icons, colors, texts, visibility and click listeners after construction.
 */
package com.android.yunhu.health.module.core.widget

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Color
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import com.android.yunhu.health.module.core.R

/**
 * 通用标题栏：左侧返回按钮（默认关闭所在页面）、居中标题、右侧文字或图片按钮。
 */
class CommonActionBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * 48dp, used both as the bar's minimum height and as the square size of the side buttons.
     */
    private val barHeight = dp(48)
    private val btnBack = ImageView(context)
    private val tvBack = TextView(context)
    private val tvTitle = TextView(context)
    private val tvRight = TextView(context)
    private val imgRight = ImageView(context)

    init {
        // Only a minimum, so a taller layout height still applies.
        minimumHeight = barHeight
        setBackgroundColor(Color.WHITE)

        btnBack.scaleType = ImageView.ScaleType.CENTER
        btnBack.setImageResource(R.drawable.icon_left_arrow)
        btnBack.contentDescription = "返回"
        // The context may be a ContextWrapper, so findActivity unwraps it; if no Activity is
        // found, the click does nothing.
        btnBack.setOnClickListener { findActivity(getContext())?.onBackPressed() }
        addView(btnBack, LayoutParams(barHeight, barHeight, Gravity.START or Gravity.CENTER_VERTICAL))

        tvTitle.textSize = 17f
        tvTitle.setTextColor(Color.parseColor("#333333"))
        tvTitle.gravity = Gravity.CENTER
        tvTitle.maxLines = 1
        tvTitle.ellipsize = TextUtils.TruncateAt.END
        // Side margins of one bar height keep a long title clear of the side buttons; it
        // ellipsizes at the end instead.
        addView(tvTitle, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER).apply {
            leftMargin = barHeight
            rightMargin = barHeight
        })

        tvRight.textSize = 15f
        tvRight.setTextColor(Color.parseColor("#333333"))
        tvRight.gravity = Gravity.CENTER
        tvRight.setPadding(dp(12), 0, dp(12), 0)
        // Stays hidden until setTextTopRight is called.
        tvRight.visibility = View.GONE
        addView(tvRight, LayoutParams(LayoutParams.WRAP_CONTENT, barHeight, Gravity.END or Gravity.CENTER_VERTICAL))

        imgRight.scaleType = ImageView.ScaleType.CENTER
        imgRight.visibility = View.GONE
        // Shares the END position with tvRight, so setting both makes them overlap.
        addView(imgRight, LayoutParams(barHeight, barHeight, Gravity.END or Gravity.CENTER_VERTICAL))

        // 按钮上的文字，不接收点击，点击落到下面的按钮
        tvBack.text = "返回"
        tvBack.setTextColor(Color.parseColor("#333333"))
        tvBack.gravity = Gravity.CENTER
        // Added last, so it draws on top of btnBack.
        addView(tvBack, LayoutParams(barHeight, barHeight, Gravity.START or Gravity.CENTER_VERTICAL))
    }

    fun setTitle(title: String) {
        tvTitle.text = title
    }

    fun setTitleColor(color: Int) {
        tvTitle.setTextColor(color)
        // The back label follows the title color.
        tvBack.setTextColor(color)
    }

    fun setLeftImageButton(@DrawableRes resId: Int) {
        btnBack.setImageResource(resId)
    }

    fun setActionBarBackgroundColor(color: Int) {
        setBackgroundColor(color)
    }

    fun setBtnBackPressClickListener(listener: View.OnClickListener) {
        // Replaces the default back behavior.
        btnBack.setOnClickListener(listener)
    }

    fun hideLeftButton(hide: Boolean) {
        btnBack.visibility = if (hide) View.GONE else View.VISIBLE
        // The label mirrors the arrow's visibility.
        tvBack.visibility = btnBack.visibility
    }

    fun setImageTopRight(@DrawableRes resId: Int, listener: View.OnClickListener) {
        imgRight.setImageResource(resId)
        imgRight.setOnClickListener(listener)
        imgRight.visibility = View.VISIBLE
    }

    fun setTextTopRight(text: String, listener: View.OnClickListener) {
        tvRight.text = text
        tvRight.setOnClickListener(listener)
        tvRight.visibility = View.VISIBLE
    }

    fun setTextTopRightColor(color: Int) {
        tvRight.setTextColor(color)
    }

    /**
     * Same rounding as DensityUtil.dp2px, but using this view's resources: 48dp at density 3 gives
     * 144px.
     */
    private fun dp(value: Int): Int = (value * resources.displayMetrics.density + 0.5f).toInt()

    /**
     * The recursion stops at the first Activity, or at a context that is not a wrapper.
     */
    private fun findActivity(context: Context?): Activity? = when (context) {
        is Activity -> context
        is ContextWrapper -> findActivity(context.baseContext)
        else -> null
    }
}
