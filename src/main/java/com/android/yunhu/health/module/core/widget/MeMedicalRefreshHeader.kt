/*
 * Supplies a pull-to-refresh header for SmartRefreshLayout that shows everything in one ImageView
 * driven by the layout's callbacks. While the user drags, onMoving stretches the image vertically
 * and the PullDownToRefresh state loads a static start icon. On release the start FrameAnimation
 * plays, and its end listener hands mImage over to the refreshing animation. onFinish and the
 * RefreshFinish state release both animations and leave the first refresh frame on screen. The
 * isDark flag is fixed at construction and picks the white or gray drawables for every stage.
 */
package com.android.yunhu.health.module.core.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.android.yunhu.health.lib.base.utils.FrameAnimation
import com.android.yunhu.health.module.core.R
import com.android.yunhu.health.module.core.bitmap.ImageLoader
import com.scwang.smartrefresh.layout.api.RefreshHeader
import com.scwang.smartrefresh.layout.api.RefreshKernel
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.constant.RefreshState
import com.scwang.smartrefresh.layout.constant.SpinnerStyle

class MeMedicalRefreshHeader : LinearLayout, RefreshHeader {

    /**
     * The ImageView found in the inflated layout; both frame animations and every static icon are
     * drawn into it.
     */
    private var mImage: ImageView? = null
    private var isDark: Boolean = false
    private var startAnim: FrameAnimation? = null
    private var refreshingAnim: FrameAnimation? = null
    /**
     * Tracks whether the current drag has passed the full header height; onMoving sets and clears
     * it and onFinish resets it to false.
     */
    private var hasSetPullDownAnim = false

    constructor(context: Context, isDark: Boolean) : this(context, null, isDark)

    constructor(
        context: Context,
        attrs: AttributeSet?,
        isDark: Boolean
    ) : super(context, attrs) {
        this.isDark = isDark
        // View.inflate with this as root attaches the layout to the header and returns the header,
        // so findViewById searches the inflated children.
        mImage = View.inflate(context, R.layout.view_mehealth_refresh_header, this)
            .findViewById(R.id.ivRefreshHeader)
        val refreshImages: IntArray
        val startImages: IntArray
        if (this.isDark) {
            // Seven entries, with the last repeating the first frame, which is also the image
            // RefreshFinish shows.
            refreshImages = intArrayOf(
                R.drawable.icon_refersh_white_1,
                R.drawable.icon_refersh_white_2,
                R.drawable.icon_refersh_white_3,
                R.drawable.icon_refersh_white_4,
                R.drawable.icon_refersh_white_5,
                R.drawable.icon_refersh_white_6,
                R.drawable.icon_refersh_white_1
            )
            startImages = intArrayOf(
                R.drawable.icon_start_white_1,
                R.drawable.icon_start_white_2,
                R.drawable.icon_start_white_3,
                R.drawable.icon_start_white_4,
                R.drawable.icon_start_white_5
            )
        } else {
            refreshImages = intArrayOf(
                R.drawable.icon_refersh_gray_1,
                R.drawable.icon_refersh_gray_2,
                R.drawable.icon_refersh_gray_3,
                R.drawable.icon_refersh_gray_4,
                R.drawable.icon_refersh_gray_5,
                R.drawable.icon_refersh_gray_6,
                R.drawable.icon_refersh_gray_1
            )
            startImages = intArrayOf(
                R.drawable.icon_start_gray_1,
                R.drawable.icon_start_gray_2,
                R.drawable.icon_start_gray_3,
                R.drawable.icon_start_gray_4,
                R.drawable.icon_start_gray_5
            )
        }
        // Both animations share mImage, so the order of the listener, onReleased and the release
        // calls decides which one is drawing.
        startAnim = FrameAnimation(mImage, startImages, 40, false)
        refreshingAnim = FrameAnimation(mImage, refreshImages, 25, true)
        // When the start animation ends, switch over to the looping refreshing animation
        startAnim?.setAnimationListener(object : FrameAnimation.AnimationListener {
            override fun onAnimationStart() {

            }

            // Runs when the start frames end, which follows the startAnimation call in onReleased,
            // so refreshing frames take over mImage only after the start sequence.
            override fun onAnimationEnd() {
                startAnim?.release()
                refreshingAnim?.startAnimation()
            }

            override fun onAnimationRepeat() {}
        })
        // Both are released as soon as they are built; the first startAnimation call in this class
        // is in onReleased.
        startAnim?.release()
        refreshingAnim?.release()
    }

