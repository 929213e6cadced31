/*
 * Binds each HomeCouponVo to a coupon dialog row: storehouse_id picks a colour theme, then the
 * name, description, usage period, discount and condition text are filled into the item views.
 */
package com.android.yunhu.cloud.cash.module.main.adapter

import android.graphics.Color
import com.android.yunhu.cloud.cash.module.main.R
import com.android.yunhu.cloud.cash.module.main.bean.HomeCouponVo
import com.android.yunhu.health.lib.utils.SmartTimeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class CouponDialogAdapter(data: List<HomeCouponVo>?):
        BaseQuickAdapter<HomeCouponVo, BaseViewHolder>(R.layout.main_coupons_dialog_item,data) {
    override fun convert(helper: BaseViewHolder, item: HomeCouponVo?) {
        item?.also {
            // Values 0, 1 and 2 each pick a coupon drawable and a matching info-area colour; any
            // other value sets no background, so the views keep whatever they had.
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
            helper.setText(R.id.tvCouponName,it.coupon_name)
            helper.setText(R.id.tvCouponLimit,it.coupon_description)
            //拼装使用时间
            val sb = StringBuilder()
            // Each time is converted with toLong and multiplied by 1000 before formatting, so 1000
            // becomes 1000000. With both ends set the text reads "start-stop", with only the start
            // it ends in a dash, and with neither it is empty.
            if(null != it.start_use_time){
                sb.append(SmartTimeUtils.getTimeYYYYMMDD2(it.start_use_time.toLong() * 1000))
                sb.append('-')
            }
            if(null != it.stop_use_time){
                sb.append(SmartTimeUtils.getTimeYYYYMMDD2(it.stop_use_time.toLong()*1000))
            }
            helper.setText(R.id.tvCouponTime,sb.toString())
            helper.setText(R.id.tvDiscount,it.coupon_reduce)
            // coupon_condition fills the %s placeholder of the "满%s可用" template.
            helper.setText(R.id.tvLimit,String.format("满%s可用",it.coupon_condition))
        }
    }
}
