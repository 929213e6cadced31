/*
 * Binds each trade-flow record to one bill-list row, and BaseQuickAdapter calls convert once per
 * row with its PayFlowInfo. pay_type picks the icon and the label family. operate_type picks
 * receipt or refund wording, the sign of the amount and its colour.
 */
package com.android.yunhu.cloud.cash.module.business.adapter

import android.widget.ImageView
import android.widget.TextView

import com.android.yunhu.cloud.cash.module.business.R
import com.android.yunhu.cloud.cash.module.business.bean.TradeFlowBean
import com.android.yunhu.health.lib.utils.PriceParser
import com.android.yunhu.health.lib.utils.SmartTimeUtils
import com.android.yunhu.health.module.core.constant.SPConstant
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

/**
 * The row layout is business_bill_item, and a null data list is passed straight to
 * BaseQuickAdapter.
 */
class BusinessBillAdapter(data: MutableList<TradeFlowBean.PayFlowInfo>?) : BaseQuickAdapter<TradeFlowBean.PayFlowInfo, BaseViewHolder>(R.layout.business_bill_item, data) {
    override fun convert(helper: BaseViewHolder, item: TradeFlowBean.PayFlowInfo?) {
        // This is null when item is null, which sends both lookups below to their else branches.
        val pay_type = item?.pay_type
        helper.getView<ImageView>(R.id.ivBillLabel)?.setImageResource(
                when (pay_type) {
                    SPConstant.PayType.PAY_TYPE_ALIPAY -> R.drawable.ic_bill_alipay
                    SPConstant.PayType.PAY_TYPE_WEIXIN -> R.drawable.ic_bill_weixin
                    SPConstant.PayType.PAY_TYPE_XIANJIN -> R.drawable.ic_bill_cash
                    else -> R.drawable.ic_bill_qita
                }

        )
        // Only operate_type 1 counts as a receipt, and any other value, null included, shows the
        // refund string; for example, Weixin with operate_type 2 gives wx_refund.
        helper.getView<TextView>(R.id.tvBillReceptType)?.let {
            val text = when (pay_type) {
                SPConstant.PayType.PAY_TYPE_ALIPAY -> when (item?.operate_type) {
                    1 -> it.context.getString(R.string.alipay_recept)
                    else -> it.context.getString(R.string.alipay_refund)
                }
                SPConstant.PayType.PAY_TYPE_WEIXIN -> when (item?.operate_type) {
                    1 -> it.context.getString(R.string.wx_recept)
                    else -> it.context.getString(R.string.wx_refund)
                }
                SPConstant.PayType.PAY_TYPE_XIANJIN -> when (item?.operate_type) {
                    1 -> it.context.getString(R.string.xianjin_recept)
                    else -> it.context.getString(R.string.xianjin_refund)
                }
                else -> when (item?.operate_type) {
                    1 -> it.context.getString(R.string.other_recept)
                    else -> it.context.getString(R.string.other_refund)
                }
            }
            it.text = text
        }

        helper.getView<TextView>(R.id.tvBillPrice)?.let {
            // Example: operate_type 1 with price 1250 shows "+" plus PriceParser's text for 1250
            // in color_cash_red, while null or any other type shows "-" in color_333333. Inside
            // branch 1, item is smart-cast to non-null.
            when (item?.operate_type) {
                1 -> {
                    it.text = "+" + PriceParser.getPriceStrByFenLong(item.price ?: 0)
                    it.setTextColor(mContext.resources.getColor(R.color.color_cash_red))
                }
                else -> {
                    it.text = "-" + PriceParser.getPriceStrByFenLong(item?.price ?: 0)
                    it.setTextColor(mContext.resources.getColor(R.color.color_333333))
                }
            }

        }

        helper.getView<TextView>(R.id.tvBillTime)?.let {
            // A null gmt_create becomes 0 rather than leaving the time blank.
            it.text = SmartTimeUtils.getTimeStr(item?.gmt_create ?: 0)
        }
        helper.getView<TextView>(R.id.tvBillNo)?.let {
            // A missing order_id is concatenated as text, giving "NO.null".
            it.text = "NO." + (item?.order_id)
        }

    }

}
