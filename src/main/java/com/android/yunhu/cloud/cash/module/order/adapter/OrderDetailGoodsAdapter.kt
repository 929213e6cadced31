/*
 * Binds each goods line of an order detail to one fixed row layout, writing name, retail price,
 * barcode, batch, location, spec, manufacturer, discount and quantity as labelled text.
 */
package com.android.yunhu.cloud.cash.module.order.adapter

import android.widget.TextView
import com.android.yunhu.cloud.cash.module.order.R
import com.android.yunhu.cloud.cash.module.order.bean.OrderDetailGoodItemBean
import com.android.yunhu.health.lib.utils.PriceParser
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class OrderDetailGoodsAdapter(data: MutableList<OrderDetailGoodItemBean>?) : BaseQuickAdapter<OrderDetailGoodItemBean, BaseViewHolder>(R.layout.order_detail_good_item_layout, data) {
    /**
     * Because of the safe calls, a null field is concatenated as "null" after its label, while a
     * missing retail price falls back to 0 fen before PriceParser formats it; a discount of 85
     * shows as "折扣85%".
     */
    override fun convert(helper: BaseViewHolder, item: OrderDetailGoodItemBean?) {
        // 商品名
        helper.getView<TextView>(R.id.tvTitle)?.text = item?.name
        // 商品价格 零售价
        helper.getView<TextView>(R.id.tvPrice)?.text = "￥" + PriceParser.getPriceStrByFenLong(item?.retail_price?:0L)
        // 商品条码
        helper.getView<TextView>(R.id.tvBarcode)?.text = item?.bar_code
        // 商品批号
        helper.getView<TextView>(R.id.tvBatchNumber)?.text = "批号：" + item?.batch_number
        // 库位名称
        helper.getView<TextView>(R.id.tvMedicineAllocation)?.text = "库位：" + item?.location_name
        // 规格
        helper.getView<TextView>(R.id.tvMedicineSpec)?.text = "规格：" + item?.specification
        // 厂商
        helper.getView<TextView>(R.id.tvMedicineAddress)?.text = item?.manufacturer
        // 折扣
        helper.getView<TextView>(R.id.tvDiscount)?.text = "折扣"+item?.discount+"%"
        // 数量
        helper.getView<TextView>(R.id.tvNum)?.text = "x" + item?.num
    }
}
