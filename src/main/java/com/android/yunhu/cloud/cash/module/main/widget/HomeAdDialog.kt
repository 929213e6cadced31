/*
 * Shows an ad image from a HomeAdVo in a dialog that only its own buttons can close. The image
 * loads from main_image with a white placeholder, and tapping it routes to the ad's uri through
 * RouterUtil and then dismisses.
 */
package com.android.yunhu.cloud.cash.module.main.widget

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.ImageView

import com.android.yunhu.cloud.cash.module.main.R
import com.android.yunhu.cloud.cash.module.main.bean.HomeAdVo
import com.android.yunhu.health.lib.utils.DensityUtil
import com.android.yunhu.health.module.core.bitmap.ImageLoader
import com.android.yunhu.health.module.core.utils.RouterUtil

/**
 * 广告
 */
class HomeAdDialog(context: Context, val homeAdVo: HomeAdVo) : Dialog(context, R.style.dialog) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val contentView = LayoutInflater.from(context).inflate(R.layout.main_home_ad_dialog, null)
        setContentView(contentView)
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        // Inside apply, this is the ImageView, so the loader takes both its context and its target
        // from the view itself.
        contentView.findViewById<ImageView>(R.id.imgAdView).apply {
            ImageLoader.getInstance()
                    .with(this.context)
                    .load(homeAdVo.main_image)
                    .setPlaceholderResId(R.drawable.icon_placeholder_white)
                    .bitmapAngle(DensityUtil.dp2px(5f))
                    .build()
                    .into(this)
            setOnClickListener {
                // When uri is null the tap does nothing and the dialog stays open, so only the
                // close button can then dismiss it.
                homeAdVo.uri?.let {
                    RouterUtil.navigation(it)
                    dismiss()
                }
            }
        }
        contentView.findViewById<ImageView>(R.id.imgClose).setOnClickListener {
            dismiss()
        }
    }
}
