/*
 * Shows a list of home coupons under a header image, with a confirm button, in a dialog that
 * ignores back presses and outside touches. The coupon list is handed to a CouponDialogAdapter on
 * listOfCoupons, and the header loads from a bundled drawable with DensityUtil.dp2px(5f) passed to
 * bitmapAngle. All views are looked up on the inflated contentView.
 */
package com.android.yunhu.cloud.cash.module.main.widget

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.android.yunhu.cloud.cash.module.main.R
import com.android.yunhu.cloud.cash.module.main.adapter.CouponDialogAdapter
import com.android.yunhu.cloud.cash.module.main.bean.HomeCouponVo
import com.android.yunhu.health.lib.utils.DensityUtil
import com.android.yunhu.health.module.core.bitmap.ImageLoader

import java.lang.ref.WeakReference

/**
 * 首页显示优惠券
 */
class HomeCouponsDialog(context: Context, val couponDialogVos: List<HomeCouponVo>, val callBack: WeakReference<OnClickListener>) : Dialog(context, R.style.dialog) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val contentView = LayoutInflater.from(context).inflate(R.layout.main_home_coupons_dialog, null)
        setContentView(contentView)
        setCancelable(false)
        setCanceledOnTouchOutside(false)

        // Closing dismisses without calling the callback, so doOk is reached only through the
        // confirm button.
        contentView.findViewById<ImageView>(R.id.imgClose).setOnClickListener {
            dismiss()
        }
        // The listener is held weakly; if it has been collected, get() returns null and the tap
        // only dismisses.
        contentView.findViewById<TextView>(R.id.tvOk).setOnClickListener {
            callBack.get()?.doOk()
            dismiss()
        }

        //header
        ImageLoader.getInstance()
                .with(context)
                .load(R.drawable.icon_coupon_header)
                .bitmapAngle(DensityUtil.dp2px(5f))
                .build()
                .into(contentView.findViewById(R.id.imgHeader))

        //优惠券列表
        val adapter = CouponDialogAdapter(couponDialogVos)
        val recyclerView: RecyclerView = contentView.findViewById(R.id.listOfCoupons)
        recyclerView.adapter = adapter
    }

    interface OnClickListener {
        fun doOk()
    }
}
