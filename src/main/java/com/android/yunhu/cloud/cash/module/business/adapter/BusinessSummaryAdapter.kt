/*
 * Binds each per-pay-type summary entry to one row of the receipts summary list, and
 * BaseQuickAdapter calls convert for each row. pay_type alone selects the icon and the label.
 * Count and amount are shown as given, with no receipt or refund split.
 */
package com.android.yunhu.cloud.cash.module.business.adapter

import android.widget.ImageView
import android.widget.TextView

import com.android.yunhu.cloud.cash.module.business.R
import com.android.yunhu.cloud.cash.module.business.bean.TradeSummartBean
import com.android.yunhu.health.lib.utils.PriceParser
import com.android.yunhu.health.module.core.constant.SPConstant
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class BusinessSummaryAdapter(data: MutableList<TradeSummartBean.PayDetail>?) : BaseQuickAdapter<TradeSummartBean.PayDetail, BaseViewHolder>(R.layout.business_summary_item, data) {
    override fun convert(helper: BaseViewHolder, item: TradeSummartBean.PayDetail?) {
        val pay_type = item?.pay_type
        helper.getView<ImageView>(R.id.ivReceiptsLabel)?.setImageResource(
                when (pay_type) {
                    SPConstant.PayType.PAY_TYPE_ALIPAY -> R.drawable.ic_recept_alipay
                    SPConstant.PayType.PAY_TYPE_WEIXIN -> R.drawable.ic_recept_weixin
                    SPConstant.PayType.PAY_TYPE_XIANJIN -> R.drawable.ic_recept_xianjin
                    else -> R.drawable.ic_recept_other
                }

        )
        helper.getView<TextView>(R.id.tvReceiptsName)?.let {
            // These labels are hard-coded Chinese literals rather than string resources, so they
            // do not follow the app's locale. An unknown or null pay_type gets the fallback label.
            val text = when (pay_type) {
                SPConstant.PayType.PAY_TYPE_ALIPAY ->
                    "支付宝收款"
                SPConstant.PayType.PAY_TYPE_WEIXIN ->
                    "微信收款"
                SPConstant.PayType.PAY_TYPE_XIANJIN ->
                    "现金收款"
                else -> "其他收款"
            }
            it.text = text
        }
        helper.getView<TextView>(R.id.tvReceiptsNum)?.let {
            // A null pay_count is concatenated as "null"; a count of 3 yields 共3笔.
            it.text = "共" + item?.pay_count + "笔"
        }
        helper.getView<TextView>(R.id.tvReceiptsPrice)?.let {
            // A null pay_amount falls back to 0, which still renders with the ￥ prefix.
            it.text = "￥" + PriceParser.getPriceStrByFenLong(item?.pay_amount ?: 0)
        }

    }

}