    override fun getSpinnerStyle(): SpinnerStyle {
        // Translate makes SmartRefreshLayout move the header down together with the content
        // instead of holding it fixed behind it.
        return SpinnerStyle.Translate
    }

    override fun setPrimaryColors(vararg colors: Int) {}

    override fun onInitialized(kernel: RefreshKernel, height: Int, maxDragHeight: Int) {}

    override fun isSupportHorizontalDrag() = false

    override fun onHorizontalDrag(percentX: Float, offsetX: Int, offsetMax: Int) {

    }

    /**
     * Clears the static start icon loaded on PullDownToRefresh, so the start frames begin on an
     * empty image.
     */
    override fun onReleased(refreshLayout: RefreshLayout, height: Int, maxDragHeight: Int) {
        mImage?.setImageResource(0)
        startAnim?.startAnimation()
    }

    override fun onStartAnimator(refreshLayout: RefreshLayout, height: Int, maxDragHeight: Int) {
    }

    /**
     * Returns 720, the delay in milliseconds SmartRefreshLayout waits before collapsing the
     * header; resetting hasSetPullDownAnim here means the next drag starts from false.
     */
    override fun onFinish(refreshLayout: RefreshLayout, success: Boolean): Int {
        refreshingAnim?.release()
        startAnim?.release()
        hasSetPullDownAnim = false
        return 720
    }

    override fun onStateChanged(
        refreshLayout: RefreshLayout,
        oldState: RefreshState,
        newState: RefreshState
    ) {
        when (newState) {
            // Clearing the background and image first means the loaded icon replaces any frame
            // left over from the previous refresh.
            RefreshState.PullDownToRefresh -> {
                mImage?.setBackgroundResource(0)
                mImage?.setImageResource(0)
                if (isDark) {
                    ImageLoader.getInstance()
                        .with(context)
                        .centerCrop(true)
                        .load(R.drawable.icon_refresh_start)
                        .build()
                        .into(mImage)
                } else {
                    ImageLoader.getInstance()
                        .with(context)
                        .centerCrop(true)
                        .load(R.drawable.icon_refresh_start_gray)
                        .build()
                        .into(mImage)
                }

            }
            // Releases both frame sequences and shows the first refresh frame, the drawable that
            // both refresh frame arrays begin and end with, while the header collapses.
            RefreshState.RefreshFinish -> {
                startAnim?.release()
                refreshingAnim?.release()
                mImage?.setBackgroundResource(0)
                mImage?.setImageResource(0)
                if (isDark) {
                    ImageLoader.getInstance()
                        .with(context)
                        .centerCrop(true)
                        .load(R.drawable.icon_refersh_white_1)
                        .build()
                        .into(mImage)
                } else {
                    ImageLoader.getInstance()
                        .with(context)
                        .centerCrop(true)
                        .load(R.drawable.icon_refersh_gray_1)
                        .build()
                        .into(mImage)
                }


            }
            else -> {
            }
        }
    }

    override fun getView(): View {
        return this
    }

    override fun onMoving(
        isDragging: Boolean,
        percent: Float,
        offset: Int,
        height: Int,
        maxDragHeight: Int
    ) {
        // Maps the pull fraction to vertical scale: the image is hidden below half the header
        // height, grows linearly after that (percent 0.75 gives 2 * 0.25 = 0.5), and stays at full
        // size from 1 upward, including overscroll.
        if (percent < 0.5) {
            mImage?.scaleY = 0f
        } else if (percent < 1) {
            mImage?.scaleY = (2 * (percent - 0.5)).toFloat()
            if (hasSetPullDownAnim) {
                hasSetPullDownAnim = false
            }
        } else if (percent >= 1) {
            mImage?.scaleY = 1f
            if (!hasSetPullDownAnim) {
                hasSetPullDownAnim = true
            }
        }
    }
}
