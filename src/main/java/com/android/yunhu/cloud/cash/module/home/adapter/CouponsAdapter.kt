/*
 * Binds coupon cards in rows of three, filling value, type and a threshold label, and sets the
 * claim button from the remaining and collected counts. Tapping the button posts the coupon id to
 * liveGetCoupon for an observer. It also stores the coupon and the tapped TextView in CartHelper
 * so later code can update that button. Each item's width is derived from targetViewWidth, so it
 * should be set before items bind.
 */
package com.android.yunhu.cloud.cash.module.home.adapter

import android.widget.TextView

import androidx.lifecycle.MutableLiveData

import com.android.yunhu.cloud.cash.module.home.R
import com.android.yunhu.cloud.cash.module.home.bean.CouponBean
import com.android.yunhu.cloud.cash.module.home.utils.CartHelper
import com.android.yunhu.health.lib.utils.DensityUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class CouponsAdapter(data:List<CouponBean>?, val liveGetCoupon: MutableLiveData<String>):
    BaseQuickAdapter<CouponBean, BaseViewHolder>(R.layout.home_static_coupon_item,data) {

    var targetViewWidth = 0 //控件要显示的宽度

    override fun convert(helper: BaseViewHolder, item: CouponBean?) {
        val lp = helper.itemView.layoutParams
        // Each item gets a third of the target width minus a 10dp gap. For example, with
        // targetViewWidth 1080 and dp2px(10f) returning 30, the width is 1080/3 - 30 = 330 pixels.
        lp.width = targetViewWidth/3-DensityUtil.dp2px(10f)//每行显示3个
        helper.itemView.layoutParams = lp

        item?.let {
            val couponValue = item.reduce?:""
            val limitCondition = item.condition?:""
            // A null condition or reduce becomes an empty string, so the label never shows the
            // text null.
            val limitDesc = String.format("满%s减%s",limitCondition,couponValue)
            val couponType = item.description
            helper.setText(R.id.tvCouponValue,couponValue)
                .setText(R.id.tvCouponType,couponType)
                .setText(R.id.tvCouponLimit,limitDesc)
            //优惠券状态设置
            val tvGet = helper.getView<TextView>(R.id.tvGet)
            val restNum = item.rest_num
            // The sold-out check runs first, so it wins over the already-collected state.
            if (restNum != null && restNum==0){//当restNum=0，表示优惠券已全部领完
                tvGet.text="已领完"
                tvGet.isEnabled = false
                tvGet.alpha=0.4f
            }else{
                val limitCollectNum = item.limit_collect_num
                //当两者都不为0，且相等时，说明这张券已领取过
                if (limitCollectNum!=null && limitCollectNum!=0 && limitCollectNum==item.collected_num){
                    tvGet.text="已领取"
                    tvGet.isEnabled = false
                    tvGet.alpha=0.4f
                }else{
                    // Any other case, including null counts, leaves the button claimable. Every
                    // branch resets text, enabled state and alpha because recycled views keep the
                    // previous item's values.
                    tvGet.text="立即领取"
                    tvGet.isEnabled = true
                    tvGet.alpha=1f
                }

            }
            // A disabled view delivers no clicks, so this fires only while the coupon is
            // claimable.
            tvGet.setOnClickListener {
                liveGetCoupon.value = item.id
                CartHelper.mCouponBean = item
                CartHelper.setTargetTextView(it as TextView)
            }
        }
    }

}
