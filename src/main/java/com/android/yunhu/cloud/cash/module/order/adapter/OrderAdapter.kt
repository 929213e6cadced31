/*
 * Binds a mixed list of order rows and date-header rows to a RecyclerView, with the multi-item
 * base adapter choosing a layout from each entity's type. Order rows show the order number, name,
 * amount converted from fen to yuan, creation time, item count and a colored status label. The
 * label comes from two parallel lists indexed by pay_status. Date rows only show the header text.
 */
package com.android.yunhu.cloud.cash.module.order.adapter

import android.graphics.Color
import com.android.yunhu.cloud.cash.module.order.R
import com.android.yunhu.cloud.cash.module.order.bean.OrderBean
import com.android.yunhu.cloud.cash.module.order.bean.item.OrderMultiItemEntity
import com.android.yunhu.health.lib.utils.SmartTimeUtils
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import java.text.DecimalFormat

class OrderAdapter(data: List<OrderMultiItemEntity>?) : BaseMultiItemQuickAdapter<OrderMultiItemEntity, BaseViewHolder>(data) {

    val decimalFormat = DecimalFormat("0.00")

    /**
     * Both lists are indexed by pay_status and index 0 is blank, so statuses 1 to 3 map directly;
     * for example, pay_status 2 gives 结算完成 in #5889FF.
     */
    val filterList = arrayListOf("","待支付","结算完成","作废")
    val filterTextColorList = arrayListOf("","#F5A623","#5889FF","#EB4923")

    init {
        // 1: 订单项  2: 日期分组头
        addItemType(OrderMultiItemEntity.ORDER, R.layout.order_list_item)
        addItemType(OrderMultiItemEntity.DATE, R.layout.order_date_item)
    }

    override fun convert(helper: BaseViewHolder, item: OrderMultiItemEntity?) {
        when (item?.type) {
            OrderMultiItemEntity.ORDER -> {
                val orderBean: OrderBean? = item.orderBean
                orderBean?.let {
                    // received_amount is in fen and is divided by 100 before two-decimal
                    // formatting, so 1234 shows as "¥ 12.34"; create_time is parsed to a Long
                    // before formatting.
                    helper.setText(R.id.tvOrderNumber, String.format("NO.%s",it.order_no))
                        .setText(R.id.tvGoodsName, it.order_name)
                        // 分->转元
                        .setText(R.id.tvOrderAmount, String.format("¥ %s", decimalFormat.format(it.received_amount.toFloat() / 100)))
                        .setText(R.id.tvCreateTime, SmartTimeUtils.getTimeYYYYMMDDHHmm(it.create_time.toLong()))
                        .setText(R.id.tvOrderCount, String.format("共%s件商品", it.sales_total.toString()))
                    // For a status outside 1 to 3 the status view is not set at all, so it keeps
                    // whatever text and color the holder last had.
                    if (it.pay_status in 1 .. 3)
                        helper.setText(R.id.tvOrderStatus,filterList[it.pay_status])
                            .setTextColor(R.id.tvOrderStatus, Color.parseColor(filterTextColorList[it.pay_status]))
                }
            }
            OrderMultiItemEntity.DATE -> {
                val date = item.date
                // A null or empty date leaves tvDate unchanged rather than clearing it.
                if (!date.isNullOrEmpty()) {
                    helper.setText(R.id.tvDate, date)
                }
            }
        }
    }
}
