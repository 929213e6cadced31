/*
 * Shows a single package image from a PackageCouponBean2 in a dialog that only its two image
 * buttons can close. Both the package image and the close button call the same optional listener
 * and then dismiss.
 */
package com.android.yunhu.cloud.cash.module.main.widget

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.widget.ImageView

import com.android.yunhu.cloud.cash.module.main.R
import com.android.yunhu.cloud.cash.module.main.bean.PackageCouponBean2
import com.android.yunhu.health.module.core.bitmap.ImageLoader

class HomeCouponsDialog2(context: Context, val bean: PackageCouponBean2) : Dialog(context, R.style.dialog) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(layoutInflater.inflate(R.layout.main_home_coupons_dialog_2, null))
        setCanceledOnTouchOutside(false)
        setCancelable(false)
        
        // With a null or empty main_image nothing is loaded, and imgPackage keeps whatever image
        // the layout gives it.
        if (!bean.main_image.isNullOrEmpty()){
            ImageLoader.getInstance()
                    .with(context)
                    .load(bean.main_image)
                    .build()
                    .into(findViewById<ImageView>(R.id.imgPackage))
        }

        // Because close and package taps both call onClick, the listener can't tell which one the
        // user chose.
        findViewById<ImageView>(R.id.imgPackage).setOnClickListener {
            onClickPackageListener?.onClick()
            dismiss()
        }
        findViewById<ImageView>(R.id.imgClose).setOnClickListener {
            onClickPackageListener?.onClick()
            dismiss()
        }
    }

    /**
     * This is set after construction; if it is still null when a button is tapped, the dialog just
     * dismisses.
     */
    var onClickPackageListener: OnClickPackageListener? = null

    interface OnClickPackageListener{
        fun onClick()
    }
}
