/*
 * Fills the same coupon dialog row layout from a PackageCouponsBean618. It uses the same
 * storehouse_id colour choice but shows the bean's text fields without any conversion.
 */
package com.android.yunhu.cloud.cash.module.main.adapter

import android.graphics.Color
import com.android.yunhu.cloud.cash.module.main.R
import com.android.yunhu.cloud.cash.module.main.bean.PackageCouponsBean618
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class PackageCouponDialogAdapter(data: List<PackageCouponsBean618>?):
    BaseQuickAdapter<PackageCouponsBean618, BaseViewHolder>(R.layout.main_coupons_dialog_item,data) {
    override fun convert(helper: BaseViewHolder, item: PackageCouponsBean618?) {
        item?.also {
            // Values outside 0 to 2 set no background, so the views keep whatever they had.
            when(it.storehouse_id){
                0 ->{
                    helper.setBackgroundRes(R.id.valueLayout,R.drawable.icon_coupon_green)
                    helper.setBackgroundColor(R.id.infoLayout, Color.parseColor("#F5FFFC"))
                }
                1 ->{
                    helper.setBackgroundRes(R.id.valueLayout,R.drawable.icon_coupon_orange)
                    helper.setBackgroundColor(R.id.infoLayout, Color.parseColor("#FFF7F4"))
                }
                2 -> {
                    helper.setBackgroundRes(R.id.valueLayout,R.drawable.icon_coupon_pure)
                    helper.setBackgroundColor(R.id.infoLayout, Color.parseColor("#F8F6FF"))
                }
            }
            //设置布局内容
            helper.setText(R.id.tvCouponName,it.name)
            helper.setText(R.id.tvCouponLimit,it.describe)
            //拼装使用时间
            val sb = StringBuilder()
            // Usage times are appended as given, not parsed: both set gives "start-end", only a
            // start gives "start-", and neither leaves the field empty.
            if(null != it.start_using_time){
                sb.append(it.start_using_time)
                sb.append('-')
            }
            if(null != it.end_using_time){
                sb.append(it.end_using_time)
            }
            helper.setText(R.id.tvCouponTime,sb.toString())
            // price and price_limit are both shown as they stand; unlike CouponDialogAdapter, no
            // condition template is applied.
            helper.setText(R.id.tvDiscount,it.price)
            helper.setText(R.id.tvLimit,it.price_limit)
        }
    }
}
