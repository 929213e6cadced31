/*
 * Binds a ranked list of goods, using the inherited BaseMedicalItemAdapter for the common layout
 * and cart wiring. For each item, convert works out how many units may be bought and passes that
 * limit to setupCart. The setupActivity override gives the first three indices a rank badge and
 * rebuilds the tag row from the insurance flag and the activity list. The checkButtonEnable
 * override styles the quantity stepper from the current count, the limit and the shared
 * CartHelper.first_business_status.
 */
package com.android.yunhu.cloud.cash.module.home.adapter

import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.android.yunhu.cloud.cash.module.home.R
import com.android.yunhu.cloud.cash.module.home.bean.GoodBean
import com.android.yunhu.cloud.cash.module.home.utils.CartHelper
import com.chad.library.adapter.base.BaseViewHolder

class MedicalRankSubAdapter(data: List<GoodBean>?) :
    BaseMedicalItemAdapter(R.layout.home_medical_rank_sub_item, data) {

    override fun convert(helper: BaseViewHolder, item: GoodBean?) {
        super.convert(helper, item)
        item?.run {
            // When is_constraint and constraint_condition are both 1, the product's
            // maximum_buy_num caps the purchase, falling back to rest_inventory if the constraint
            // or its maximum is null. Any other case uses rest_inventory; e.g. max 5 and inventory
            // 20 give 5 with both flags set, but 20 when constraint_condition is 0.
            val canBuyCount = if (is_constraint != null && is_constraint == 1) {
                if (constraint_condition != null && constraint_condition == 1) {
                    product_constraint?.maximum_buy_num ?: rest_inventory
                } else {
                    rest_inventory
                }
            } else {
                rest_inventory
            }
            item.setupCart(helper, canBuyCount)
        }

        // These child ids route taps to the adapter's item-child click listener, so the host can
        // tell tip, price and action taps apart.
        helper.addOnClickListener(R.id.tvTip, R.id.priceLayout, R.id.actionLayout)

    }

    override fun GoodBean.setupActivity(helper: BaseViewHolder, index: Int) {
        val imgRank = helper.getView<ImageView>(R.id.imgRankTag)
        // Indices 0, 1 and 2 get badges rank_1 to rank_3. Other indices use INVISIBLE rather than
        // GONE, so the title keeps the same offset on every row.
        when (index) {
            0 -> {
                imgRank.setImageResource(R.drawable.icon_rank_1)
                imgRank.visibility = View.VISIBLE
            }
            1 -> {
                imgRank.setImageResource(R.drawable.icon_rank_2)
                imgRank.visibility = View.VISIBLE
            }
            2 -> {
                imgRank.setImageResource(R.drawable.icon_rank_3)
                imgRank.visibility = View.VISIBLE
            }
            else -> {
                imgRank.visibility = View.INVISIBLE
            }
        }
        val mInflater = LayoutInflater.from(mContext)
        val flContainer = helper.getView<LinearLayout>(R.id.tagContainer)
        // Holders are recycled, so old tags must be cleared first or they would pile up from
        // earlier bindings.
        flContainer.removeAllViews()
        if (is_medical_insurance != null && is_medical_insurance == 1) {
            mInflater.inflate(R.layout.home_green_tag, flContainer, true)
        }

        // Type 11 gives a yellow tag and type 10 a send tag with its description. Every other
        // type, including a null entry, falls through to a red tag.
        activities?.list?.forEach {
            if (it?.type == 11) {
                val item = mInflater.inflate(R.layout.home_yellow_tag, null)
                val tvFlowTag = item.findViewById<TextView>(R.id.tvYellowTag)
                tvFlowTag.text = it.tag
                flContainer.addView(item)
            } else if (it?.type == 10) {
                val item = mInflater.inflate(R.layout.home_send_tag, null)
                val tvSendTag = item.findViewById<TextView>(R.id.tvSendTag)
                tvSendTag.text = it.tag

                val tvSendDesc = item.findViewById<TextView>(R.id.tvSendDesc)
                tvSendDesc.text = it.tag_describe
                flContainer.addView(item)
            } else {
                val item = mInflater.inflate(R.layout.home_red_tag, null)
                val tvRedTag = item.findViewById<TextView>(R.id.tvRedTag)
                tvRedTag.text = it?.tag
                flContainer.addView(item)
            }
        }
    }

    override fun GoodBean.checkButtonEnable(
        newNum: Long,
        maxNum: Long?,
        editCount: EditText,
        imgIncrease: ImageView,
        imgDecrease: ImageView
    ) {
        // The increase button dims to 0.4 once the count reaches or passes the limit, and a null
        // limit counts as 0; e.g. limit 5 dims at 5 but not at 3.
        if (newNum == maxNum || newNum > (maxNum ?: 0)) {
            imgIncrease.alpha = 0.4f
        } else {
            imgIncrease.alpha = 1.0f
        }

        // The two checks together mean newNum > 0. At zero or below, the decrease button becomes
        // fully transparent.
        if (newNum != 0L && newNum >= 0) {
            imgDecrease.alpha = 1.0f
        } else {
            imgDecrease.alpha = 0.0f
        }

        // Count editing depends only on a shared static flag held by CartHelper, not on this item.
        editCount.isEnabled = CartHelper.first_business_status == 1
        // The decrease button and count field collapse to GONE at zero or below, leaving only the
        // increase control.
        imgDecrease.visibility = if (newNum != 0L && newNum >= 0) View.VISIBLE else View.GONE
        editCount.visibility = if (newNum != 0L && newNum >= 0) View.VISIBLE else View.GONE

    }
}
