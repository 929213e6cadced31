/*
 * Shows a coupon gift package in two stages: first a tappable package view, then an animated
 * reveal of the coupon list. The coupon beans go straight into a PackageCouponDialogAdapter on
 * listOfCoupons when the dialog is created. The caller's OnClickListener is held through a
 * WeakReference, so the callback is skipped once that listener has been collected. doAnimate runs
 * only from the package tap: it swaps the package view for the content view, then grows the
 * content and fades in the gift list.
 */
package com.android.yunhu.cloud.cash.module.main.widget

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.animation.LayoutAnimationController
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.recyclerview.widget.RecyclerView

import com.android.yunhu.cloud.cash.module.main.R
import com.android.yunhu.cloud.cash.module.main.adapter.PackageCouponDialogAdapter
import com.android.yunhu.cloud.cash.module.main.bean.PackageCouponsBean618
import com.android.yunhu.health.lib.utils.DensityUtil
import com.android.yunhu.health.module.core.widget.ViewGroupLayoutAnimationHelper

import java.lang.ref.WeakReference

/**
 * 首页优惠券礼包
 */
class CouponsPackageDialog618(context: Context, val couponDialogVos: List<PackageCouponsBean618>, val callBack: WeakReference<OnClickListener>) : Dialog(context, R.style.dialog) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutInflater.from(context).inflate(R.layout.main_home_coupons_package_dialog, null))
        setCancelable(false)
        setCanceledOnTouchOutside(false)

        val adapter = PackageCouponDialogAdapter(couponDialogVos)
        val recyclerView: RecyclerView = findViewById(R.id.listOfCoupons)
        recyclerView.adapter = adapter

        // The callback fires before the animation starts, and doAnimate hides dialogPackage, so
        // after one tap it can't be tapped again.
        findViewById<FrameLayout>(R.id.dialogPackage).setOnClickListener {
            callBack.get()?.doOpenPackage()
            doAnimate()
        }
        findViewById<ImageView>(R.id.imgClose).setOnClickListener {
            dismiss()
        }
    }

    private fun doAnimate() {
        findViewById<RelativeLayout>(R.id.dialogContent).visibility = View.VISIBLE
        findViewById<FrameLayout>(R.id.dialogPackage).visibility = View.GONE
        val animatorSet = AnimatorSet()
        animatorSet.duration = 300


        val scaleHeader = ObjectAnimator.ofFloat(findViewById<ImageView>(R.id.imgContentHeader), "alpha", 1f, 0.5f)
        val scaleHeader2 = ObjectAnimator.ofFloat(findViewById<ImageView>(R.id.imgContentHeader2), "alpha", 0f, 1f)

        //高度变化，从当前高度到252dp
        val heightValues = IntArray(2)
        // The start is whatever increaseHeightLayout currently measures, and the end is the pixel
        // value DensityUtil.dp2px gives for 252. For example, a start of 400 and an end of 756
        // animates the height upward through every value in between.
        heightValues[0] =findViewById<FrameLayout>(R.id.increaseHeightLayout).measuredHeight
        heightValues[1] = DensityUtil.dp2px(252)
        val valueAnimator: ValueAnimator = ValueAnimator.ofInt(*heightValues)
        valueAnimator.addUpdateListener { animation ->
            //主动获取属性值
            val currentValue = animation.animatedValue
            val layoutParams = findViewById<FrameLayout>(R.id.increaseHeightLayout).layoutParams
            // animatedValue comes back typed as Any, so it is turned into a height through its
            // string form. Setting layoutParams again and requesting layout makes each frame's
            // height take effect.
            layoutParams.height = Integer.parseInt(currentValue.toString())
            findViewById<FrameLayout>(R.id.increaseHeightLayout).layoutParams = layoutParams
            findViewById<FrameLayout>(R.id.increaseHeightLayout).requestLayout()
        }
        valueAnimator.duration = 500

        // after() makes the imgContentHeader2 fade wait until the height animation has finished,
        // so the set plays the two one after the other.
        animatorSet.play(scaleHeader2).after(valueAnimator)
        animatorSet.start()
        animatorSet.addListener(object : Animator.AnimatorListener{
            override fun onAnimationCancel(animation: Animator?) {
            }
            // dialogGift becomes visible only when the whole set has ended. Its children then
            // enter through a layout animation built from the helper's alpha animation set.
            override fun onAnimationEnd(animation: Animator?) {
                val animationController: LayoutAnimationController = ViewGroupLayoutAnimationHelper.makeLayoutAnimationController(ViewGroupLayoutAnimationHelper.getAnimationSetAlpha())
                findViewById<LinearLayout>(R.id.dialogGift).layoutAnimation = animationController
                findViewById<LinearLayout>(R.id.dialogGift).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.dialogGift).scheduleLayoutAnimation()
            }
            override fun onAnimationRepeat(animation: Animator?) {
            }
            override fun onAnimationStart(animation: Animator?) {
            }

        })
    }

    interface OnClickListener {
        fun doOpenPackage()
    }
}
