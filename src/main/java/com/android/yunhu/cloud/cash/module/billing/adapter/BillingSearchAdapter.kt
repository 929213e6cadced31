/*
 * Binds each searched billing item into a list row showing its name, price, batch, spec, stock,
 * storage location, barcode, manufacturer and prescription tag icons. It also wires a quantity
 * stepper. The quantity lives in BillingHelper, not in the row. The plus and minus clicks change
 * that count through BillingHelper and then rewrite only the count text of the bound row.
 */
package com.android.yunhu.cloud.cash.module.billing.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.android.yunhu.cloud.cash.module.billing.R
import com.android.yunhu.cloud.cash.module.billing.bean.BillingBean
import com.android.yunhu.cloud.cash.module.billing.util.BillingHelper
import com.android.yunhu.health.lib.utils.toast.ToastUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import java.text.DecimalFormat

class BillingSearchAdapter(data: List<BillingBean>) :
    BaseQuickAdapter<BillingBean, BaseViewHolder>(R.layout.billing_search_item_layout, data) {

    /**
     * Two fixed decimals for the price, which is item_retail_price divided by 100.0, so 1250 is
     * shown as "¥ 12.50".
     */
    val decimalFormat = DecimalFormat("0.00")

    override fun convert(helper: BaseViewHolder, item: BillingBean?) {
        helper.getView<TextView>(R.id.tvTitle).text =
            String.format("%s %s", item?.item_name, item?.item_general_name)
        helper.getView<TextView>(R.id.tvPrice).text = String.format(
            "¥ %s",
            decimalFormat.format(item?.item_retail_price?.div(100.0))
        )
        helper.getView<TextView>(R.id.tvBatchNumber).text =
            String.format("批号：%s", item?.batch_number)
        helper.getView<TextView>(R.id.tvMedicineSpec).text =
            String.format("规格：%s", item?.item_specification)
        // Only a stock of exactly 0L gives the no-stock label, and the colour below uses the same
        // test to turn that text red.
        helper.getView<TextView>(R.id.tvMedicineStock).text = if ((item?.available_stock == 0L)) {
            "无库存"
        } else {
            String.format("库存：%s", item?.available_stock)
        }
        helper.getView<TextView>(R.id.tvMedicineStock).setTextColor(
            mContext.resources.getColor(
                if (item?.available_stock == 0L)
                    R.color.color_EB4923
                else
                    R.color.color_666666
            )
        )
        helper.getView<TextView>(R.id.tvMedicineAllocation).text =
            String.format("货位：%s", item?.warehouse_location_name)
        helper.getView<TextView>(R.id.tvBarcode).text = item?.item_bar_code
        helper.getView<TextView>(R.id.tvMedicineAddress).text = item?.item_manufacturer
        // The three tag icons are each shown or hidden by a separate BillingHelper check, so a row
        // can show several tags at once.
        if (item != null) {
            helper.getView<ImageView>(R.id.imgSingleTag).visibility =
                if (BillingHelper.isPrescription(item)) View.VISIBLE else View.GONE
            helper.getView<ImageView>(R.id.imgDoubleTag).visibility =
                if (BillingHelper.isDoublePrescription(item)) View.VISIBLE else View.GONE
            helper.getView<ImageView>(R.id.imgMaTag).visibility =
                if (BillingHelper.isContainingEphedrine(item)) View.VISIBLE else View.GONE
        }
        helper.getView<TextView>(R.id.tvMedicineCount).text =
            if (item == null) {
                "0"
            } else {
                BillingHelper.getItemCount(item).toString()
            }
        // The listener captures this item and holder, so clicks act on the item bound most
        // recently. With stock 5 and a count of 5, a click only shows the toast. With a count of
        // 4, the count becomes 5 and the text is refreshed without notifying the adapter.
        helper.getView<View>(R.id.increaseLayout).setOnClickListener {
            if (item != null) {
                if (BillingHelper.getItemCount(item) >= item.available_stock) {
                    ToastUtil.showShort("已到达最大可销库存")
                } else {
                    BillingHelper.itemIncrease(item)
                    helper.getView<TextView>(R.id.tvMedicineCount).text =
                        BillingHelper.getItemCount(item).toString()
                }
            }
        }
        helper.getView<View>(R.id.decreaseLayout).setOnClickListener {
            if (item != null) {
                // No lower bound is checked here, so any floor on the count is left to
                // BillingHelper.itemDecrease.
                BillingHelper.itemDecrease(item)
                helper.getView<TextView>(R.id.tvMedicineCount).text =
                    BillingHelper.getItemCount(item).toString()
            }
        }
    }
}
