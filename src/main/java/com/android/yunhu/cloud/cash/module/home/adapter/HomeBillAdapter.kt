/*
 * Renders one payment-flow record per row. The pay type picks the icon and, together with the
 * operate type, the receipt or refund label. The operate type alone decides the sign and colour of
 * the amount. Time and order number fill the remaining fields. Every view lookup sits in a
 * null-safe let, and a null item is tolerated through safe calls, with price and time falling back
 * to 0.
 */
package com.android.yunhu.cloud.cash.module.home.adapter

import android.widget.ImageView
import android.widget.TextView

import com.android.yunhu.cloud.cash.module.home.R
import com.android.yunhu.cloud.cash.module.home.bean.HomeFlowBean
import com.android.yunhu.health.lib.utils.PriceParser
import com.android.yunhu.health.lib.utils.SmartTimeUtils
import com.android.yunhu.health.module.core.constant.SPConstant
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class HomeBillAdapter(data: MutableList<HomeFlowBean.PayFlowInfo>?) :
    BaseQuickAdapter<HomeFlowBean.PayFlowInfo, BaseViewHolder>(R.layout.home_bill_item, data){

    override fun convert(helper: BaseViewHolder, item: HomeFlowBean.PayFlowInfo?) {
        val payType = item?.pay_type //流水类型 2微信 3支付宝 5现金 其余为其他
        val operateType = item?.operate_type  //交易方式  1收款，其余为退款
        helper.getView<ImageView>(R.id.ivBillLabel)?.let { ivBillLabel->
            val labelRes = when(payType){
                SPConstant.PayType.PAY_TYPE_ALIPAY->R.drawable.icon_bill_alipay
                SPConstant.PayType.PAY_TYPE_WEIXIN->R.drawable.icon_bill_weixin
                SPConstant.PayType.PAY_TYPE_XIANJIN->R.drawable.icon_bill_cash
                else->R.drawable.icon_bill_qita
            }
            ivBillLabel.setImageResource(labelRes)
        }
        helper.getView<TextView>(R.id.tvBillReceptType)?.let { tvBillReceptType->
            val str = when(payType){
                // Only operateType 1 counts as a receipt; any other value, null included, selects
                // the refund string for that pay type.
                SPConstant.PayType.PAY_TYPE_ALIPAY-> if (operateType==1) R.string.home_alipay_recept else R.string.home_alipay_refund
                SPConstant.PayType.PAY_TYPE_WEIXIN-> if (operateType==1) R.string.home_wx_recept else R.string.home_wx_refund
                SPConstant.PayType.PAY_TYPE_XIANJIN-> if (operateType==1) R.string.home_xianjin_recept else R.string.home_xianjin_refund
                else-> if (operateType==1) R.string.home_other_recept else R.string.home_other_refund
            }
            tvBillReceptType.text = tvBillReceptType.context.getString(str)
        }
        helper.getView<TextView>(R.id.tvBillPrice)?.let { tvBillPrice->
            if (operateType==1) {
                // Receipts get a plus sign and red text. A null item or price is formatted as 0.
                tvBillPrice.text = "+${PriceParser.getPriceStrByFenLong(item?.price?:0L)}"
                tvBillPrice.setTextColor(mContext.resources.getColor(R.color.color_cash_red))
            }else{
                tvBillPrice.text = "-${PriceParser.getPriceStrByFenLong(item?.price?:0L)}"
                tvBillPrice.setTextColor(mContext.resources.getColor(R.color.color_333333))
            }
        }
        // A missing gmt_create is passed to SmartTimeUtils as 0.
        helper.getView<TextView>(R.id.tvBillTime)?.let { tvBillTime->
            tvBillTime.text = SmartTimeUtils.getTimeStr(item?.gmt_create?:0L)
        }
        helper.getView<TextView>(R.id.tvBillNo)?.let { tvBillNo->
            tvBillNo.text = "NO.${item?.order_id}"
        }
    }
}
